/*
 * Shows an update prompt filled from a ConfigResponse.DataBean.GdNstllBean: initViews copies its
 * body text, title and two button labels into the bound TextViews, and both buttons go through
 * onViewClicked. The dialog can't be closed by touching outside it or by any key, because onCreate
 * registers this class as key listener and onKey consumes every key. It closes only through the
 * cancel button when status is 2, or when other code dismisses it. Status 2 also recolours the
 * body text, and show() sizes the window to four fifths of the screen width, centred.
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
import com.sy.syfoo.data.bean.ConfigResponse;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.DeviceUtils;

public class AppUpdateDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    /**
     * Read by initViews and by every click, so it must be non-null before the dialog is shown.
     */
    private ConfigResponse.DataBean.GdNstllBean updateInfo;
    /**
     * Kept as the exact context passed in, so onViewClicked can test whether the host is a
     * MainActivity.
     */
    private Context context4;
    @BindView(R.id.deTt)
    TextView tv_txt;
    @BindView(R.id.dfGb)
    TextView tv_title;
    @BindView(R.id.dDPc)
    TextView tv_update;
    @BindView(R.id.dElH)
    TextView tv_cancel;

    public AppUpdateDialog(@NonNull Context context, ConfigResponse.DataBean.GdNstllBean updateinfo) {
        super(context, R.style.NoBackGroundDialog);
        this.context4 = context;
        this.updateInfo = updateinfo;
    }


    @Override
    public void initViews() {
        tv_txt.setText(updateInfo.getText());
        tv_title.setText(updateInfo.getTitle());
        tv_update.setText(updateInfo.getUpdate());
        tv_cancel.setText(updateInfo.getCancel());
        // Status 2 only changes the body text colour here; every other status keeps the layout's
        // colour.
        if (updateInfo.getStatus() == 2) {
            tv_txt.setTextColor(context4.getResources().getColor(R.color.aEA));
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @OnClick({R.id.dDPc, R.id.dElH})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dDPc:
                // The update button opens the link whatever the status, and leaves the dialog
                // open.
                AppStorage.openUrl(context4,updateInfo.getLink());
                break;
            case R.id.dElH:
                // Cancel dismisses only when status is 2. For any other status the dialog stays
                // up, and cancel opens the same link as update, but only when the host is a
                // MainActivity; in any other host the tap does nothing.
                if(updateInfo.getStatus()==2){
                    dismiss();
                }else{
                    if(context4 instanceof MainActivity){
                        AppStorage.openUrl(context4,updateInfo.getLink());
                    }
                }
                break;
        }
    }



    @Override
    public void show() {
        // The inherited context is cast to Activity, so this dialog must be built with an
        // Activity. A finishing host gets no dialog, which avoids attaching a window to it.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Divides before multiplying, so the width rounds down to a multiple of 4: a 1080 px
        // screen gives 216 * 4 = 864, and 1079 px gives 215 * 4 = 860.
        lp.width = DeviceUtils.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.g7refreshes_prefers;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both branches return true, so back, home and every other key are marked handled and none
        // of them can cancel the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return true;
        }
    }

}
