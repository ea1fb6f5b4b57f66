/*
 * Shows the details of one MovieDetailResponse2 passed in the arguments: rating, an info line,
 * stars, the description and a horizontal cast list. onActivityCreated reads the response and
 * calls initPopView, which sets up the cast list, fills it through notifyDataSetChanged and then
 * fills the text views in initData. Cast clicks are passed on to the OnHeaderClickListener when
 * one is set.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.ui.adapter.CastAdapter;

public class MovieInfoFragment extends BaseFragment {
   @BindView(R.id.dbJU)
    ImageView iv_stars;
    @BindView(R.id.dcqS)
    RecyclerView rcyv;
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
    @BindView(R.id.dECY)
    TextView tv_stars_num;
    @BindView(R.id.depd)
    ScrollView scroll_view;

    @BindView(R.id.ddmS)
    ProgressBar controlProgress;


    /**
     * Read from the arguments in onActivityCreated; stays null when there are no arguments.
     */
    private MovieDetailResponse2 listMovieTabBean;

    private OnDismissClickListener onDisMissClickListener;


    private OnHeaderClickListener onHeaderClicKListener;

    public interface OnDismissClickListener {
        void onClick();
    }
    public void setOnDisMissClickListener(OnDismissClickListener onDisMissClickListener) {
        this.onDisMissClickListener = onDisMissClickListener;
    }

    @Override
    protected void setViewText() {
    }

    private void initData() {
        // initData reads listMovieTabBean.data with no null check, so it needs a response with
        // non-null data, as newInstance supplies.
        if (TextUtils.isEmpty(listMovieTabBean.data.rate)) {
            iv_stars.setVisibility(View.GONE);
        } else {
            iv_stars.setVisibility(View.VISIBLE);
        }
        tv_stars_num.setText(listMovieTabBean.data.rate);
        MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean2 noteDataBean = listMovieTabBean.data;
        // The joined info line always contains the two-space separators, so the isEmpty check
        // below never hides tv_movie_info1; a null part shows as the text null.
        String temp = noteDataBean.pub_date + "  " + noteDataBean.country +"  "+ noteDataBean.tags;
        String temp2 = noteDataBean.stars;
        String temp3 = noteDataBean.description;
        if(TextUtils.isEmpty(temp)){
            tv_movie_info1.setVisibility(View.GONE);
        }
        // These two views are hidden on every call and never given text here.
        tv_movie_info2.setVisibility(View.GONE);
        tv_movie_info3.setVisibility(View.GONE);
        if(TextUtils.isEmpty(temp2)){
            tv_movie_info4.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(temp3)){
            tv_movie_info5.setVisibility(View.GONE);
        }
        // Runs after the temp2 check, so tv_movie_info4 ends hidden in every case even though its
        // text is set below.
        tv_movie_info4.setVisibility(View.GONE);
        tv_movie_info1.setText(temp);
        tv_movie_info4.setText(temp2);
        tv_movie_info5.setText(temp3);
    }

    CastAdapter mAdapter;

    @Override
    protected void lazyLoad() {
    }
    @Override
    protected int getLayoutId() {
        return R.layout.j13innately_danser;
    }
    private void initPopView() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scroll_view.setNestedScrollingEnabled(true); //适配android5.0可滚动
        }
        // The adapter must exist before notifyDataSetChanged, which does nothing while mAdapter is
        // null.
        mAdapter = new CastAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);  //设置横向
        rcyv.setLayoutManager(linearLayoutManager);
        mAdapter.setOnCastClickListener(new CastAdapter.OnCastClickListener() {
            @Override
            public void onCastClick(MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean3 bean) {
                if(onHeaderClicKListener!=null){
                    onHeaderClicKListener.onCastClick(bean);
                }
            }
        });
        rcyv.setAdapter(mAdapter);
        // Loads the cast list first, then fills the text views.
        notifyDataSetChanged();
        initData();
    }


    /**
     * The response travels in the arguments as a Serializable under listMovieTabBean, the key
     * onActivityCreated reads back.
     */
    public static MovieInfoFragment newInstance(MovieDetailResponse2 movieDetailResponse2) {
        Bundle args = new Bundle();
        MovieInfoFragment fragment = new MovieInfoFragment();
        args.putSerializable("listMovieTabBean", movieDetailResponse2);
        fragment.setArguments(args);
        return fragment;

    }
    /**
     * 通知更新
     */
    public void notifyDataSetChanged() {
        // Does nothing until both the adapter and the response exist; otherwise passes the
        // response's casts to the adapter and redraws it.
        if (mAdapter != null && listMovieTabBean != null) {
            mAdapter.setDatas(listMovieTabBean.data.casts);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            listMovieTabBean = (MovieDetailResponse2) getArguments().getSerializable("listMovieTabBean");
        }

        initPopView();
    }


    public interface OnHeaderClickListener {
        void onCastClick(MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean3 item);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClicKListener) {
        this.onHeaderClicKListener = onHeaderClicKListener;
    }
}
