/*
 * Screen-wide popup that lists TitleItem entries through MovieDetailAdapter. Construction inflates
 * and wires the views and shows a spinner; setTitles later supplies the list, hides the spinner
 * and refreshes the adapter. Title taps go to the title listener. The close button and movie-item
 * taps notify the close listener and then dismiss, while the back button only dismisses.
 */
package com.sy.syfoo.ui.popwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.TitleItem;
import com.sy.syfoo.ui.adapter.MovieDetailAdapter;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

//点击选集
public class SelectionPopupWindow extends PopupWindow {


    @BindView(R.id.ddmS)
    ProgressBar controlProgress;
    @BindView(R.id.dcqS)
    RecyclerView rcyv;
    @BindView(R.id.daeq)
    TextView tvName;
    @BindView(R.id.dfvB)
    ImageView ivClose;
    @BindView(R.id.dcgP)
    ImageView ivBack;
    private String title;
    MovieDetailAdapter adapter;


    private OnTitleClickListener titleClickListener;
    private List<TitleItem> titles = new ArrayList<>();
    /**
     * Passed to MovieDetailAdapter's constructor, so it must be set before setupView runs. The
     * two-argument constructor leaves it true.
     */
    private boolean expanded = true;

    public SelectionPopupWindow(final Activity activity, String predictedTitle) {
        super(DeviceUtils.getScreenWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Assigned before setupView because setupView copies it into tvName.
        title = predictedTitle;
        setupView(activity);

    }

    public SelectionPopupWindow(final Activity activity, String predictedTitle,boolean expanded) {
        super(DeviceUtils.getScreenWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        title = predictedTitle;
        this.expanded=expanded;
        setupView(activity);

    }

    private void setupView(Activity activity) {
        // With a null activity the views stay unbound and the adapter stays null. After that,
        // refreshAdapter does nothing and setTitles only stores the list.
        if (activity == null) {
            return;
        }
        final View view = LayoutInflater.from(activity)
                .inflate(R.layout.p4completed_hateful, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        setTouchable(true);
        setOutsideTouchable(true);
        tvName.setText(title);
        controlProgress.setVisibility(View.VISIBLE);

        LinearLayoutManager gLayoutManager = new LinearLayoutManager(activity);
        rcyv.setLayoutManager(gLayoutManager);
        adapter = new MovieDetailAdapter(activity,expanded);
        // The listeners are read when a click happens, so setOnTitleClickListener2 and
        // setOnCloseListener may be called after construction.
        adapter.setOnTitleClickListener((TitleItem titleItem) -> {
            if (titleClickListener != null) {
                titleClickListener.onTitleClick(titleItem);
            }
        });
        adapter.setOnMovieItemClick(() -> {
            if (closeListener != null) {
                closeListener.onClick();
            }
            dismiss();
        });
        // Back only dismisses, whereas close and a movie item fire closeListener first.
        ivBack.setOnClickListener(view1 -> dismiss());
        ivClose.setOnClickListener(view1 -> {
            if (closeListener != null) {
                closeListener.onClick();
            }
            dismiss();
        });
        rcyv.setAdapter(adapter);
    }



    public void refreshAdapter() {
        // Skipped if setTitles was given null or setup returned early. Otherwise the whole list is
        // rebound.
        if (adapter != null && titles != null) {
            adapter.setDatas(titles);
            adapter.notifyDataSetChanged();
        }
    }


    public void setTitles(List<TitleItem> titles) {
        this.titles = titles;
        // The spinner shown during setup is hidden once any list arrives, even an empty one.
        if (controlProgress != null) {
            controlProgress.setVisibility(View.GONE);
        }
        refreshAdapter();
    }

    public interface OnTitleClickListener {
        void onTitleClick(TitleItem item);
    }

    public interface OnCloseListener {
        void onClick();
    }

    private OnCloseListener closeListener;

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setOnTitleClickListener2(OnTitleClickListener listener) {
        titleClickListener = listener;
    }
}
