/*
 * Shows a tall image dialog. show() sizes the window and then loads imageUrl into the cover image
 * at high priority. Tapping the cover reports onConfirm to an optional listener and closes the
 * dialog. Tapping the close icon, the root layout or outside the dialog only closes it. The two
 * texts come from LanguageUtils and from a localized string.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.LocaleTextManager;

public class RemoveAdDialog extends BaseDialog {
    @BindView(R.id.dCTx)
    ImageView ivCover;
    @BindView(R.id.dfvB)
    ImageView ivClose;
    @BindView(R.id.daLF)
    RelativeLayout lay_root;
    private String imageUrl;
    private RemoveAdDialogListener listener;
    /**
     * Keeps the constructor's context for image loading. show() still checks the base class's
     * context for a finishing activity.
     */
    private Context context2;

    @BindView(R.id.daCY)
    TextView tv_item_remove_ad_dev;
    @BindView(R.id.dfyU)
    TextView tv_e;

    public RemoveAdDialog(Context context, String imageUrl) {
        super(context, R.style.NoBackGroundDialog);
        this.imageUrl = imageUrl;
        this.context2 = context;
    }

    @Override
    public void initViews() {
        tv_item_remove_ad_dev.setText(LanguageUtils.getRemoveAdText(App.getInstance()));
        tv_e.setText(LocaleTextManager.getInstance().getStringByIndex(777));
    }

    /**
     * Optional. Without a listener, tapping the cover only dismisses.
     */
    public void setListener(RemoveAdDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.dCTx, R.id.dfvB, R.id.daLF})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the cover tap counts as a confirm, and it notifies the listener before
            // dismissing.
            case R.id.dCTx:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            // The close icon and the root layout share one branch and never notify the listener.
            case R.id.dfvB:
            case R.id.daLF:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Requires context to be an Activity. A finishing one gets neither a dialog nor an image
        // request.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (DeviceUtils.getScreenWidth(context) / 5 * 4);
        // The height fills the screen, while the width stays at four fifths of the screen width
        // (1080 px gives 864 px).
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // The image is requested on every show() call, after the window is sized and the views
        // exist.
        ImageLoader.loadUrlWithPriority(context2, ivCover, imageUrl, Priority.HIGH);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k12active_cross;
    }

    public interface RemoveAdDialogListener {
        void onConfirm();
    }
}
