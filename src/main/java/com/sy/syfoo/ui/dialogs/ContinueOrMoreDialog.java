/*
 * Centered dialog offering continue, more and close actions, with its texts taken from
 * LocaleTextManager by index. Each action forwards to the matching ContinueDialogListener method
 * and then dismisses. show sizes the window to four fifths of a screen dimension chosen by
 * dialogType.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;

public class ContinueOrMoreDialog extends BaseDialog {

    @BindView(R.id.dGOq)
    TextView tv_title1;

    @BindView(R.id.dfGb)
    TextView tvDesc;

    @BindView(R.id.dcde)
    TextView tv_continue;

    @BindView(R.id.dDXL)
    TextView tv_more;

    @BindView(R.id.dfvB)
    ImageView iv_close;

    private ContinueDialogListener listener;
    /**
     * Value 2 makes show size the width from the screen height instead of the screen width; any
     * other value uses the screen width.
     */
    private int dialogType;

    public ContinueOrMoreDialog(Context context, int dialogType, ContinueDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.dialogType = dialogType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.a19point_ratio;
    }

    @Override
    public void initViews() {
        tv_title1.setText(LocaleTextManager.getInstance().getStringByIndex(776));
        tvDesc.setText(LocaleTextManager.getInstance().getStringByIndex(775));
        tv_continue.setText(LocaleTextManager.getInstance().getStringByIndex(774));
        tv_more.setText(LocaleTextManager.getInstance().getStringByIndex(770));
    }

    @OnClick(R.id.dfmJ)
    public void onContinueClick() {
        // Both the callback and the dismiss depend on a listener, so with a null listener these
        // buttons leave the dialog open.
        if (listener != null) {
            listener.onContinue();
            dismiss();
        }
    }

    @OnClick(R.id.dEaC)
    public void onMoreClick() {
        if (listener != null) {
            listener.onMore();
            dismiss();
        }
    }

    @OnClick(R.id.dfvB)
    public void onClose() {
        if (listener != null) {
            listener.onClose2();
            dismiss();
        }
    }

    @Override
    public void show() {
        // The cast requires an Activity context; when that Activity is finishing, nothing is
        // shown.
        if (((Activity)context).isFinishing()) return;

        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (dialogType == 2) {
            // Division happens first: a 1920-pixel height gives 1920 / 5 * 4 = 1536, and 1923 also
            // gives 1536 because the remainder is dropped.
            params.width = DeviceUtils.getScreenHeight(context) / 5 * 4;
        } else {
            params.width = DeviceUtils.getScreenWidth(context) / 5 * 4;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface ContinueDialogListener {
        void onContinue();

        void onMore();

        void onClose2();
    }
}
