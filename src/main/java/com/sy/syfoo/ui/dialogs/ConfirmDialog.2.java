/*
 * Shows a centered confirmation dialog with a description and two buttons. Close calls
 * Callback2.onCancel and confirm calls onSubmit, and each then dismisses. initViews applies
 * localized default texts during BaseDialog.onCreate, and afterwards a non-empty constructor
 * message replaces the description. Every key event is consumed and outside touches do not cancel,
 * so only the buttons close it.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;

public class ConfirmDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(R.id.dfGb)
    TextView tvDesc;
    @BindView(R.id.dCNx)
    TextView tv_sure_txt;
    /**
     * May be null; both click handlers check it before calling.
     */
    private Callback2 callback;
    private Activity activity;
    private String message;

    public ConfirmDialog(@NonNull Context context, String message, Callback2 callback) {
        super(context, R.style.NoBackGroundDialog);
        this.message = message;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.j25stop_oakland;
    }

    @Override
    public void initViews() {
        // Texts are looked up by numeric index in LocaleTextManager.
        tvDesc.setText(LocaleTextManager.getInstance().getStringByIndex(505));
        tv_sure_txt.setText(LocaleTextManager.getInstance().getStringByIndex(643));
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * onCancel runs while the dialog is still showing. dismiss then also releases Rx resources
     * through BaseDialog.
     */
    @OnClick(R.id.dDjh)
    public void onClose() {
        if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // This runs after super.onCreate has called initViews, so it overrides the localized
        // default text. A null or empty message keeps the default.
        if (!TextUtils.isEmpty(message)) {
            tvDesc.setText(message);//change tip message
        }
    }

    /**
     * Returning true consumes every key, Back included, so the dialog cannot be cancelled from the
     * keyboard.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //ignore keyback event
        return true;
    }

    @OnClick(R.id.dBRs)
    public void onSubmitClick() {
        if (callback != null) {
            callback.onSubmit();
        }
        dismiss();
    }

    /**
     * Confirm callback interface
     */
    public interface Callback2 {

        void onCancel();

        void onSubmit();
    }

    /**
     * Window attributes are applied after super.show. Width is four fifths of the screen, with
     * integer division first: 1082 / 5 = 216, and 216 * 4 = 864 px.
     */
    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DeviceUtils.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

}
