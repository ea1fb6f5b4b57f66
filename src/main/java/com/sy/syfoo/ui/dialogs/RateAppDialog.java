/*
 * Asks the user to rate the app with three choices: open the app's store page, open the in-app
 * feedback page, or close. Each choice finishes the host Activity and dismisses the dialog. Every
 * key event is consumed and outside touches do not cancel. Actually showing the dialog also writes
 * false to the SHOW_STARTS_GUIDE preference.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.ui.activity.PageHostActivity;
import com.sy.syfoo.ui.activity.PageType;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.PrefUtil;

public class RateAppDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(R.id.dfGb)
    TextView tvTitle;
    @BindView(R.id.dFtW)
    TextView tv_love_it;
    @BindView(R.id.dCOm)
    TextView tv_feed_back;
    @BindView(R.id.dCcO)
    TextView tvClose;

    /**
     * Holds the same object passed to BaseDialog, but typed as Activity for starting and
     * finishing.
     */
    private Activity activity;

    public RateAppDialog(@NonNull Activity context) {
        super(context, R.style.NoBackGroundDialog);
        this.activity = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.w21updates_sourly;
    }

    @Override
    public void initViews() {
        // All four labels come by numeric index from LocaleTextManager.
        tvTitle.setText(LocaleTextManager.getInstance().getStringByIndex(712));
        tv_love_it.setText(LocaleTextManager.getInstance().getStringByIndex(710));
        tv_feed_back.setText(LocaleTextManager.getInstance().getStringByIndex(709));
        tvClose.setText(LocaleTextManager.getInstance().getStringByIndex(589));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    /**
     * Returning true consumes every key, Back included.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //ignore keyback event
        return true;
    }

    /**
     * Buttons are told apart by view id. Each case starts its target, if any, and finishes the
     * host Activity before dismissing, so the host closes along with the dialog.
     */
    @OnClick({R.id.dFtW, R.id.dCOm, R.id.dCcO})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dFtW:
                if (activity != null) {
                    // Builds a view Intent from the app's own package name; the system chooses the
                    // handler, such as the store app or a browser.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    activity.finish();
                }
                dismiss();
                break;
            case R.id.dCOm:
                if (activity != null) {
                    Intent intent = new Intent(activity, PageHostActivity.class);
                    // The BUNDLE_KEY_PAGE extra carries PageType.FEEDBACK's value, which tells
                    // PageHostActivity which page to open.
                    intent.putExtra("BUNDLE_KEY_PAGE", PageType.FEEDBACK.getValue());
                    activity.startActivity(intent);
                    activity.finish();
                }
                dismiss();

                break;
            case R.id.dCcO:
                if (activity != null) {
                    activity.finish();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same four-fifths centered sizing as ConfirmDialog. The preference is written only
     * when the dialog is really shown, not on the early return.
     */
    @Override
    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DeviceUtils.getScreenWidth(activity) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        PrefUtil.putBoolean(context, "SHOW_STARTS_GUIDE", false);
    }
}
