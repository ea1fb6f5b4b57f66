/*
 * Shows a small dialog with two localized labels, a confirm tap and a close tap, and passes each
 * tap to a ChoiceListener before dismissing. initViews fills both labels from LocaleTextManager by
 * index. show refuses to open over a finishing Activity, then centres the window at four fifths of
 * the screen width. A listener must be set with setListener before the user can tap, because both
 * handlers call it directly.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;

public class ChoiceDialog extends BaseDialog {
    /**
     * Receives both button callbacks; it has no default and is only set through setListener.
     */
    private ChoiceListener listener;
    @BindView(R.id.dFFE)
    TextView tv_cfg;
    @BindView(R.id.dcDM)
    TextView tv_tap;

    public ChoiceDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x7slider_choices;
    }

    @Override
    public void initViews() {
        tv_tap.setText(LocaleTextManager.getInstance().getStringByIndex(298));
        tv_cfg.setText(LocaleTextManager.getInstance().getStringByIndex(617));
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }


    @OnClick({R.id.dDbY})
    public void onClose() {
        // The listener runs first, while the dialog is still showing, and dismiss follows.
        listener.onDismiss();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick({R.id.dfnv})
    public void onYes() {
        listener.onConfirm();
        dismiss();
    }

    @Override
    public void show() {
        // The context is cast to Activity, so this dialog must be built with an Activity; if that
        // Activity is finishing, show returns without opening a window for it.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        //各种显示设置
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division happens before the multiply, so any remainder is dropped: 1080 / 5 * 4
        // = 864, and 1083 also gives 216 * 4 = 864.
        params.width = DeviceUtils.getScreenWidth(context) / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * onConfirm matches the confirm tap and onDismiss the close tap; each is followed by dismiss.
     */
    public interface ChoiceListener {
        void onConfirm();

        void onDismiss();
    }



}
