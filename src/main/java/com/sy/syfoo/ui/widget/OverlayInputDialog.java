/*
 * Builds a dialog anchored to the bottom of the screen that holds one text field and two tappable
 * layouts, and shows the soft keyboard whenever it opens. Both constructors store the context,
 * look up the input method service and then run initViews. initViews inflates the layout, fills
 * the labels and the hint from LocaleTextManager by index, and installs the view through the
 * superclass. Callers attach click handlers through the two listener setters, which also hide the
 * keyboard at the moment they are called. The public setContentView overrides do nothing, so
 * callers cannot replace the built layout.
 */
package com.sy.syfoo.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.syfoo.R;
import com.sy.syfoo.util.LocaleTextManager;

/**
 * 覆盖在页面上的输入框
 */
public class OverlayInputDialog extends Dialog {

    private EditText inputEditText;
    private TextView firstTextView,secondTextView,thirdTextView;
    private RelativeLayout rightLayout,leftLayout,extraLayout;
    private Context context;

    private SQLiteDatabase database;

    private String tag;

    public OverlayInputDialog(Context context){
        super(context, R.style.Dialog);
        this.context = context;
        // If this lookup yields null, show and both listener setters skip every keyboard call
        // because of their null checks.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
    }

    public OverlayInputDialog(Context context, String tag){
        super(context, R.style.Dialog);
        this.context = context;
        this.tag = tag;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
    }

    /**
     * Field initializers run before the constructor body, so this null default is applied first
     * and then replaced by the constructor's lookup rather than overwriting it.
     */
    InputMethodManager inputMethodManager = null;

    private void initViews(){
        // Inflating with a null parent discards the root's own layout parameters, so the size is
        // supplied explicitly when the view is installed below.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.t22type_overlay,null);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AlertDialogAnim);
        // Asks the window to show the keyboard once it gains focus; show also requests it directly
        // as a second path.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        firstTextView = (TextView) contentView.findViewById(R.id.dfGb);
        secondTextView = (TextView) contentView.findViewById(R.id.dElH);
        thirdTextView = (TextView) contentView.findViewById(R.id.dfBq);
        firstTextView.setText(LocaleTextManager.getInstance().getStringByIndex(348));
        secondTextView.setText(LocaleTextManager.getInstance().getStringByIndex(589));
        thirdTextView.setText(LocaleTextManager.getInstance().getStringByIndex(509));
        rightLayout = (RelativeLayout) contentView.findViewById(R.id.dcyt);
        leftLayout = (RelativeLayout) contentView.findViewById(R.id.dfHC);
        inputEditText = (EditText) contentView.findViewById(R.id.dbnB);
        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode){
                    case KeyEvent.KEYCODE_ENTER:
                        if(event.getAction() == KeyEvent.ACTION_UP){
                        }
                        break;
                }
                return false;
            }
        });
        // Goes through super because this class's own setContentView overrides are empty. The
        // width is the full screen width in pixels and the height wraps the content, so on a
        // 1080-pixel-wide screen the panel is 1080 pixels wide.
        super.setContentView(contentView,new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels,ViewGroup.LayoutParams.WRAP_CONTENT));
        // Focus must be on the field before show runs, so that showSoftInput has a focused view to
        // attach the keyboard to.
        inputEditText.requestFocus();
        inputEditText.setHint(LocaleTextManager.getInstance().getStringByIndex(219));
    }

    /**
     * Returned as a plain View, so callers must cast it to EditText to read or change the entered
     * text.
     */
    public View getInputEditText(){
        return inputEditText;
    }

    @Override
    public void show() {
        super.show();
        if(inputMethodManager!=null && inputEditText!=null){
            inputMethodManager.showSoftInput(inputEditText,0);
        }
    }

    public void setRightButtonListener(View.OnClickListener onClickListener){
        if(inputMethodManager!=null && inputEditText!=null){
            // This hides the keyboard when the listener is registered, not when the button is
            // later clicked.
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); //隐藏键盘
        }
        leftLayout.setOnClickListener(onClickListener);
    }

    public void setLeftButtonListener(View.OnClickListener onClickListener){
        if(inputMethodManager!=null && inputEditText!=null){
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); //隐藏键盘
        }
        rightLayout.setOnClickListener(onClickListener);
    }

    /**
     * 不允许设置contentView
     * @param view
     */
    @Override
    public void setContentView(View view) {
    }

    /**
     * 不允许设置contentView
     * @param view
     * @param params
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    /**
     * 不允许设置contentView
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
    }

}
