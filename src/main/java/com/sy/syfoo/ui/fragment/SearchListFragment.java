/*
 * Shows one tab of a paged movie list, fetched from a URL path with filter params, inside a
 * pull-to-refresh layout. Arguments written by newInstance are read in onActivityCreated. That
 * method builds the RecyclerView and loads page 1 at once when forceLoad is set; otherwise
 * lazyLoad starts the first load. Refresh, load-more, the retry button and a double-click EventBus
 * string all lead to loadData, which shares the page counter with them and rebuilds the adapter's
 * items through setDataNotify. Page views are reported only for the first load and for retries.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.sy.syfoo.data.bean.MovieScreenResponse;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.data.bean.FlexHomeResponse;
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.adapter.HomeSectionAdapter;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Read from the arguments; when true, onActivityCreated loads without waiting for lazyLoad.
     * loadData clears it.
     */
    private boolean forceLoad;
    /**
     * Set at the start of loadData, before any response, so lazyLoad won't start a second request
     * even if the first one fails.
     */
    private boolean load = false;   //是否加载过数据
    private boolean viewCreated = false;    //当前页面是否已调用onActivityCreated

    private String urlPath;
    private String tabName;
    /**
     * onLoadMore raises it before the request and onFailure lowers it again, so it always names
     * the page being asked for or last received.
     */
    private int page = 1;   //当前页数
    private int page_size = 30;   //每页条数

    @BindView(R.id.dbsu)
    View ly_progress;
    @BindView(R.id.dbXm)
    View ly_no_data;
    @BindView(R.id.dCye)
    Button btnRetry;
    @BindView(R.id.dgTu)
    LinearLayout ll_filter;
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dcqS)
    RecyclerView rcyv;
    private HomeSectionAdapter mVerAdapter;
    /**
     * After a successful first page this holds a type-7 item, a type-2 item and, with at least six
     * results, a second type-7 item that later pages extend.
     */
    private List<HomeSectionItem> dataList;
    /**
     * Filter params passed unchanged to every request for this tab.
     */
    private ArrayList<FlexHomeResponse.Params> mParams;

    @Override
    protected int getLayoutId() {
        return R.layout.t3figures_retry;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {
        // Needs viewCreated because loadData uses dataList and the adapter, which initView
        // creates.
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            // Keys must match the ones written in newInstance; a missing key gives false or null.
            forceLoad = getArguments().getBoolean("forceLoad");
            urlPath = getArguments().getString("urlPath");
            tabName = getArguments().getString("tabName");
            mParams = (ArrayList<FlexHomeResponse.Params>) getArguments().getSerializable("params");
        }
        viewCreated = true;
        initView();
        if (forceLoad) {
            loadData(true);
        }
    }

    /**
     * Packs the four values under the keys onActivityCreated reads; the params list goes in as a
     * Serializable.
     */
    public static SearchListFragment newInstance(String urlPath, boolean forceLoad, String tabName, ArrayList<FlexHomeResponse.Params> mParams) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("forceLoad", forceLoad);
        bundle.putString("urlPath", urlPath);
        bundle.putString("tabName", tabName);
        bundle.putSerializable("params", mParams);
        SearchListFragment fragment = new SearchListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passing false also tells the layout there are no more pages. The null check covers callbacks
     * that arrive after the binding has cleared the view fields.
     */
    private void finishLoadMore(boolean isHasPage) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!isHasPage) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void initView() {
        // Each call starts with a fresh empty list and a new adapter; the filter bar is always
        // hidden on this screen.
        dataList = new ArrayList<>();

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        rcyv.setLayoutManager(new LinearLayoutManager(getContext()));
        mVerAdapter = new HomeSectionAdapter(getActivity(), "1", tabName, null);
        mVerAdapter.setDatas(dataList);
        rcyv.setAdapter(mVerAdapter);

        ll_filter.setVisibility(View.GONE);
    }

    @OnClick(R.id.dCye)
    public void retryClick() {
        page = 1;
        loadData(true);
    }

    /**
     * Shows the progress view, hides retry and requests page `page` of page_size items. isReport
     * decides whether the outcome and its elapsed milliseconds go to ReportHelper.
     */
    private void loadData(boolean isReport) {
        load = true;
        forceLoad = false;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        long startTime = System.currentTimeMillis();
        ApiClient.getFilterPageByPath(urlPath, mParams, page, page_size, new ResultCallback() {
            @Override
            public void onSuccess(int code, String info) {
                long duration = System.currentTimeMillis() - startTime;
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                // Ends load-more assuming more pages exist; an empty page below calls it again
                // with false.
                finishLoadMore(true);
                // Page 1 replaces the list. The old rows stay visible until a success arrives;
                // then they are cleared and the adapter is shown an empty list before the new rows
                // are added.
                if (page == 1) {
                    dataList.clear();
                    setDataNotify(null);
                }
                // A null result or a missing data object is reported as '3'; an empty minfo is
                // taken as the end of the list.
                MovieScreenResponse movieScreenResponse = JsonUtils.parseObject(info, MovieScreenResponse.class);
                if (movieScreenResponse != null && movieScreenResponse.data != null) {
                    if (isReport) {
                        ReportHelper.reportPageView("1","" ,tabName,""+duration);
                    }
                    List<SearchMovieBean.SearchMovieDetailBean2> minfo = movieScreenResponse.data.minfo;
                    if (minfo != null && minfo.size() > 0) {
                        ly_no_data.setVisibility(View.GONE);
                        setDataNotify(movieScreenResponse.data.minfo);
                    } else {
                        // The empty-state view appears only for an empty first page; an empty
                        // later page just stops load-more.
                        if (page == 1) {
                            ly_no_data.setVisibility(View.VISIBLE);
                        }
                        finishLoadMore(false);
                    }
                }else{
                    if (isReport) {
                        ReportHelper.reportPageView("3","" ,tabName,""+duration);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isReport) {
                    long duration = System.currentTimeMillis() - startTime;
                    // Code -2 is reported as '2' without the message; any other code is reported
                    // as '4' with it.
                    if (code != -2) {
                        ReportHelper.reportPageView("4",msg,tabName,""+duration);
                    }else{
                        ReportHelper.reportPageView("2","",tabName,""+duration);
                    }

                }
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
                if (ly_progress != null) {
                    ly_progress.setVisibility(View.GONE);
                }
                finishRefresh();
                finishLoadMore(true);
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 stays 1.
                if (page > 1) {
                    page--;
                }

                int currentPage = page;
                System.out.println();
            }
        });
    }


    /**
     * Turns one page of results into adapter sections. Page 1 with 10 results gives a type-7 item
     * with results 0–5, a type-2 item, and a type-7 item with results 6–9, three items in all;
     * with exactly 6 results the third item is empty, and with 4 only the first two are made. A
     * later page is appended to item 2 when the list has three items and otherwise becomes a new
     * type-7 item. Null data only re-notifies.
     */
    private void setDataNotify(List<SearchMovieBean.SearchMovieDetailBean2> data) {
        if (data != null) {
            if (page == 1) {
                {
                    if (data.size() >= 6) {
                        HomeSectionItem searchListItem0 = new HomeSectionItem();
                        searchListItem0.type = 7;
                        searchListItem0.SearchData = new ArrayList<>();
                        searchListItem0.SearchData.addAll(data.subList(0, 6));
                        dataList.add(searchListItem0);

                        HomeSectionItem itemList = new HomeSectionItem();
                        itemList.type = 2;
                        dataList.add(itemList);

                        HomeSectionItem searchListItem1 = new HomeSectionItem();
                        searchListItem1.type = 7;
                        searchListItem1.SearchData = new ArrayList<>();
                        searchListItem1.SearchData.addAll(data.subList(6, data.size()));
                        dataList.add(searchListItem1);
                    } else {
                        HomeSectionItem searchListItem0 = new HomeSectionItem();
                        searchListItem0.type = 7;
                        searchListItem0.SearchData = new ArrayList<>();
                        searchListItem0.SearchData.addAll(data);
                        dataList.add(searchListItem0);

                        HomeSectionItem itemList = new HomeSectionItem();
                        itemList.type = 2;
                        dataList.add(itemList);
                    }
                }

            } else {
                if (dataList.size() == 3) {
                    dataList.get(2).SearchData.addAll(data);
                } else {
                    HomeSectionItem itemList = new HomeSectionItem();
                    itemList.type = 7;
                    itemList.SearchData = new ArrayList<>();
                    itemList.SearchData.addAll(data);
                    dataList.add(itemList);
                }
            }
        }
        // The adapter gets the list again and redraws fully after every change.
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page without reporting.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1; the list is replaced only once the response succeeds.
        page = 1;
        loadData(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String refresh) {
        // Acts only when both this fragment and its parent are user-visible, so a double click
        // refreshes just the tab on screen. It scrolls to the top, and autoRefresh reaches
        // onRefresh.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(refresh, "DOUBLE_CLICK_REFRESH")) {
                if (rcyv != null) {
                    rcyv.scrollToPosition(0);
                    smartRefreshLayout.autoRefresh();
                }
            }
        }
    }
}
