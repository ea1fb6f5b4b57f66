/*
 * Shows a paged, pull-to-refresh list of chart entries in a RecyclerView rendered by ChartAdapter.
 * newInstance packs the arguments, and onActivityCreated reads them back and builds the views. If
 * a preloaded list was passed, loadData shows it directly. Otherwise loadData requests a page from
 * ApiClient.getMtChartsPaging and appends the parsed entries to dataList. The first load runs at
 * once when forceLoad is set, or otherwise on the first lazyLoad after the view exists. Refresh,
 * retry and load-more clear the preloaded list so that later loads go to the network, and they set
 * page before calling loadData.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.bean.ThemeConfigBean;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.HomePageResponse.DataBeanX.DataBean.Movies20Bean;
import com.sy.syfoo.ui.adapter.ChartAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChartListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dAwY)
    RecyclerView recyclerView;
    @BindView(R.id.dewl)
    TextView tvProgress;
    @BindView(R.id.dCye)
    Button btnRetry;
    @BindView(R.id.dbsu)
    LinearLayout ly_progress;

    /**
     * One-based page index. Refresh and retry reset it to 1 and load-more increments it. A failed
     * load above page 1 decrements it again, so the next load-more asks for the same page: page 2
     * fails, page goes back to 1, and load-more requests 2 again.
     */
    private int page = 1;
    private int page_size = 30;
    /**
     * Set by loadData so that lazyLoad never starts a second initial load.
     */
    private boolean load = false;
    /**
     * Lets lazyLoad skip loading until onActivityCreated has run initView, because loadData needs
     * the bound views and the adapter.
     */
    private boolean viewCreated = false;
    /**
     * Preloaded entries taken from the arguments; while non-null, loadData shows these instead of
     * calling the network.
     */
    private ArrayList<Movies20Bean> mListData;
    private boolean forceLoad;
    /**
     * Accumulates rows across pages; it is cleared only when page 1 loads successfully.
     */
    private List<Movies20Bean> dataList;
    private ChartAdapter mVerAdapter;
    private String categoryId;
    private String subCategoryId;
    private String chartName;
    private int fromType;


    @Override
    protected int getLayoutId() {
        return R.layout.f2surety_stall;
    }

    @Override
    protected void setViewText() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        if (getArguments() != null) {
            // This cast relies on the caller having stored an ArrayList of Movies20Bean, as
            // newInstance does; the value is null when none was passed.
            mListData  =(ArrayList<HomePageResponse.DataBeanX.DataBean.Movies20Bean>) getArguments().getSerializable("listData");
            forceLoad  = getArguments().getBoolean("forceLoad");
            categoryId= getArguments().getString("g1");
            subCategoryId = getArguments().getString("g2");
            chartName = getArguments().getString("chartName");
            fromType = getArguments().getInt("fromType");
        }
        initView();
        // With forceLoad the data is fetched now; otherwise it waits for lazyLoad.
        if (forceLoad)
            loadData();
    }



    @Override
    protected void lazyLoad() {
        // Returns early before the view is ready or once any load has started, so only the first
        // eligible call loads.
        if (!viewCreated || load)
            return;
        loadData();
    }


    /**
     * Must run before loadData, because loadData and dealWithData both use dataList and
     * mVerAdapter.
     */
    private void initView() {
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager mHomeLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mHomeLayoutManager);
        mVerAdapter = new ChartAdapter(getActivity(),fromType,chartName,subCategoryId);
        recyclerView.setAdapter(mVerAdapter);

    }

    private void finishLoadMore(boolean hasMoreData) {
        // The null check covers network callbacks that arrive after the view binding has cleared
        // the fields. Every caller here passes true, so no-more-data is never set.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasMoreData) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void loadData() {
        load = true;
        forceLoad = false;
        // The preloaded path skips the progress view and the request, and it appends to dataList
        // without clearing it.
        if (mListData != null) {
            dealWithData(mListData);
            return;
        }
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        ApiClient.getMtChartsPaging(categoryId,subCategoryId,page,page_size,new ResultCallback() {
            @Override
            public void onFailure(int statusCode, String bodyString) {
                // Rolls back the increment made by onLoadMore, so a retried load-more fetches the
                // same page.
                if (page > 1)
                    page--;
                if (ly_progress != null)
                    ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (btnRetry != null)
                    btnRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String bodyString) {
                // Clearing on page 1 makes a refresh replace the rows instead of appending a
                // duplicate first page.
                if (page == 1)
                    dataList.clear();
                finishRefresh();
                finishLoadMore(true);
                if (ly_progress != null)
                    ly_progress.setVisibility(View.GONE);
                ThemeConfigBean themeConfigBean  = JsonUtils.parseObject(bodyString, ThemeConfigBean.class);
                // An unparsable or empty response adds nothing, but the adapter is still given the
                // list and refreshed.
                if (themeConfigBean!=null && themeConfigBean.getData()!=null && themeConfigBean.getData().size()>0){
                    dataList.addAll(themeConfigBean.getData());
                }
                mVerAdapter.setDatas(dataList);
                mVerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends the preloaded rows to dataList and pushes the whole list to the adapter.
     */
    private void dealWithData(ArrayList<Movies20Bean> listData) {
        dataList.addAll(listData);
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }

    /**
     * The g1 and g2 arguments become categoryId and subCategoryId, and fromPage is stored as
     * fromType.
     */
    public static ChartListFragment newInstance(String chartName,String g1, String g2, boolean forceLoad,ArrayList<HomePageResponse.DataBeanX.DataBean.Movies20Bean> listData, int fromPage) {
        ChartListFragment mVideoFragment = new ChartListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("forceLoad",forceLoad);
        bundle.putSerializable("listData",listData);
        bundle.putString("g2", g2);
        bundle.putString("g1", g1);
        bundle.putString("chartName", chartName);
        bundle.putInt("fromType", fromPage);
        mVideoFragment.setArguments(bundle);
        return mVideoFragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Dropping the preloaded list forces this and every later load through the network
        // request.
        mListData = null;
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mListData = null;
        page = 1;
        loadData();
    }

    @OnClick({R.id.dCye})
    public void retryClick() {
        // Restarts from page 1; old rows stay visible until the request succeeds and clears them.
        mListData = null;
        page = 1;
        loadData();
    }

}
