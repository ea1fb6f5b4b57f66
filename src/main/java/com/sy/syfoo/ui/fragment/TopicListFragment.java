/*
 * Shows a paged, pull-to-refresh list of topic entries from ApiClient.getFeatureSpecial3 and
 * reports how long each first or retried load took. onActivityCreated reads the arguments,
 * registers on EventBus and builds the adapter. It loads at once if forceLoad is set; otherwise
 * lazyLoad starts the first load once the view exists. Refresh and retry reset page to 1,
 * load-more increments it, and a failed load rolls it back. Each successful response is rebuilt
 * into HomeSectionItem rows and handed to the shared adapter.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.adapter.RadioAdapter;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.dAwY)
    RecyclerView rcyv;
    @BindView(R.id.dCye)
    Button btnRetry;
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dewl)
    TextView tvProgress;
    @BindView(R.id.dbsu)
    LinearLayout ly_progress;

    /**
     * The page number starts at 1. Page 1 is the one that clears the list and adds the header and
     * extra rows.
     */
    private int page = 1;
    private int page_size = 30;
    /**
     * Comes from the "forceLoad" argument and is cleared by every loadData call, so it causes only
     * the single immediate load in onActivityCreated.
     */
    private boolean forceLoad;
    private RadioAdapter mVerAdapter;
    private List<HomeSectionItem> dataList;
    /**
     * Set when any load starts and never reset, so lazyLoad starts at most one load.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    private String tabName;

    @Override
    protected void setViewText() {
    }

    /**
     * Always ends the load-more animation. Passing false also sets no-more-data, so the footer
     * stops calling onLoadMore until the layout's no-more-data flag is cleared.
     */
    private void finishLoadMore(boolean isHasData) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!isHasData) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Must run after the views are bound and before loadData, since the callbacks write into
     * dataList and mVerAdapter.
     */
    private void initView() {
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcyv.setLayoutManager(layoutManager);
        mVerAdapter = new RadioAdapter(getActivity(), 0, tabName);
        rcyv.setAdapter(mVerAdapter);
    }

    /**
     * isSendPv is true only for the first load and for retry, so only those report a page view
     * with the elapsed time since start. Refresh and load-more do not report.
     */
    private void loadData(final boolean isSendPv) {
        load = true;
        forceLoad = false;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        final long start = System.currentTimeMillis();
        ApiClient.getFeatureSpecial3(page, page_size, new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                long time = System.currentTimeMillis() - start;

                // Page 1 replaces the list and later pages append to it. The list is cleared
                // before parsing, so an empty page-1 response also leaves dataList empty.
                if (page == 1) {
                    dataList.clear();
                }
                finishRefresh();
                // Called with true first so the animation always stops. The empty branch below
                // then calls it again with false to set no-more-data.
                finishLoadMore(true);
                ly_progress.setVisibility(View.GONE);
                HomePageResponse response = JsonUtils.parseObject(content, HomePageResponse.class);
                // An unparseable, dataless or zero-length response returns here without calling
                // setDatas or notifyDataSetChanged.
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    finishLoadMore(false);
                    if (isSendPv && !TextUtils.isEmpty(tabName)) {
                        ReportHelper.reportPageView("3", "", tabName, time + "");
                    }
                    return;
                }

                if (isSendPv && !TextUtils.isEmpty(tabName)) {
                    ReportHelper.reportPageView("1", "", tabName, time + "");
                }
                // header item collecting all entries with top_coll "1"
                HomeSectionItem titleTopicItem = new HomeSectionItem();
                titleTopicItem.type = 12;
                titleTopicItem.newTopicData = new ArrayList<>();
                // For example, 10 entries on page 1 with none marked "1" give rows for entries 0
                // to 6, then the type-2 row, then entries 7 to 9, for 11 rows in all.
                for (int i = 0; i < response.getData().size(); i++) {
                    HomePageResponse.DataBeanX dataBean = response.getData().get(i);
                    // A row is created for every entry, but it is added only in the else branch.
                    HomeSectionItem topicItem = new HomeSectionItem();
                    if (TextUtils.equals(dataBean.getTop_coll(), "1")) {
                        titleTopicItem.newTopicData.add(dataBean);
                    } else {
                        // every other entry becomes its own item
                        topicItem.type = 10;
                        topicItem.newTopicData = new ArrayList<>();
                        topicItem.newTopicData.add(dataBean);
                        dataList.add(topicItem);
                    }

                    // on the first page an extra item is inserted after the seventh entry
                    if (page == 1 && response.getData().size() >= 7 && i == 6) {
                        HomeSectionItem btnItem = new HomeSectionItem();
                        btnItem.type = 2;
                        dataList.add(btnItem);
                    }
                }
                // The header goes in only on page 1, so entries marked "1" on later pages are
                // collected here but never shown.
                if (titleTopicItem.newTopicData.size() > 0 && page == 1) {
                    // Inserted at index 0 after the loop so the header sits above the single rows
                    // and the extra row.
                    dataList.add(0, titleTopicItem);
                }
                mVerAdapter.setDatas(dataList);
                mVerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (isSendPv && !TextUtils.isEmpty(tabName)) {
                    long time = System.currentTimeMillis() - start;
                    // An error code of -2 reports "2" with no message. Any other code reports "4"
                    // with the error message.
                    if (errorCode == -2) {
                        ReportHelper.reportPageView("2", "", tabName, time + "");
                    } else {
                        ReportHelper.reportPageView("4", errorMessage, tabName, time + "");
                    }
                }
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again.
                if (page > 1) {
                    page--;
                }
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The arguments are read back in onActivityCreated: "forceLoad" decides whether to load at
     * once, and "tabName" goes to the adapter and the reports.
     */
    public static TopicListFragment newInstance(boolean isRefresh, String tabName) {
        Bundle data = new Bundle();
        data.putBoolean("forceLoad", isRefresh);
        data.putString("tabName", tabName);
        TopicListFragment fragment = new TopicListFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Needs the views and adapter from onActivityCreated, and skips the call if any load has
        // already started.
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewCreated = true;
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean("forceLoad");
            tabName = getArguments().getString("tabName");

        }
        initView();
        if (forceLoad) {
            loadData(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f2surety_stall;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated, so events stop once the views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Incremented before the request, because loadData reads page when it builds the call.
        page++;
        loadData(false);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        loadData(false);

    }

    @Subscribe
    public void onEvent(String s) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(s, "DOUBLE_CLICK_REFRESH")) {
            if (rcyv != null) {
                rcyv.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @OnClick(R.id.dCye)
    public void retryClick() {
        // Retry reloads from page 1 and reports the page view, unlike a pull-to-refresh.
        page = 1;
        loadData(true);
    }
}
