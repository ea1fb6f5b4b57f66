/*
 * Shows a modal message dialog with three actions: submit, second submit and close. Each action
 * notifies an optional MessageDialogListener and then dismisses. Button labels come from localized
 * strings, and a non-empty message or button text from the constructor is written into the
 * description and first label. Touching outside and all keys are ignored. show() skips a finishing
 * activity and then sizes the window from the screen.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;

public class MessageDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dfGb)
    TextView tvDesc;
    @BindView(R.id.dFoD)
    TextView tv_button_text;
    @BindView(R.id.dciY)
    TextView tv_button_text_r;
    private MessageDialogListener listener;
    private String buttonText;
    private Activity activity;
    private String message;
    // type 2 sizes the dialog by screen height instead of width
    private int type = 0;

    public MessageDialog(Context context, String message, String buttonText, MessageDialogListener listener, int type) {
        super(context, R.style.NoBackGroundDialog);
        this.type = type;
        this.message = message;
        this.buttonText = buttonText;
        this.listener = listener;
    }

    @Override
    public void initViews() {
        tv_button_text.setText(LocaleTextManager.getInstance().getStringByIndex(643));
        tv_button_text_r.setText(LocaleTextManager.getInstance().getStringByIndex(671));

    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // TextUtils.isEmpty treats null and "" alike, so either leaves tvDesc with the text it
        // already has.
        if (!TextUtils.isEmpty(message)) {
            tvDesc.setText(message);
        }
        // The same rule applies to buttonText: only a non-empty value replaces tv_button_text's
        // label.
        if (!TextUtils.isEmpty(buttonText)) {
            tv_button_text.setText(buttonText);
        }
    }

    @OnClick(R.id.dBRs)
    public void onSubmitClick() {
        // With a null listener, each button only dismisses the dialog.
        if (listener != null) {
            listener.onSubmit();
        }
        dismiss();
    }

    @OnClick(R.id.dDjh)
    public void onClose() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.dFbp)
    public void onSubmitClick2() {
        if (listener != null) {
            listener.onSecondSubmit();
        }
        dismiss();
    }

    @Override
    public void show() {
        // The cast requires the base class's context to be an Activity, or it throws
        // ClassCastException.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (type == 2) {
            // With type 2, a 1920 px tall screen gives a 1536 px wide window. Any other type uses
            // the width instead, so a 1080 px wide screen gives 864 px.
            lp.width = (int) (DeviceUtils.getScreenHeight(context) / 5 * 4);
        } else {
            lp.width = (int) (DeviceUtils.getScreenWidth(context) / 5 * 4);
        }
        // Height wraps the content, so the dialog grows with the message length.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f5longest_original;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public interface MessageDialogListener {
        void onSubmit();

        void onSecondSubmit();

        void onCancel();
    }
}
