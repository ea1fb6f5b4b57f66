/*
 * Shows a full-width bottom sheet of actions for one saved video file, with the file name as its
 * heading. The constructor keeps the display options, and initViews fills the localized action
 * captions. onCreate hides the save row and shows or hides the play row, and show() sizes and
 * places the window after it appears. Delete and play clicks call the VideoOptionsListener and
 * then dismiss the dialog.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.RadioFavorite;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;

public class VideoOptionsDialog extends BaseDialog {


    @BindView(R.id.ddWi)
    TextView tvname;

    @BindView(R.id.dFVd)
    LinearLayout vYtb;
    @BindView(R.id.dERv)
    LinearLayout vDelete;
    @BindView(R.id.ddVO)
    LinearLayout vRename;
    @BindView(R.id.ddKS)
    LinearLayout ll_save;

    @BindView(R.id.deOw)
    LinearLayout ll_play;
    private final int count;
    private final int index;
    private final String fileName;
    private String title;
    @BindView(R.id.daBJ)
    TextView tvDescRename;
    @BindView(R.id.dGdy)
    TextView tv_desc_delete;
    @BindView(R.id.devg)
    TextView tv_desc_play;
    /**
     * When true, onCreate hides the play row; otherwise onCreate makes it visible.
     */
    private final boolean hidePlay;

    public VideoOptionsDialog(Context context, String title, String fileName, int index, int count, boolean hideLayoutPlay) {
        super(context, R.style.NoBackGroundDialog);

        this.title = title;
        this.index = index;
        this.count = count;
        this.fileName = fileName;
        this.hidePlay=hideLayoutPlay;
        // Android requires window features to be requested before a content view is set, and the
        // constructor runs before onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    public void initViews() {
        // Captions come from localized strings looked up by index.
        tvDescRename.setText(LocaleTextManager.getInstance().getStringByIndex(535));
        tv_desc_delete.setText(LocaleTextManager.getInstance().getStringByIndex(661));
        tv_desc_play.setText(LocaleTextManager.getInstance().getStringByIndex(751));
    }

    VideoOptionsListener listener;
    public void setListener(VideoOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ll_save.setVisibility(View.GONE);

        if (hidePlay){
            ll_play.setVisibility(View.GONE);
        }else {
            ll_play.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(fileName)){
            // replace removes every '.m3u8' in the name, so 'clip.m3u8' shows as 'clip'. A null or
            // empty name leaves the heading unchanged.
            tvname.setText(fileName.replace(".m3u8",""));
        }
    }


    @OnClick({R.id.dERv, R.id.deOw, R.id.ddKS, R.id.ddVO})
    public void onFunction(View v) {
        switch (v.getId()) {
            case R.id.dERv:
                listener.onDelete();
                dismiss();
                break;
            case R.id.deOw:
                listener.onPlay();
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // context must be an Activity, or the cast throws ClassCastException; showing is skipped
        // while that Activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();

        // Window settings are applied after super.show(): the animation style, the full screen
        // width and bottom gravity.
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DeviceUtils.getScreenWidth(context);

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);


    }

    @Override
    public int getLayoutId() {
        return R.layout.s10label_image;
    }

    public interface VideoOptionsListener {

        void onItemChosen(RadioFavorite item);

        void onPlay();

        void onDelete();
    }
}
