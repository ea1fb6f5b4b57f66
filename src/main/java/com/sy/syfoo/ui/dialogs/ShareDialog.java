/*
 * Shows a modal share dialog with three actions. Each is recorded through ReportHelper with
 * statType before it runs: share (1), copy (2) and close (3). With no source, share sends the text
 * plus url through the system share chooser, and copy puts the same joined string on the
 * clipboard. With a source, share passes text and url to a SharePopupWindow and the copy button is
 * hidden. Every action ends by dismissing. show() also records a show event, and touching outside
 * or pressing keys never closes the dialog.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.ui.popwindow.SharePopupWindow;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.ToastUtils;

public class ShareDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(R.id.dfGb)
    TextView tvTitle;
    @BindView(R.id.deBv)
    TextView tvDes;
    @BindView(R.id.dBbG)
    TextView tvShareLink;
    @BindView(R.id.dfMq)
    TextView tvCopy;
    @BindView(R.id.dCcO)
    TextView tvClose;
    private String text;
    private String url;
    private Activity activity;
    private int statType;
    private String source;

    /**
     * The Activity serves clipboard access, toasts and the popup. It also goes to the base class
     * as context, which show() casts back to Activity.
     */
    public ShareDialog(Activity context, String text, String url, int statType, String source) {
        super(context, R.style.NoBackGroundDialog);
        this.text = text;
        this.activity = context;
        this.url = url;
        this.source = source;
        this.statType = statType;
    }

    @Override
    public void initViews() {
        tvTitle.setText(LocaleTextManager.getInstance().getStringByIndex(241));
        tvDes.setText(LocaleTextManager.getInstance().getStringByIndex(673));
        tvShareLink.setText(LocaleTextManager.getInstance().getStringByIndex(312));
        tvCopy.setText(LocaleTextManager.getInstance().getStringByIndex(618));
        tvClose.setText(LocaleTextManager.getInstance().getStringByIndex(589));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @OnClick({R.id.dBbG, R.id.dCcO, R.id.dfMq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dBbG:
                ReportHelper.reportPairSource(1, statType);
                if (TextUtils.isEmpty(source)) {
                    // The url is appended to the field itself, so text "Hi" and url "u" become
                    // "Hi\nu" before the intent is built.
                    text += "\n" + url;
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                    sendIntent.setType("text/plain");
                    // The chooser shows the app picker with a localized title, and the intent is
                    // started from the base class's context.
                    context.startActivity(Intent.createChooser(sendIntent, LocaleTextManager.getInstance().getStringByIndex(331)));
                } else {
                    // The popup receives the Activity with the text and url still separate.
                    SharePopupWindow popupWindow = new SharePopupWindow(activity, text, url);
                }
                // The dialog is dismissed right after the handoff, whichever branch ran.
                dismiss();
                break;
            case R.id.dCcO:
                ReportHelper.reportPairSource(3, statType);
                dismiss();
                break;
            case R.id.dfMq:
                ReportHelper.reportPairSource(2, statType);
                // The string is joined the same way as on the share path, so the clipboard holds
                // the text, a newline, then the url.
                text += "\n" + url;
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(text);
                // A localized toast confirms the copy just before the dialog closes.
                ToastUtils.showToast(activity, LocaleTextManager.getInstance().getStringByIndex(542));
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
        lp.width = (int) (DeviceUtils.getScreenWidth(context) / 5 * 4);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // One show event is recorded per display that gets past the finishing check, after the
        // window is laid out.
        ReportHelper.reportShareShow(statType);
        if (!TextUtils.isEmpty(source)) {
            // Hiding copy when a source is set means the copy branch runs only with an empty
            // source.
            tvCopy.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.o5trousseau_been;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
