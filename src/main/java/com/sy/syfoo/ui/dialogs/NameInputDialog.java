/*
 * Lets the user edit a name and passes the entered text to an InputListener on save, or reports a
 * close; both taps then dismiss. A name given through setName before the first show is trimmed and
 * put in the EditText with the cursor at its end. Localized strings fill the title, the buttons
 * and the hint. It also has the DownloadFileService start helpers, and show uses the same centred,
 * four-fifths-width layout as the other dialogs.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.downservice.DownloadFileService;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;

public class NameInputDialog extends BaseDialog {
    private InputListener listener;
    /**
     * Read in onCreate and trimmed there when ed_name is bound, so it should be set to a non-null
     * value before the first show.
     */
    private String name;

    @BindView(R.id.dfGb)
    TextView tv_title;
    @BindView(R.id.dCJw)
    TextView tv_yes;
    @BindView(R.id.dfEm)
    TextView tv_cloae;
    @BindView(R.id.dESK)
    EditText ed_name;


    public NameInputDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x18barrier_bounce;
    }

    @Override
    public void initViews() {

        tv_yes.setText(LocaleTextManager.getInstance().getStringByIndex(619));
        tv_cloae.setText(LocaleTextManager.getInstance().getStringByIndex(589));
        tv_title.setText(LocaleTextManager.getInstance().getStringByIndex(553));
        // The hint uses the same localized string as the title.
        ed_name.setHint(LocaleTextManager.getInstance().getStringByIndex(553));

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public void startDownloadService(){
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction("ACTION_SHOW_Notification");

        // API 26 and later require startForegroundService for this start; older versions use
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
    public void stopDownloadService(){
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction("ACTION_close_Notification");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @OnClick({R.id.dfEm})
    public void onClose() {
        listener.onDismiss();
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns early if the EditText is not bound yet or the trimmed name is empty, which
        // leaves the field blank with its hint.
        if (ed_name == null || TextUtils.isEmpty(name.trim())) {
            return;
        }
        // Example: "  Ann " becomes "Ann", and the selection is set to 3, which places the cursor
        // after the last character.
        ed_name.setText(name.trim());
        ed_name.setSelection(name.trim().length());
    }


    @OnClick({R.id.dCJw})
    public void onYes() {
        // The text is passed untrimmed, so spaces the user typed reach onSave; an empty field
        // gives "".
        listener.onSave(ed_name.getText().toString());
        dismiss();
    }

    @Override
    public void show() {
        // A finishing Activity context means the dialog is not shown.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        //各种显示设置
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DeviceUtils.getScreenWidth(context) / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * onSave receives the EditText content on the yes tap; onDismiss reports the close tap.
     */
    public interface InputListener {
        void onSave(String code);

        void onDismiss();
    }


}
