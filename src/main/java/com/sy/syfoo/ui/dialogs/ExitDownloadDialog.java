/*
 * Asks the user whether to exit and whether downloads should keep running in the background.
 * onCreate builds the title from localized text plus the app name, and pre-checks the checkbox
 * from the saved "is_downloading_back" setting. Each button first notifies the ExitListener, then
 * saves the checkbox state, sends DownloadFileService a show-notification or close-notification
 * action, logs the choice and dismisses. Only the close button with the box unchecked also sets
 * every download task's status to 300. setListener must be called before either button is tapped,
 * because neither handler checks the listener for null.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.downservice.DownloadFileService;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.DownloadTaskManager;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.SettingsStore;

public class ExitDownloadDialog extends BaseDialog {
    private ExitListener listener;
    @BindView(R.id.dCJw)
    TextView tv_yes;
    @BindView(R.id.dfEm)
    TextView tv_cloae;
    @BindView(R.id.dfGb)
    TextView tv_title;
    @BindView(R.id.dBGM)
    CheckBox cb_downloadding_select;

    public ExitDownloadDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    public interface ExitListener {
        void onCloseClicked();

        void onYesClicked();
    }

    /**
     * The show and close requests go to the same service and differ only in the action string.
     */
    public void startDownloadService() {
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction("ACTION_SHOW_Notification");
        // From API 26 the platform restricts starting background services, so
        // startForegroundService is used there; the service must then call startForeground itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }

    public void stopDownloadService() {
        Intent intent = new Intent(context, DownloadFileService.class);
        // Closing is also sent as a start request; the service sees the close action and acts on
        // it.
        intent.setAction("ACTION_close_Notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }

    @Override
    public void initViews() {
        // LocaleTextManager returns localized text by numeric index; these indexes are keys into
        // its table.
        tv_yes.setText(LocaleTextManager.getInstance().getStringByIndex(622));
        tv_cloae.setText(LocaleTextManager.getInstance().getStringByIndex(629));
    }

    @OnClick(R.id.dCJw)
    public void onYes() {
        // The listener runs before the setting is saved and the service is started.
        listener.onYesClicked();
        if (cb_downloadding_select.isChecked()) {
            SettingsStore.put(App.getInstance(), "is_downloading_back", true);
            startDownloadService();
            // The first argument is 1 for yes and 2 for close, the second 1 for checked and 2 for
            // unchecked; here yes with the box checked logs (1,1).
            ReportHelper.logExitChoice(1,1);
        } else {
            //不选中
            SettingsStore.put(App.getInstance(), "is_downloading_back", false);
            stopDownloadService();
            ReportHelper.logExitChoice(1,2);
        }
        dismiss();
    }

    @OnClick(R.id.dfEm)
    public void onClose() {
        // Same order as onYes, with the close callback instead.
        listener.onCloseClicked();
        if (cb_downloadding_select.isChecked()) {
            SettingsStore.put(App.getInstance(), "is_downloading_back", true);
            startDownloadService();
            ReportHelper.logExitChoice(2,1);
        } else {
            //不选中
            SettingsStore.put(App.getInstance(), "is_downloading_back", false);
            // Runs only on close with the box unchecked, before the service is told to close its
            // notification.
            DownloadTaskManager.getInstance().updateAllStatus(300);
            stopDownloadService();
            ReportHelper.logExitChoice(2,2);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String prompt = LocaleTextManager.getInstance().getStringByIndex(566);
        // With prompt P and app name N the title reads "P N?".
        String appName = AppContextHolder.getString(R.string.app_name) + "?";
        tv_title.setText(prompt + " " + appName);

        // Defaults to true, so before any choice is saved the box starts checked. The cast unboxes
        // the result, so a null or non-Boolean stored value would throw here.
        boolean isDownLoadingBack = (boolean) SettingsStore.get(App.getInstance(), "is_downloading_back", true);
        if (isDownLoadingBack) {
            cb_downloadding_select.setChecked(true);
        } else {
            cb_downloadding_select.setChecked(false);
        }
        // The checkbox label is set after its checked state, from index 167.
        cb_downloadding_select.setText(LocaleTextManager.getInstance().getStringByIndex(167));
    }

    @Override
    public void show() {
        // Needs an Activity as context, as the cast shows; nothing is shown while that Activity is
        // finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Four fifths of screen width, rounded down to a multiple of 4 by the integer division
        // first.
        lp.width = DeviceUtils.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

    }

    @Override
    public int getLayoutId() {
        return R.layout.u13refreshes_openwork;
    }
}
