/*
 * Centered prompt offering a submit action, a VIP action and a close icon, each reporting a
 * share-platform event tagged with source and appName. show reports a share-result event every
 * time it actually displays, and sizes the window to four fifths of a screen dimension picked by
 * dialogType. initViews fills the description with appName and picks the VIP link text by whether
 * AppStorage.lastPath is set.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.StringFormatter;

public class RemoveAdsDialog extends BaseDialog {

    private ActionListener listener;

    @BindView(R.id.dfGb)
    TextView tvDesc;

    @BindView(R.id.dhdi)
    TextView tv_remove_ads;

    @BindView(R.id.dBeH)
    TextView tv_as_vip;

    @BindView(R.id.dfvB)
    ImageView iv_close;

    private String appName;
    private String source;
    private int dialogType;

    public RemoveAdsDialog(Context context, String appName, String source, ActionListener listener, int dialogType) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.appName = appName;
        this.source = source;
        this.dialogType = dialogType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.k13mediation_duration;
    }

    @Override
    public void initViews() {
        tvDesc.setText(StringFormatter.format(LocaleTextManager.getInstance().getStringByIndex(767), appName));
        tv_remove_ads.setText(LocaleTextManager.getInstance().getStringByIndex(765));
        // setFlags replaces any existing paint flags with underline alone, and anti-aliasing is
        // then turned back on.
        tv_as_vip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_as_vip.getPaint().setAntiAlias(true);
        // An empty or null lastPath selects the plain text; otherwise the path is formatted into a
        // different template.
        if(TextUtils.isEmpty(AppStorage.lastPath)) {
            tv_as_vip.setText(LocaleTextManager.getInstance().getStringByIndex(766));
        }else {
            tv_as_vip.setText(StringFormatter.format(LocaleTextManager.getInstance().getStringByIndex(763), AppStorage.lastPath));
        }
    }

    @OnClick(R.id.dBeH)
    public void onVipSubmitClick() {
        // Reporting, callback and dismiss all require a listener, so without one this button does
        // nothing.
        if (listener != null) {
            // Event codes used by this dialog: "4" for VIP, "1" for submit, "2" for close.
            ReportHelper.reportSharePlatform(source, appName, "4");
            listener.onVipSubmit();
            dismiss();
        }
    }

    @OnClick(R.id.dFxg)
    public void onSubmitClick() {
        if (listener != null) {
            ReportHelper.reportSharePlatform(source, appName, "1");
            listener.onSubmit();
            dismiss();
        }
    }

    @OnClick(R.id.dfvB)
    public void onClose() {
        // Unlike the other buttons, close reports and dismisses even when no listener was given.
        ReportHelper.reportSharePlatform(source, appName, "2");
        dismiss();
    }

    @Override
    public void show() {
        if (((Activity)context).isFinishing()) return;

        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (dialogType == 2) {
            params.width = DeviceUtils.getScreenHeight(context) / 5 * 4;
        } else {
            params.width = DeviceUtils.getScreenWidth(context) / 5 * 4;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // Reported only after the finishing-Activity check passes, once per show call.
        ReportHelper.reportShareResult(source, appName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface ActionListener {
        void onSubmit();

        void onVipSubmit();
    }
}
