/*
 * A centred ad-removal prompt with three buttons: close, remove now, and don't show again. Each
 * button sends ReportHelper.reportPlaySource a different first code and then dismisses. Only
 * "remove now" calls the listener, and only "don't show again" writes a preference. Taps outside
 * the dialog and key events cannot close it, so one of the buttons is the only way out. show exits
 * early while the host activity is finishing, and otherwise sizes the window and reports that the
 * dialog was shown.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.ReportHelper;

public class RemoveAdDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    private RemoveAdListener listener;
    @BindView(R.id.dDSm)
    TextView tvRemoveNow;
    @BindView(R.id.dEhp)
    TextView tvNotAgain;
    @BindView(R.id.dCcO)
    TextView tvClose;
    @BindView(R.id.dfGb)
    TextView tvTitle;
    @BindView(R.id.daCY)
    TextView tv_item_remove_ad_dev;
    /**
     * Same context as the one passed to the constructor, kept for the preference write.
     */
    private Context dialogContext;

    public RemoveAdDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.dialogContext = context;
    }

    @Override
    public void initViews() {
        tvTitle.setText(LocaleTextManager.getInstance().getStringByIndex(362));
        tvRemoveNow.setText(LocaleTextManager.getInstance().getStringByIndex(498));
        tvNotAgain.setText(LocaleTextManager.getInstance().getStringByIndex(603));
        tvClose.setText(LocaleTextManager.getInstance().getStringByIndex(589));
        // This description is built from the application instance rather than the dialog's
        // context.
        tv_item_remove_ad_dev.setText(LanguageUtils.getRemoveAdDevText(App.getInstance()));
    }

    public void setListener(RemoveAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with onKey, which consumes every key, this leaves the three buttons as the only
        // way to dismiss.
        this.setCanceledOnTouchOutside(false);
        this.setOnKeyListener(this);
    }

    @OnClick({R.id.dCcO, R.id.dDSm, R.id.dEhp})
    public void onViewClicked(View view) {
        // Codes sent to reportPlaySource: close 2, remove now 1, not again 3, each with a second
        // argument of 1.
        switch (view.getId()) {
            case R.id.dCcO:
                ReportHelper.reportPlaySource(2, 1);
                dismiss();
                break;
            case R.id.dDSm:
                ReportHelper.reportPlaySource(1, 1);
                // The listener is optional here, so without one the tap only reports and
                // dismisses.
                if (listener != null) listener.onClick();
                dismiss();
                break;
            case R.id.dEhp:
                ReportHelper.reportPlaySource(3, 1);
                // Stores false under this key in dialogContext's preferences, and nothing in this
                // dialog ever sets it back to true.
                PrefUtil.putBoolean(dialogContext,
                        "IS_SHOW_GUIDE_INVITE_DIALOG", false);
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Needs the context to be an Activity, and skips both the show and the report while it is
        // finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Four fifths of the screen width, with the division done first, e.g. 1080 -> 864.
        lp.width = DeviceUtils.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        // Runs only after a real show, so a skipped show is never reported.
        ReportHelper.reportDialogShown(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x6contained_ease;
    }

    // Consumes every key event so the back key cannot close the dialog
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Called only for the "remove now" button.
     */
    public interface RemoveAdListener {
        void onClick();
    }
}
