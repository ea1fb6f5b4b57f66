/*
 * Offers a remove-ads action whose card colour and label depend on whether RewardedAdManager
 * reports that a rewarded ad can be shown. When it can, the card shows the localized action text;
 * otherwise it uses another colour and a loading string. A card tap always notifies onSubmit when
 * a listener exists, but the dialog closes only if an ad can be shown at that moment. The close
 * text dismisses without any callback. Outside touches and every key event are swallowed, so the
 * user leaves only through the card or the close text.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.ads.RewardedAdManager;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;

public class RemoveAdsDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    private Activity activity;
    private String note;
    /**
     * May be null; the submit handler checks it before calling.
     */
    private RemoveAdsListener listener;
    @BindView(R.id.dfGb)
    TextView tvDesc;
    @BindView(R.id.dhdi)
    TextView tv_remove_ads;
    @BindView(R.id.dCcO)
    TextView tvClose;

    @BindView(R.id.dFxg)
    CardView rl_remove_ads;

    public RemoveAdsDialog(Context context, RemoveAdsListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.note = note;
        this.listener = listener;

    }

    @Override
    public int getLayoutId() {
        return R.layout.y0callback_uses;
    }

    /**
     * tv_remove_ads is written again in onCreate according to whether an ad is ready.
     */
    @Override
    public void initTexts() {
        tvDesc.setText(LocaleTextManager.getInstance().getStringByIndex(699));
        tv_remove_ads.setText(LocaleTextManager.getInstance().getStringByIndex(671));
        tvClose.setText(LocaleTextManager.getInstance().getStringByIndex(637));
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Closes without calling any listener method.
     */
    @OnClick({R.id.dCcO})
    public void onClose() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        setOnKeyListener(this);

        // Ad readiness is read once, at creation; the card does not change if an ad becomes ready
        // while the dialog is open.
        if (RewardedAdManager.getInstance().canShowRewarded()) {
            rl_remove_ads.setCardBackgroundColor(this.getContext().getResources().getColor(R.color.adL));
            tv_remove_ads.setText(LocaleTextManager.getInstance().getStringByIndex(671));
        } else {
            rl_remove_ads.setCardBackgroundColor(this.getContext().getResources().getColor(R.color.abG));
            tv_remove_ads.setText(AppContextHolder.getString(R.string.loadings));
        }

    }


    @OnClick({R.id.dFxg})
    public void onSubmitClick() {

        // Readiness is checked again at tap time. Both branches call onSubmit, but only a ready ad
        // closes the dialog; otherwise it stays open showing the loading state.
        if (RewardedAdManager.getInstance().canShowRewarded()) {
            if (listener != null) {
                listener.onSubmit();
            }
            dismiss();
        } else {
            if (listener != null) {
                listener.onSubmit();
            }
        }


    }

    @Override
    public void show() {
        // The context must be an Activity; a finishing one gets no dialog.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        //各种显示设置
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Four fifths of the screen width, remainder dropped: 1080 / 5 * 4 = 864.
        params.width = DeviceUtils.getScreenWidth(context) / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Returning true consumes every key, back included, so keys never dismiss this dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //防止dismiss
        return true;
    }

    /**
     * Of these two methods, the dialog's own handlers call only onSubmit.
     */
    public interface RemoveAdsListener {
        void onClose();

        void onSubmit();

    }

}
