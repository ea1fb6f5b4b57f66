/*
 * Shows a paged, pull-to-refresh list of trailers from ApiClient.getFeatureSpecial and reports
 * timing for first and retried loads. onActivityCreated reads the arguments, registers on EventBus
 * and builds the adapter with an item-click handler. That handler reports the click and opens
 * VideoTrailerActivity with the whole list. Refresh and retry reset page to 1, load-more
 * increments it, and a failed load rolls it back. Each successful page's trailers are appended to
 * one list shared by the adapter and the click handler.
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
import com.sy.syfoo.data.bean.TrailerResponse;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.activity.VideoTrailerActivity;
import com.sy.syfoo.ui.adapter.TrailerAdapter;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrailerFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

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
     * Starts at 1. Page 1 clears the list before new trailers are added.
     */
    private int page = 1;
    private int page_size = 30;
    /**
     * Comes from the "forceLoad" argument and is cleared by each load, so it triggers only the
     * immediate load in onActivityCreated.
     */
    private boolean forceLoad;
    private TrailerAdapter mVerAdapter;
    private ArrayList<TrailerResponse.TrailerBean> dataList;
    /**
     * Set when any load starts and never reset, so lazyLoad fires at most once.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    private String tabName;

    @Override
    protected void setViewText() {
    }

    /**
     * Always stops the load-more animation. Passing false also marks that there is no more data.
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
     * The click handler reads dataList, so a position must index the same list the adapter was
     * given.
     */
    private void initView() {
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcyv.setLayoutManager(layoutManager);
        mVerAdapter = new TrailerAdapter(getActivity());
        rcyv.setAdapter(mVerAdapter);
        mVerAdapter.setOnClickListener(new TrailerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click is reported only when tabName is set, but the activity opens either
                // way if the fragment is still attached.
                if (!TextUtils.isEmpty(tabName)) {
                    ReportHelper.reportDetailClick(tabName, "6", dataList.get(position).getYid(), dataList.get(position).getName(), "4", "", "", "");
                }
                if (getActivity() != null) {
                    VideoTrailerActivity.startMyActivity(getActivity(), position, dataList, "1");
                }
            }
        });
    }

    /**
     * Only the first load and retry pass isSendPv as true. Here the page view is reported even if
     * tabName is null, because no tabName check is made.
     */
    private void loadData(final boolean isSendPv) {
        load = true;
        forceLoad = false;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        final long start = System.currentTimeMillis();
        ApiClient.getFeatureSpecial(page, page_size, new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                long time = System.currentTimeMillis() - start;
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    dataList.clear();
                }
                finishRefresh();
                finishLoadMore(true);
                ly_progress.setVisibility(View.GONE);
                TrailerResponse response = JsonUtils.parseObject(content, TrailerResponse.class);
                // Only a null trailer list counts as empty. An empty list takes the else branch,
                // reports "1" and adds nothing.
                if (response == null || response.getData() == null || response.getData().getTrailer() == null) {
                    finishLoadMore(false);
                    if (isSendPv) {
                        ReportHelper.reportPageView("3", "", tabName, time + "");
                    }
                } else {

                    if (isSendPv) {
                        ReportHelper.reportPageView("1", "", tabName, time + "");
                    }
                    // Appended to dataList and then passed to the adapter again, so the adapter
                    // and the click handler share one list.
                    dataList.addAll(response.getData().getTrailer());
                    mVerAdapter.setDatas(dataList);
                    mVerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (isSendPv) {
                    long time = System.currentTimeMillis() - start;
                    // Error code -2 reports "2". Other codes report "4" with the message.
                    if (errorCode == -2) {
                        ReportHelper.reportPageView("2", "", tabName, time + "");
                    } else {
                        ReportHelper.reportPageView("4", errorMessage, tabName, time + "");
                    }
                }
                // Rolls back the increment from onLoadMore, so the same page is requested next
                // time.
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
     * once, and "tabName" is used for reports.
     */
    public static TrailerFragment newInstance(boolean isRefresh, String tabName) {
        Bundle data = new Bundle();
        data.putBoolean("forceLoad", isRefresh);
        data.putString("tabName", tabName);
        TrailerFragment fragment = new TrailerFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Waits until onActivityCreated has built the adapter, and does nothing after any load has
        // started.
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, hence the check.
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
        // Balances the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Incremented before the request because loadData reads page.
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
        // Only "DOUBLE_CLICK_REFRESH" acts, and only while this fragment and its parent both have
        // a visible hint. It scrolls to the top and starts autoRefresh.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(s, "DOUBLE_CLICK_REFRESH")) {
            if (rcyv != null) {
                rcyv.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @OnClick(R.id.dCye)
    public void retryClick() {
        // Reloads from page 1 and, unlike refresh, reports the page view.
        page = 1;
        loadData(true);
    }
}
