/*
 * Shows a prompt with a description, an action button and a close button, and reports the choice
 * to an ActionListener. The constructor stores four candidate links; tapping the action button
 * picks the first non-empty one in a fixed order, sends it with a type code, and dismisses.
 * Touching outside the dialog and every key are ignored, because onKey consumes all keys. The
 * description and action labels are set in onCreate and the close label in initViews, all from
 * LocaleTextManager by index.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;

public class HydraxPromptDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dfGb)
    TextView tvDesc;
    @BindView(R.id.dgvV)
    LinearLayout ly_Hydrax_view;
    @BindView(R.id.dctk)
    TextView tv_Hydrax;
    @BindView(R.id.dCcO)
    TextView tv_close;
    /**
     * Checked in the order primary, secondary, tertiary, quaternary; the constructor takes
     * primaryLink before secondaryLink.
     */
    private String secondaryLink;
    private String tertiaryLink;
    private String quaternaryLink;
    private String primaryLink;


    /**
     * May be null; both buttons then only dismiss.
     */
    private ActionListener listener;
    private String title;
    private Activity activity;

    public HydraxPromptDialog(@NonNull Context context, String title, String primaryLink, String secondaryLink, String tertiaryLink, String quaternaryLink, ActionListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.title = title;
        this.secondaryLink = secondaryLink;
        this.tertiaryLink = tertiaryLink;
        this.quaternaryLink = quaternaryLink;
        this.primaryLink = primaryLink;
    }

    public interface ActionListener {
        void onAction(String link, int type);

        void onClose();
    }


    /**
     * Called from onCreate; it sets the description and action button labels.
     */
    private void setupDescriptions() {
        tvDesc.setText(LocaleTextManager.getInstance().getStringByIndex(696));
        tv_Hydrax.setText(LocaleTextManager.getInstance().getStringByIndex(360));
    }

    @Override
    public void initViews() {
        // Only the close label is set here; the other two labels come from setupDescriptions.
        tv_close.setText(LocaleTextManager.getInstance().getStringByIndex(589));
    }

    /**
     * The activity is set only through setActivity, never by the constructor, so it is null until
     * then.
     */
    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @OnClick(R.id.dctk)
    public void onAddNext() {
        if (null != listener) {
            String link = "";
            // Start values for the case where all four links are empty: the listener then gets
            // ("", 0).
            int linkType = 0;
            // the first non-empty link wins, in this order of priority
            if (!TextUtils.isEmpty(primaryLink)) {
                link = primaryLink;
                // Each link has its own type code: primary 5, secondary 1, tertiary 4, quaternary
                // 2. For example, empty primary and secondary with tertiary "t" gives
                // onAction("t", 4).
                linkType = 5;
            } else if (!TextUtils.isEmpty(secondaryLink)) {
                link = secondaryLink;
                linkType = 1;
            } else if (!TextUtils.isEmpty(tertiaryLink)) {
                link = tertiaryLink;
                linkType = 4;
            } else if (!TextUtils.isEmpty(quaternaryLink)) {
                link = quaternaryLink;
                linkType = 2;
            }
            listener.onAction(link, linkType);
        }
        // Dismisses whether or not a listener exists.
        dismiss();
    }

    @OnClick(R.id.dCcO)
    public void onClose() {
        if (null != listener) {
            listener.onClose();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the key listener, this leaves the two buttons as the only ways out.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        setupDescriptions();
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
    }

    @Override
    public int getLayoutId() {
        return R.layout.p7cudgel_mannered;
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
