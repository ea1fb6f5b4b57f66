package com.sy.syfoo.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.ui.adapter.MovieDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class MovieInfoFragment2 extends BaseFragment {


    @BindView(R.id.ddro)
    RecyclerView rv_data;
    @BindView(R.id.ddda)
    TextView tv_movie_info1;
    @BindView(R.id.dggz)
    LinearLayout ll_s_n;
    @BindView(R.id.dECY)
    TextView tv_stars_num;
    @BindView(R.id.dBXR)
    View view_div;
    @BindView(R.id.depd)
    ScrollView scroll_view;
    @BindView(R.id.dARz)
    TextView tv_movie_info_des;


    private List<HomeSectionItem> listMovieTabBean = new ArrayList<>();

    private MovieDetailAdapter playDetailAdapter;

    private String mInfo;
    private String mRate;
    private String mDes;


    private void initView() {
        if (Build.VERSION.SDK_INT >= 21) {
            scroll_view.setNestedScrollingEnabled(true);
        }
        playDetailAdapter = new MovieDetailAdapter(getActivity());
        playDetailAdapter.setDatas(listMovieTabBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_data.setLayoutManager(linearLayoutManager);
        rv_data.setAdapter(playDetailAdapter);

        if (!TextUtils.isEmpty(mInfo)) {
            tv_movie_info1.setVisibility(View.VISIBLE);
            tv_movie_info1.setText(mInfo);
        }

        if (!TextUtils.isEmpty(mRate)) {
            ll_s_n.setVisibility(View.VISIBLE);
            tv_stars_num.setText(mRate);
        }

        if (!TextUtils.isEmpty(mDes)) {
            tv_movie_info_des.setVisibility(View.VISIBLE);
            tv_movie_info_des.setText(mDes);
        }
    }


    public static MovieInfoFragment2 newInstance(ArrayList<HomeSectionItem> listMovieTabBean, String info1, String rate, String des) {

        Bundle bundle = new Bundle();
        MovieInfoFragment2 fragment = new MovieInfoFragment2();
        bundle.putSerializable("listData", listMovieTabBean);
        bundle.putString("info1", info1);
        bundle.putString("rate", rate);
        bundle.putString("des", des);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.i4recovery_hangman;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            listMovieTabBean = (ArrayList<HomeSectionItem>) getArguments().getSerializable("listData");
            mInfo = getArguments().getString("info1");
            mRate = getArguments().getString("rate");
            mDes = getArguments().getString("des");
        }
        initView();

    }

    @Override
    protected void setViewText() {

    }

}
