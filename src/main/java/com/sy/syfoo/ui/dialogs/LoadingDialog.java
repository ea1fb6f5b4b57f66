/*
 * Shows a frameless progress dialog with an optional message line. The layout is inflated in the
 * constructor, so the message view exists before any setter runs. It starts cancelable by Back and
 * outside touch, and BaseDialog then overrides both. show proceeds only when its Context is an
 * Activity that is not finishing.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.sy.syfoo.R;

public class LoadingDialog extends Dialog {

    TextView messageView;
    private Context context;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.progress_dialog_no_frame);
        this.context = context;
        // The framework requires requestFeature to be called before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.q14click_finished);
        messageView = findViewById(R.id.dewl);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

    }

    /**
     * Unlike the text setters, this does not change visibility, so a line hidden by an earlier
     * empty message stays hidden.
     */
    public void setMessageRes(@StringRes int messageRes) {
        if (messageView != null) {
            messageView.setText(messageRes);
        }
    }


    /**
     * A null or empty text collapses the message line with GONE instead of leaving a blank gap.
     */
    public void setMessageText(CharSequence messageText) {
        if (TextUtils.isEmpty(messageText) || messageView == null) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(messageText);
            messageView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Same rule as setMessageText, but for a String.
     */
    public void setMessageString(String messageString) {
        if (TextUtils.isEmpty(messageString) || messageView == null) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(messageString);
            messageView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Show is skipped silently for a non-Activity context or a finishing Activity.
     */
    @Override
    public void show() {
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }
}
