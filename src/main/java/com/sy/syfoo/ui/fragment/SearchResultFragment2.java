/*
 * Shows paged search results for one word in a three-column grid with pull-to-refresh and
 * load-more. The word comes from the arguments set by newInstance; onActivityCreated reads it,
 * builds the grid and adapter, then starts the first request. Every request goes through loadData,
 * whose callback either replaces (page 1) or extends the shared dataList and pushes it to the
 * adapter. Refresh, retry and load-more only change page before calling loadData. On failure the
 * page counter is stepped back so the next load-more asks for the same page again.
 */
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.mvc.fragment.BaseInitialFragment;
import com.sy.syfoo.ui.adapter.SearchMovieAdapter;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment2 extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.dcqS)
    RecyclerView rcyv;
    @BindView(R.id.dbsu)
    View ly_progress;
    @BindView(R.id.dCye)
    Button btnRetry;
    @BindView(R.id.dCGj)
    TextView tv_send_report;
    @BindView(R.id.dewl)
    TextView tv_progress;

    /**
     * Backing list handed to the adapter; it is cleared only when a page-1 response arrives, so
     * old results stay visible until then.
     */
    private List<SearchMovieBean.SearchMovieDetailBean2> dataList;
    private SearchMovieAdapter radioAdapter;
    /**
     * One-based page number sent with each request; onRefresh and retryClick reset it to 1, and
     * onLoadMore increments it.
     */
    private int page = 1;
    private int pagesize = 30;
    private String word;

    Unbinder unBind;

    /**
     * The key "SEARCH_WORD" must match the one read in onActivityCreated.
     */
    public static SearchResultFragment2 newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("SEARCH_WORD", param);
        SearchResultFragment2 fragment = new SearchResultFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, word stays null and is passed as is to the adapter and the request.
        if (getArguments() != null) {
            word = getArguments().getString("SEARCH_WORD");
        }

        // initview must run before loadData because the callback uses dataList and radioAdapter.
        initview();
        loadData();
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

        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rcyv.setLayoutManager(gridLayoutManager);
        radioAdapter = new SearchMovieAdapter(mActivity);
        radioAdapter.setWord(word);
        rcyv.setAdapter(radioAdapter);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z22manage_timer, container, false);
        // Fills the annotated view fields; they stay non-null until unBind.unbind is called.
        unBind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.dCye)
    public void retryClick() {
        page = 1;
        loadData();
    }

    @Override
    public void setViewText() {
        tv_send_report.setText(LocaleTextManager.getInstance().getStringByIndex(447));
        tv_progress.setText(AppContextHolder.getString(R.string.text_loading));
        btnRetry.setText(AppContextHolder.getString(R.string.retry));
    }

    private void loadData() {
        // The spinner is shown and retry hidden for every request, load-more included.
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);

        ApiClient.searchMtt(word, page, new ResultCallback() {

            @Override
            public void onSuccess(int type, String returnSuccess) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Page 1 means a first load, refresh or retry, so earlier results are dropped
                // before new ones are added. For example, after pages 1 and 2 (up to 60 items), a
                // refresh empties the list first.
                if (page == 1) {
                    dataList.clear();
                    setDataNotify();
                }

                SearchMovieBean bean = JsonUtils.parseObject(returnSuccess, SearchMovieBean.class);
                // Only a non-empty mtt_list is appended. The two report calls differ only in the
                // fourth argument: 1 when results were found and 2 when none were.
                if(bean != null &&bean.data.mtt_list != null && bean.data.mtt_list.size() > 0) {

                    dataList.addAll(bean.data.mtt_list);
                    setDataNotify();
                    ReportHelper.reportKeywordSearch("5", 8, "0", 1, word, "null", 2, SearchMovieFragment.search_text_type, 0);

                } else {

                    ReportHelper.reportKeywordSearch("5", 8, "0", 2, word, "null", 2, SearchMovieFragment.search_text_type, 0);
                }
            }

            @Override
            public void onFailure(int type, String returnFailure) {
                // Undoes the increment from onLoadMore. For example, a failed request for page 3
                // leaves page at 2, and the next load-more asks for 3 again; page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // btnRetry is null once the bindings have been cleared, hence the check.
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData();
    }

    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * The null checks let these helpers run after unbind has cleared smartRefreshLayout.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * With isMore false the layout is also marked as having no more data. Every call in this class
     * passes true, so only the loading indicator is stopped.
     */
    private void finishLoadMore(boolean isMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!isMore) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }
}
