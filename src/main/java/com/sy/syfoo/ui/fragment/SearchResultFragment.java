package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j_2;
import com.scwang.smartrefresh.layout.d.b;
import com.scwang.smartrefresh.layout.d.d;
import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.mvc.fragment.BaseInitialFragment;
import com.sy.syfoo.ui.adapter.SearchResultAdapter;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索推荐的电影 界面
 */
public class SearchResultFragment extends BaseInitialFragment implements d, b {

    private int page = 1;

    private int pagesize = 30;
    Unbinder unBind;
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dcqS)
    RecyclerView rcyv;
    @BindView(R.id.dbsu)
    View ly_progress;
    @BindView(R.id.dCGj)
    TextView tv_send_report;
    @BindView(R.id.dewl)
    TextView tv_progress;
    @BindView(R.id.dCye)
    Button btnRetry;
    private SearchResultAdapter radioAdapter;
    private List<SearchMovieBean.SearchMovieDetailBean2> dataList;
    private String word;

    @Override
    protected void lazyLoad() {

    }

    public static SearchResultFragment newInstance(String word) {
        Bundle args = new Bundle();
        args.putString("SEARCH_WORD", word);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            word = getArguments().getString("SEARCH_WORD");
        }
        initview();
        loadData();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z22manage_timer, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }


    private void initview() {
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 3);
        rcyv.setLayoutManager(linearLayoutManager);
        radioAdapter = new SearchResultAdapter(mActivity);
        radioAdapter.setWord(word);
        rcyv.setAdapter(radioAdapter);
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void finishLoadMore(boolean hasData) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasData) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }


    private void loadData() {
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        ApiClient.searchMtt(word, page, new ResultCallback() {
            @Override
            public void onFailure(int code, String message) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String message) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (page == 1) {
                    dataList.clear();
                }
                SearchMovieBean data = JsonUtils.parseObject(message, SearchMovieBean.class);
                if (data != null && data.data.mtt_list != null && data.data.mtt_list.size() > 0) {
                    dataList.addAll(data.data.mtt_list);
                    setDataNotify();
                    ReportHelper.reportKeywordResult("5", 8, "0", 1, word, "null", 2, SearchFragment.search_text_type, 0);
                } else {
                    ReportHelper.reportKeywordResult("5", 8, "0", 2, word, "null", 2, SearchFragment.search_text_type, 0);
                }

            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull j_2 refreshLayout) {
        page++;

        loadData();
    }

    @Override
    public void onRefresh(@NonNull j_2 refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setViewText() {
        tv_send_report.setText(LocaleTextManager.getInstance().getStringByIndex(447));
        tv_progress.setText(AppContextHolder.getString(R.string.text_loading));
        btnRetry.setText(AppContextHolder.getString(R.string.retry));
    }

    @OnClick(R.id.dCye)
    public void retryClick() {
        page = 1;
        loadData();
    }

    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

}
