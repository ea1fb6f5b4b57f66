/*
 * Presents a title, description and three actions (close, cancel, submit), each forwarding to a
 * ConfirmListener when one exists and then dismissing. initViews writes localized texts and picks
 * the description by whether AdConfig reports the movie as shown. onCreate then writes any
 * non-empty title, message or button text given to the four-argument constructor. setListener
 * adapts a two-method DownloadListener into the ConfirmListener. Outside touches are ignored and
 * every key event is consumed, so only the buttons close the dialog.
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
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;

public class ConfirmDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    /**
     * Held only for getActivity and setActivity; show uses the constructor's context, not this
     * field.
     */
    private Activity activity;
    /**
     * Stays null with the four-argument constructor until setListener is called; each handler
     * checks for null, so taps still dismiss.
     */
    private ConfirmListener listener;
    /**
     * Optional overrides; null or empty leaves the view's current text.
     */
    private String title;
    private String message;
    private String buttonText;
    @BindView(R.id.dfGb)
    TextView tv_title;
    @BindView(R.id.deKN)
    TextView tv_desc;
    @BindView(R.id.dFoD)
    TextView tv_button_text;
    @BindView(R.id.dfMG)
    TextView tv_calcel;

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    public ConfirmDialog(Context context, String title, String message, String buttonText) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.s23barrier_atlanta;
    }

    @Override
    public void initViews() {
        tv_calcel.setText(LocaleTextManager.getInstance().getStringByIndex(589));
        tv_title.setText(LocaleTextManager.getInstance().getStringByIndex(745));
        // The description is chosen from the ad configuration as it stands when initViews runs.
        if(AdConfig.getInstance().isMovieShown()) {
            tv_desc.setText(LocaleTextManager.getInstance().getStringByIndex(746));
        }else {
            tv_desc.setText(LocaleTextManager.getInstance().getStringByIndex(742));
        }
        tv_button_text.setText(LocaleTextManager.getInstance().getStringByIndex(747));
    }

    /**
     * Builds a ConfirmListener around the callback: close and cancel both map to
     * callback.onCancel, so the callback cannot tell them apart. It replaces any listener given to
     * the constructor.
     */
    public void setListener(final DownloadListener callback) {
        this.listener = new ConfirmListener() {
            @Override
            public void onClose() {
                callback.onCancel();
            }

            @Override
            public void onConfirm() {
                callback.onConfirm();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @OnClick({R.id.dDjh})
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches do not cancel, and this dialog handles its own key events (see onKey).
        this.setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // TextUtils.isEmpty covers both null and "", so only real override strings reach the
        // views.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_desc.setText(message);//change tip message
        }
        if (!TextUtils.isEmpty(buttonText)) {
            tv_button_text.setText(buttonText);
        }
    }


    @OnClick({R.id.dBRs})
    public void onSubmitClick() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }


    @OnClick({R.id.dfMG})
    public void oncalcel() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public void show() {
        // Requires an Activity context; when it is finishing, the dialog is not shown.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        //各种显示设置
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Four fifths of the screen width with the remainder dropped, for example 1080 / 5 * 4 =
        // 864.
        params.width = DeviceUtils.getScreenWidth(context) / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

    }

    /**
     * Returning true marks every key event, back included, as handled, so no key can dismiss the
     * dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //防止dismiss
        return true;
    }

    /**
     * onClose, onConfirm and onCancel match the close, submit and cancel taps; dismiss follows
     * each one.
     */
    public interface ConfirmListener {
        void onClose();
        void onConfirm();
        void onCancel();
    }

    /**
     * Confirm callback interface
     */
    public interface DownloadListener {

        void onCancel();

        void onConfirm();
    }

}
