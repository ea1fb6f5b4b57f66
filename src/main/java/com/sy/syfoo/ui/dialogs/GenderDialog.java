/*
 * A centred dialog that shows a gender as two read-only checkboxes and passes the close and
 * confirm taps to a listener, then dismisses itself. The caller sets the gender code with
 * setGender before the dialog is created, because updateGenderView reads it only in onCreate. A
 * listener must be set before either button is tapped, since both handlers call it with no null
 * check. Label text comes from LocaleTextManager by index. The dialog is sized and placed only
 * when shown.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;

public class GenderDialog extends BaseDialog {
    public interface GenderListener{
        void onCloseClicked();
        void onYesClicked();
    }
    private GenderListener listener;
    /**
     * Gender code: 1 checks the male box, 2 checks the female box, and any other value, including
     * the default 0, leaves both unchecked.
     */
    private int gender;

    @BindView(R.id.dGei)
    CheckBox cb_male;
    @BindView(R.id.dDpl)
    CheckBox cb_female;

    @BindView(R.id.dAFV)
    TextView tv_male;
    @BindView(R.id.dgXB)
    TextView tv_female;


    public GenderDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    /**
     * Both boxes are disabled and made unclickable, so the user cannot change the gender shown
     * here.
     */
    private void updateGenderView(){
        cb_male.setClickable(false);
        cb_male.setEnabled(false);
        cb_female.setClickable(false);
        cb_female.setEnabled(false);
        // Only checks a box and never unchecks one, so the result depends on the boxes starting
        // unchecked.
        if(gender == 1){
            cb_male.setChecked(true);
        }
        else if(gender == 2){
            cb_female.setChecked(true);
        }
    }

    @Override
    public void initViews() {

        tv_female.setText(LocaleTextManager.getInstance().getStringByIndex(454));
        tv_male.setText(LocaleTextManager.getInstance().getStringByIndex(374));
    }

    public void setListener(GenderListener listener) {
        this.listener = listener;
    }

    public void setGender(int gender){
        this.gender = gender;
    }

    @OnClick(R.id.dbom)
    public void onClose() {
        listener.onCloseClicked();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the only call, so calling setGender after creation does not change the boxes.
        updateGenderView();
    }

    @OnClick(R.id.dFqh)
    public void onYes() {
        listener.onYesClicked();
        dismiss();
    }

    @Override
    public void show() {
        // Treats the context as an Activity and skips showing while that activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division comes first, so the width is four fifths of the screen rounded down to
        // a multiple of 4, e.g. 1080 / 5 * 4 = 864 and 1083 / 5 * 4 = 216 * 4 = 864.
        lp.width = DeviceUtils.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

    }

    @Override
    public int getLayoutId() {
        return R.layout.u6font_moon;
    }
}
