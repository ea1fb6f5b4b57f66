/*
 * Builds the explore tab as one flat list of HomeSectionItem rows, each tagged with an exploreType
 * number, and hands it to ExploreAdapter. A load clears the list and first adds the locally built
 * rows: a header, a topic row, a second header and, if any exist, merged play history. It then
 * requests the discovery page and appends the server rows in a fixed order. Loads start from
 * lazyLoad, from the forceLoad argument, from pull-to-refresh, from the retry button or from a
 * DOUBLE_CLICK_REFRESH event. On each resume the play-history row at index 3 is rebuilt a second
 * later, which relies on the three local rows always coming first.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.data.bean.MovieHomeCategoryResponse;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.mvc.fragment.BaseInitialFragment;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.adapter.ExploreAdapter;
import com.sy.syfoo.ui.widget.BetterRecyclerView;
import com.sy.syfoo.util.BeanConverter2;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.MainHandler;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeExploreFragment extends BaseInitialFragment implements OnRefreshListener,
        OnLoadMoreListener {
    @BindView(R.id.dbsu)
    View ly_progress;
    /**
     * Retry button, hidden at the start of each load and shown when the request fails or returns
     * no usable data; clicking it reaches retryClick.
     */
    @BindView(R.id.dCye)
    Button btnRetry;
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dcqS)
    BetterRecyclerView rcyv;
    /**
     * Created once in initview and reused by every load; setDataNotify and upHistoryData hand it
     * the current dataList.
     */
    private ExploreAdapter radioAdapter;
    /**
     * Rows in display order, created in initview, so no load may run before onActivityCreated has
     * called initview; upHistoryData reads and edits index 3 of this list.
     */
    private List<HomeSectionItem> dataList;
    /**
     * Set by loadData and never reset, so lazyLoad starts at most one load by itself; later loads
     * come from refresh, retry or the event.
     */
    private boolean load = false;
    /**
     * Copied from the arguments in onActivityCreated and cleared again by loadData.
     */
    private boolean forceLoad=false;
    /**
     * Set in onActivityCreated; until then lazyLoad returns at once, since the bound views and
     * dataList are not ready.
     */
    private boolean viewCreated = false;

    @Override
    public void setViewText() {
    }

    Unbinder unBind;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.i10merged_choices, container, false);
        // Binds the @BindView fields to views in the inflated layout and keeps the returned
        // Unbinder in unBind.
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Skipped until onActivityCreated has set up the views, and after the first load.
        if (!viewCreated) return;
        if (!load) {
            // The report call fires only when lazyLoad itself starts a load, not on refresh, retry
            // or a forced load.
            ReportHelper.reportSimpleZ();
            loadData();
        }
    }


    /**
     * Stores forceLoad in the arguments; onActivityCreated reads them with getArguments() and no
     * null check, so the fragment has to be created through this method.
     */
    public static HomeExploreFragment newInstance(boolean forceLoad) {
        Bundle args = new Bundle();
        args.putBoolean("forceLoad",forceLoad);
        HomeExploreFragment fragment = new HomeExploreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initview() {
        dataList = new ArrayList<>();
        // Only the refresh listener is set and load-more is turned off, so the load-more gesture
        // does not lead to onLoadMore.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views cached and gives this list its own view pool
        // rather than a shared one.
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rcyv.setLayoutManager(linearLayoutManager);
        radioAdapter = new ExploreAdapter(mActivity);
        rcyv.setAdapter(radioAdapter);
    }

    private void initLocalData() {
        // Fixed rows come first: a title row (exploreType 0), a topic row (6) whose label joins
        // two localized strings with a space, and a header (0, type 1) with a more label; all
        // texts come from LocaleTextManager by index.
        HomeSectionItem topicTitle = new HomeSectionItem();
        topicTitle.exploreType = 0;
        topicTitle.secdisplayname =LocaleTextManager.getInstance().getStringByIndex(717);
        dataList.add(topicTitle);
        HomeSectionItem topicItem = new HomeSectionItem();
        topicItem.exploreType = 6;
        topicItem.secdisplayname = LocaleTextManager.getInstance().getStringByIndex(124) + " " +
                LocaleTextManager.getInstance().getStringByIndex(706);
        topicItem.exploreTitleRes = R.drawable.f9service_grumpily;
        dataList.add(topicItem);
        HomeSectionItem exploreItem = new HomeSectionItem();
        exploreItem.exploreType = 0;
       exploreItem.type = 1;
       exploreItem.moreTitle =LocaleTextManager.getInstance().getStringByIndex(238);
        exploreItem.secdisplayname =LocaleTextManager.getInstance().getStringByIndex(101);
        exploreItem.exploreTitleRes = R.drawable.l7control_vendor;
        dataList.add(exploreItem);
        // Play history comes from two sources, the DataManager list converted by BeanConverter2
        // and MovieDownloadManager's list; a null or empty source is skipped and the rest are
        // appended into one list.
        ArrayList<MovieHistory> dataLists = new ArrayList();
        List<MovieHistory> dataLocalHistryLists = BeanConverter2.toPlayHistoryEntities(DataManager.getInstance().getHistoryList());
        if (dataLocalHistryLists != null &&
                dataLocalHistryLists.size() > 0) {
            dataLists.addAll(dataLocalHistryLists);
        }
        List<MovieHistory> dataLocalMoivesLists = MovieDownloadManager.getInstance().getPlayHistory();
        if (dataLocalMoivesLists != null &&
                dataLocalMoivesLists.size() > 0) {
            dataLists.addAll(dataLocalMoivesLists);
        }
        // Sorted by save date and added as the fourth row (index 3) only when the merged list is
        // non-empty; with no history, three local rows precede the server rows.
        if (dataLists.size() > 0) {
            BeanConverter2.sortBySaveDate(dataLists);
            HomeSectionItem historyItem = new HomeSectionItem();
            historyItem.exploreType = 5;
            historyItem.historyData = dataLists;
            dataList.add(historyItem);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is skipped when already registered, since EventBus rejects a second
        // registration of the same subscriber with an exception; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewCreated = true;
        forceLoad = getArguments().getBoolean("forceLoad");
        // initview must precede loadData, because loadData clears and refills dataList and ends
        // with the adapter that initview creates.
        initview();
        if (forceLoad){
            loadData();
        }
    }

    private void loadData() {
        // Marks the fragment loaded and clears any pending forced load before the request goes
        // out.
        load = true;
        forceLoad = false;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // The whole list is rebuilt on every load: local rows are added again before the request,
        // and the server rows are appended in the callback.
        dataList.clear();
        initLocalData();
        // Both callbacks hide the progress view and end any running refresh or load-more animation
        // before handling the result.
        ApiClient.getDiscoveryPage(new ResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                Log.d("xxxutils", msg);
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore();
                // On failure only the retry button is shown; setDataNotify is not called on this
                // path.
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String json) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore();
                MovieHomeCategoryResponse movieHomeCategoryResponse = JsonUtils.parseObject(json, MovieHomeCategoryResponse.class);
                // Server rows are appended in this order: movie feature rows, TV feature rows, an
                // ad slot, movie genres, TV genres and big hits; each helper except addADData
                // skips its section when the data is null or empty.
                if (movieHomeCategoryResponse != null && movieHomeCategoryResponse.getData() != null) {
                    MovieHomeCategoryResponse.DataBean bean = movieHomeCategoryResponse.getData();
                    rcyv.setVisibility(View.VISIBLE);
                    addMovieTvData(bean.getTs_m(), "mtype");
                    addMovieTvData(bean.getTs_t(), "tttype");
                    addADData();
                    addMovieTvGenres(bean.getM_genres(), "M");
                    addMovieTvGenres(bean.getT_genres(), "T");
                    addBigHitsData(bean.getBighits());
                } else {
                    // With no parsed data the list is hidden and retry is shown, but setDataNotify
                    // below still runs, handing over only the local rows.
                    rcyv.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                }
                setDataNotify();
            }
        });
    }

    /**
     * Adds a title row (exploreType 0) named after the genre group and a genre row (7) whose
     * data_type is the passed value, M or T at the call sites; nothing is added for a null or
     * empty group.
     */
    private void addMovieTvGenres(MovieHomeCategoryResponse.GenresBean genresBean, String value) {
        if (genresBean != null && genresBean.getData() != null && genresBean.getData().size() > 0) {
            HomeSectionItem homeItem = new HomeSectionItem();
            homeItem.exploreType = 0;
            homeItem.secdisplayname = genresBean.getName();
            dataList.add(homeItem);
            HomeSectionItem exploreItem = new HomeSectionItem();
            exploreItem.exploreType = 7;
            exploreItem.data_type = value;
            exploreItem.exploreGenresData = genresBean.getData();
            dataList.add(exploreItem);
        }
    }

    /**
     * Adds a title row (0) and a tag row (3) with data_type S; nothing is added when there is no
     * big-hits data.
     */
    private void addBigHitsData(MovieHomeCategoryResponse.BighitsBean tsBean) {
        if (tsBean != null && tsBean.getData() != null && tsBean.getData().size() > 0) {
            HomeSectionItem ts_item = new HomeSectionItem();
            ts_item.exploreType = 0;
            ts_item.secdisplayname = tsBean.getName();
            dataList.add(ts_item);
            HomeSectionItem exploreItem = new HomeSectionItem();
            exploreItem.exploreType = 3;
            exploreItem.data_type = "S";
            exploreItem.exploreTagData = tsBean.getData();
            dataList.add(exploreItem);

        }

    }

    /**
     * Always adds one ad row (exploreType 8) with no data, even when the rows around it were
     * skipped.
     */
    private void addADData() {
        HomeSectionItem exploreItem = new HomeSectionItem();
        exploreItem.exploreType = 8;
        dataList.add(exploreItem);
    }


    /**
     * Each non-empty section yields two rows: a header (exploreType 1) carrying the section's opid
     * as mlist_id, its see-all text and the tab type, then a content row (2) holding its own list
     * of the items, so later changes to tsBean's list do not reach featureData.
     */
    private void addMovieTvData(MovieHomeCategoryResponse.TsBean tsBean, String tab_type) {
        if (tsBean != null && tsBean.getData() != null && tsBean.getData().size() > 0) {
            HomeSectionItem ts_title_item = new HomeSectionItem();
            ts_title_item.exploreType = 1;
            ts_title_item.exploreTitleRes = R.drawable.i22change_table;
            ts_title_item.secdisplayname = tsBean.getName();
            ts_title_item.mlist_id = tsBean.getOpid();
            ts_title_item.moreTitle = tsBean.getSeeall();
            ts_title_item.videoType = tab_type;
            ts_title_item.data_type = "1";
            dataList.add(ts_title_item);

            HomeSectionItem exploreItem = new HomeSectionItem();
            exploreItem.exploreType = 2;
            exploreItem.secdisplayname = tsBean.getName();
            exploreItem.featureData = new ArrayList<>();
            exploreItem.featureData.addAll(tsBean.getData());
            exploreItem.videoType = tab_type;
            exploreItem.display_type = "1";
            exploreItem.data_type = "1";
            dataList.add(exploreItem);
        }

    }

    /**
     * Hands the current list to the adapter, scrolls the list down by one pixel, then redraws
     * every row.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        rcyv.scrollBy(0, 1);
        radioAdapter.notifyDataSetChanged();
    }

    private void finishLoadMore() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @OnClick(R.id.dCye)
    public void retryClick() {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Subscribe
    public void onEvent(String from) {
        // Reacts only while this fragment is marked visible to the user and the posted string is
        // DOUBLE_CLICK_REFRESH; other String events are ignored.
        if (getUserVisibleHint()&&TextUtils.equals(from, "DOUBLE_CLICK_REFRESH")) {
            if (rcyv != null) {
                rcyv.scrollToPosition(0);
                // autoRefresh starts the refresh animation and, through the listener set in
                // initview, calls onRefresh and so loadData.
                smartRefreshLayout.autoRefresh();
            }

        }
    }
    /**
     * Rebuilds play history one second after each resume on the main handler, from the same two
     * sources as initLocalData. If index 3 already holds a history row (exploreType 5), only its
     * data is swapped and that one row is redrawn; otherwise a new history row is inserted there
     * and the full list is pushed to the adapter again.
     */
    private void upHistoryData() {
        MainHandler.getHandler(getContext()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fewer than four rows means index 3 does not exist yet; for example, a list
                // holding only the three local rows returns here.
                if (dataList.size() < 4) return;
                ArrayList<MovieHistory> dataLists = new ArrayList();
                List<MovieHistory> dataLocalHistryLists = BeanConverter2.toPlayHistoryEntities(DataManager.getInstance().getHistoryList());
                if (dataLocalHistryLists != null &&
                        dataLocalHistryLists.size() > 0) {
                    dataLists.addAll(dataLocalHistryLists);
                }
                List<MovieHistory> dataLocalMoivesLists = MovieDownloadManager.getInstance().getPlayHistory();
                if (dataLocalMoivesLists != null &&
                        dataLocalMoivesLists.size() > 0) {
                    dataLists.addAll(dataLocalMoivesLists);
                }
                if (dataLists.size() > 0) {
                    BeanConverter2.sortBySaveDate(dataLists);
                }
                HomeSectionItem item = dataList.get(3);
                if (item.exploreType == 5) {
                    item.historyData = dataLists;
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(3);
                    }
                } else {
                    // Example: with no history at load time, index 3 holds the first server row
                    // (exploreType 1 when movie data came back), so a history row is inserted
                    // before it; this also happens when dataLists is empty, giving a history row
                    // with no entries.
                    HomeSectionItem exploreItem = new HomeSectionItem();
                    exploreItem.exploreType = 5;
                    exploreItem.historyData = dataLists;
                    dataList.add(3, exploreItem);
                    radioAdapter.setDatas(dataList);
                    radioAdapter.notifyDataSetChanged();
                }
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        upHistoryData();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Casts the host to MainActivity, so this fragment may only be attached to that activity.
        if (isVisibleToUser && getActivity() != null) {
            ((MainActivity) getActivity()).changeSearchTags();
        }
    }


}
