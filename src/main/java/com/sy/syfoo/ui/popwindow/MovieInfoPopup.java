/*
 * A screen-wide PopupWindow that shows a title's details: rating, title, a date, country and tags
 * line, and a horizontal cast list. The constructor inflates the layout, binds the views with
 * ButterKnife, and wires the back button, close button and cast taps. It then fills the cast list
 * and text fields from the given detail response. Close notifies the optional close listener
 * before dismissing; back only dismisses.
 */
package com.sy.syfoo.ui.popwindow;

import android.app.Activity;
import android.text.TextUtils;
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
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.ui.adapter.CastAdapter;
import com.sy.syfoo.util.DeviceUtils;

public class MovieInfoPopup extends PopupWindow {
    @BindView(R.id.dcqS)
    RecyclerView rcyv;

    @BindView(R.id.ddmS)
    ProgressBar controlProgress;

    @BindView(R.id.daeq)
    TextView tvName;

    @BindView(R.id.dfvB)
    ImageView ivClose;

    @BindView(R.id.dcgP)
    ImageView ivBack;

    @BindView(R.id.dfGb)
    TextView tv_title;

    @BindView(R.id.dbJU)
    ImageView iv_stars;

    @BindView(R.id.dECY)
    TextView tv_stars_num;

    @BindView(R.id.ddda)
    TextView tv_movie_info1;

    @BindView(R.id.dddF)
    TextView tv_movie_info2;

    @BindView(R.id.dddM)
    TextView tv_movie_info3;

    @BindView(R.id.ddBm)
    TextView tv_movie_info4;

    @BindView(R.id.ddcf)
    TextView tv_movie_info5;

    CastAdapter adapter;

    private MovieDetailResponse2 movie;

    private OnCastSelectListener callback;

    private OnCloseListener closeListener;

    public MovieInfoPopup(Activity activity, MovieDetailResponse2 movie){
        // Width is the device screen width from DeviceUtils; height wraps the content.
        super(DeviceUtils.getScreenWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.movie = movie;
        initView(activity);
    }

    private void initView(Activity activity){
        // With no activity nothing is inflated or bound, so the popup has no content and its view
        // fields stay null.
        if(activity == null){
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.j13innately_danser, null, false);
        // Binding has to come before any view field is used below, because ButterKnife is what
        // fills rcyv, ivBack, ivClose and the text views.
        ButterKnife.bind(this, view);
        setContentView(view);

        setTouchable(true);
        setOutsideTouchable(true);

        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        rcyv.setLayoutManager(manager);

        adapter = new CastAdapter(activity);
        adapter.setOnCastClickListener(new CastAdapter.OnCastClickListener() {
            @Override
            public void onCastClick(MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean3 movieTVSeriesMyflixerDetailBean3) {
                // callback is set only through setOnCastSelectListener, so that listener has to be
                // registered before a cast can be tapped.
                callback.onCastSelected(movieTVSeriesMyflixerDetailBean3);
            }
        });

        ivBack.setOnClickListener(v -> {
            dismiss();
        });

        ivClose.setOnClickListener(v -> {
            // The close listener is optional; the popup is dismissed either way.
            if(closeListener != null){
                closeListener.onClick();
            }
            dismiss();
        });

        rcyv.setAdapter(adapter);
        refreshCasts();
        bindMovieInfo();
    }

    /**
     * Reloads the cast list from movie.data.casts; does nothing until initView has created the
     * adapter, or when there is no movie.
     */
    public void refreshCasts(){
		if(adapter !=null && movie != null){
			adapter.setDatas(movie.data.casts);
			adapter.notifyDataSetChanged();
		}
	}

	public void setOnCloseListener (OnCloseListener listener){
    	this.closeListener = listener;
	}

    public void setOnCastSelectListener(OnCastSelectListener callback){
        this.callback = callback;
    }

    private void bindMovieInfo(){

        // The star icon is hidden when there is no rating, while the rating text is set either
        // way.
        if(TextUtils.isEmpty(movie.data.rate)){
            iv_stars.setVisibility(View.GONE);
        }else {
            iv_stars.setVisibility(View.VISIBLE);
        }
        tv_stars_num.setText(movie.data.rate);
        tv_title.setText(movie.data.title);
        // Built by joining with two-space separators, e.g. pub_date 2020, country US and tags
        // Drama give "2020  US  Drama"; because of the separators this text is never empty.
        String info1 = movie.data.pub_date + "  " + movie.data.country + "  " +movie.data.tags;

        MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean2 movie_info = movie.data;
        String info4 = movie_info.stars;
        String info5 = movie_info.description;
        if(TextUtils.isEmpty(info1)){
            tv_movie_info1.setVisibility(View.GONE);
        }
        tv_movie_info2.setVisibility(View.GONE);
        tv_movie_info3.setVisibility(View.GONE);

        if(TextUtils.isEmpty(info4)){
            tv_movie_info4.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(info5)){
            tv_movie_info5.setVisibility(View.GONE);
        }
        tv_movie_info4.setVisibility(View.GONE);

        tv_movie_info1.setText(info1);
        tv_movie_info4.setText(info4);
        tv_movie_info5.setText(info5);
    }

    /**
     * Called only when the close button is tapped, before the popup is dismissed.
     */
    public interface OnCloseListener{
        void onClick();
    }

    public interface OnCastSelectListener{
        void onCastSelected(MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean3 cast);
    }
}
