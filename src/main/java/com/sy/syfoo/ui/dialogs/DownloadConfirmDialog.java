/*
 * Shows a confirm dialog with a title, an option label and a yes button, whose texts can come from
 * the constructor. Close and yes taps go to a DownloadListener and then dismiss. initViews sets
 * nothing; applyTexts runs at the end of each show and writes only non-empty strings. Separate
 * helpers send a notification action to DownloadFileService, using startForegroundService on API
 * 26 and above and startService below.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.downservice.DownloadFileService;
import com.sy.syfoo.util.DeviceUtils;

public class DownloadConfirmDialog extends BaseDialog {
    /**
     * Must be set before any tap, because both handlers call it without a check.
     */
    private DownloadListener listener;

    @BindView(R.id.dfGb)
    TextView tv_title;
    @BindView(R.id.dBGM)
    TextView cb_downloadding_select;
    @BindView(R.id.dCJw)
    TextView tv_yes;

  /**
   * Optional texts from the four-argument constructor; null or empty keeps the layout's own text.
   */
  private String titleText;
  private String selectText;
  private String yesText;

    public DownloadConfirmDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

  public DownloadConfirmDialog(Context context, String titleText, String selectText, String yesText) {
    super(context, R.style.NoBackGroundDialog);
    this.titleText = titleText;
    this.selectText = selectText;
    this.yesText = yesText;
  }

    @Override
    public int getLayoutId() {
        return R.layout.c14refresh_horizon;
    }

    @Override
    public void initViews() {
    }

  /**
   * Runs on every show, so the stored texts are written again each time the dialog reappears.
   */
  private void applyTexts() {
    if (!TextUtils.isEmpty(titleText)) tv_title.setText(titleText);
    if (!TextUtils.isEmpty(selectText)) cb_downloadding_select.setText(selectText);
    if (!TextUtils.isEmpty(yesText)) tv_yes.setText(yesText);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * On Android O and later a background start has to go through startForegroundService, which
     * obliges the service to call startForeground soon after.
     */
    public void startDownloadService(){
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction("ACTION_SHOW_Notification");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
    /**
     * Sends the close-notification action through the same version-dependent start path.
     */
    public void stopDownloadService(){
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction("ACTION_close_Notification");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

  @OnClick({R.id.dfEm})
  public void onClose() {
    listener.onDismiss();
    dismiss();
  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches do not close this dialog.
        this.setCanceledOnTouchOutside(false);
    }


    @OnClick({R.id.dCJw})
    public void onYes() {
        listener.onConfirm();
        dismiss();
    }

  @Override
  public void show() {
    // The context is cast to Activity; a finishing Activity gets no dialog.
    if (((Activity) context).isFinishing()) {
      return;
    }
    super.show();
    Window window = this.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // Four fifths of the screen width, remainder dropped: 1080 gives 864.
    params.width = DeviceUtils.getScreenWidth(context) / 5 * 4;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
    window.setGravity(Gravity.CENTER);
    // On the first show, super.show has already run onCreate, so texts are applied after creation
    // and after the window is sized.
    applyTexts();
  }

    public interface DownloadListener {
        void onDismiss();

        void onConfirm();
    }


}
