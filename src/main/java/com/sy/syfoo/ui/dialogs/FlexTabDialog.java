/*
 * Shows FlexBean items as a full-screen grid of three columns and reports the position of a tapped
 * item to a SelectionListener. The adapter is built in show() rather than in initViews, so each
 * show creates a new adapter over the list given to the constructor. A tap on the close icon or on
 * the root layout dismisses the dialog, and so does a touch outside it. Tapping an item does not
 * dismiss the dialog.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.FlexHomeResponse;
import com.sy.syfoo.ui.adapter.FlexTagAdapter;
import com.sy.syfoo.util.DeviceUtils;

import java.util.List;

public class FlexTabDialog extends BaseDialog {

    @BindView(R.id.dCfT)
    RelativeLayout rl_root;
    @BindView(R.id.dfvB)
    ImageView iv_close;
    @BindView(R.id.dhcT)
    RecyclerView rv_tab;
    /**
     * Handed to the adapter as given when the dialog is shown.
     */
    private List<FlexHomeResponse.DataBean.FlexBean> flexItems;
    private FlexTagAdapter adapter;
    /**
     * May be null; item taps are then ignored.
     */
    private SelectionListener listener;

    public FlexTabDialog(Activity activity, List<FlexHomeResponse.DataBean.FlexBean> items, SelectionListener listener) {
        super(activity, R.style.NoBackGroundDialog2);
        this.listener = listener;
        this.flexItems = items;
    }

    public interface SelectionListener {
        void onItemSelected(int position);
    }


    @Override
    public void initViews() {

    }

    /**
     * Both the close icon and the root layout dismiss, so a tap on the backdrop around the grid
     * closes the dialog.
     */
    @OnClick({R.id.dfvB, R.id.dCfT})
    public void onClose() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void show() {
        // Returns early while the host Activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Uses the full screen size, unlike the other dialogs here, which take four fifths of the
        // width.
        lp.width = DeviceUtils.getScreenWidth(context);
        lp.height = DeviceUtils.getScreenHeight(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        // Built only after super.show(), and replaced on every show, which rebinds the list to the
        // grid.
        adapter = new FlexTagAdapter(context, flexItems);
        rv_tab.setLayoutManager(new GridLayoutManager(context, 3));
        rv_tab.setAdapter(adapter);
        adapter.setListener((position, bean, itemView) -> {
            // Only the position is passed on; the adapter's bean and item view are dropped.
            if (null != listener) {
                listener.onItemSelected(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.g19token_hateful;
    }
}
