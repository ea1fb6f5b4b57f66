/*
 * Shows a modal confirm/cancel dialog whose title is a localized template filled with the given
 * name. Each button notifies an optional ContinueDialogListener and then dismisses the dialog.
 * Touching outside and all keys are ignored, so only the buttons close it. show() skips a
 * finishing activity and sizes the window after the base show.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.StringFormatter;

public class ContinueDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dfGb)
    TextView tvTitle;
    @BindView(R.id.dcPx)
    TextView tv_calcle;

    @BindView(R.id.dcde)
    TextView tv_continue;
    private final ContinueDialogListener listener;
    private final String name;

    /**
     * The context must be an Activity, because show() casts it.
     */
    public ContinueDialog(Context context, ContinueDialogListener listener, String name) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.name = name;
        this.listener = listener;
    }

    @Override
    public void initViews() {
        // The name from the constructor is substituted into the localized template, so the title
        // follows the string the caller passed.
        tvTitle.setText(StringFormatter.format(LocaleTextManager.getInstance().getStringByIndex(744), name));
        tv_calcle.setText(LocaleTextManager.getInstance().getStringByIndex(629));
        tv_continue.setText(LocaleTextManager.getInstance().getStringByIndex(473));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @OnClick(R.id.dcde)
    public void onContinue() {
        // The listener is optional. It runs before dismiss(), so the dialog is still showing when
        // the callback executes.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @OnClick(R.id.dcPx)
    public void onClose() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public void show() {
        // A finishing activity gets no dialog and no error, but a non-Activity context throws
        // ClassCastException here.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is four fifths of the screen width, so 1080 px gives 864 px. This runs after
        // super.show(), which also runs onCreate on the first call.
        lp.width = (int) (DeviceUtils.getScreenWidth(context) / 5 * 4);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e20unleashed_newest;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public interface ContinueDialogListener {
        void onConfirm();

        void onCancel();
    }
}
