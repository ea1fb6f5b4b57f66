/*
 * Prompts about sharing a movie and reports the user's choice to a ResultListener as RESULT_REMOVE
 * or RESULT_CLOSE. The remove-now button only reports its result and leaves the dialog open. The
 * not-again and close buttons report RESULT_CLOSE and dismiss, and not-again first stores false
 * under "IS_SHOW_SHARE_MOVIE_DIALOG". show() hides the not-again button when the constructor flag
 * is false. Touching outside the dialog and every key are ignored.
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

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.PrefUtil;

public class ShareMoviePromptDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    /**
     * Sent by the remove-now button.
     */
    public static final int RESULT_REMOVE = 0;
    /**
     * Sent by both the not-again and close buttons, so the listener can't tell them apart.
     */
    public static final int RESULT_CLOSE = 1;
    public static final int REQUEST_CODE_SHARE = 1111;

    /**
     * Read on each show(); when it is false the not-again button is hidden.
     */
    private boolean showNotAgain;
    /**
     * Used as the context for the preference write.
     */
    private Context context3;
    @BindView(R.id.dfGb)
    TextView tvTitle;
    @BindView(R.id.dDSm)
    TextView tvRemoveNow;
    @BindView(R.id.dEhp)
    TextView tvNotAgain;
    @BindView(R.id.dCcO)
    TextView tvClose;
    private ResultListener listener;

    public ShareMoviePromptDialog(@NonNull Context context, boolean showNotAgain) {
        super(context, R.style.NoBackGroundDialog);
        this.context3 = context;
        this.showNotAgain = showNotAgain;
    }

    public interface ResultListener{
        void onResult(int result);
    }

    @Override
    public void initViews() {
        tvTitle.setText(LocaleTextManager.getInstance().getStringByIndex(544));
        tvRemoveNow.setText(LocaleTextManager.getInstance().getStringByIndex(498));
        tvNotAgain.setText(LocaleTextManager.getInstance().getStringByIndex(603));
        tvClose.setText(LocaleTextManager.getInstance().getStringByIndex(589));
    }
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }



    @OnClick({R.id.dDSm, R.id.dEhp, R.id.dCcO})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reports the result without dismissing, so whoever handles it must close the dialog.
            case R.id.dDSm:
                if (null != listener) {
                    listener.onResult(RESULT_REMOVE);
                }
                break;
            case R.id.dEhp:
                // Written before the listener runs, so the stored value is already false when
                // onResult is called.
                PrefUtil.putBoolean(context3,
                        "IS_SHOW_SHARE_MOVIE_DIALOG",false);
                if (listener != null) {
                    listener.onResult(RESULT_CLOSE);
                }
                dismiss();
                break;
            case R.id.dCcO:
                if (listener != null) {
                    listener.onResult(RESULT_CLOSE);
                }
                dismiss();
                break;
        }
    }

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

        // The button is only ever hidden, never shown again, so once hidden it stays gone on later
        // shows.
        if (!showNotAgain) {
            tvNotAgain.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.p10delay_frames;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true in both branches, so back, home and every other key are consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return true;
        }
    }
}
