/*
 * Shows a paged home feed of sections in a RecyclerView with pull-to-refresh and load-more. Each
 * load uses either a response handed in through the arguments or a network page from ApiClient.
 * dealWithData flattens each response section into HomeSectionItem rows in dataList, which
 * setDataNotify passes to RadioAdapter. The first load runs from onActivityCreated when forceLoad
 * is set, or later from lazyLoad. A section's "more" click fetches that section's next page and
 * refreshes only its row. The RxBus and EventBus listeners start in onActivityCreated and stop in
 * onDestroyView.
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
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.data.bean.PlaylistDetailResponse;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.event.MovieRemove;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.mvc.fragment.BaseInitialFragment;
import com.sy.syfoo.ui.adapter.RadioAdapter;
import com.sy.syfoo.ui.widget.BetterRecyclerView;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.BeanConverter2;
import com.sy.syfoo.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the refresh layout's refresh and load-more listener and as the adapter's per-section
 * "more" click listener.
 */
public class MovieHomeFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener
        , RadioAdapter.OnMoreClickListener
{
    /**
     * The four view fields are filled by ButterKnife in onCreateView and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dcqS)
    BetterRecyclerView recyclerView;
    @BindView(R.id.dbsu)
    View ly_progress;
    @BindView(R.id.dCye)
    Button btnRetry;

    /**
     * Binding handle from ButterKnife.bind; its unbind nulls the view fields and drops the retry
     * click listener.
     */
    Unbinder unBind;

    private RadioAdapter radioAdapter;
    /**
     * Flat row list shared with the adapter; created in initview, so it is null until
     * onActivityCreated has run.
     */
    private List<HomeSectionItem> dataList;

    /**
     * One-based page number: onRefresh and retryClick reset it to 1, onLoadMore adds one, and a
     * failed request takes the increment back.
     */
    private int page = 1;
    private int pagesize = 30;
    /**
     * Set by every loadData call and never cleared, so lazyLoad can trigger at most one load.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    private boolean forceLoad;
    private String tabName;
    /**
     * Response passed in through the arguments; while non-null, loadData builds rows from it
     * instead of calling the network. Refresh, load-more and double-click clear it so later loads
     * fetch fresh data.
     */
    private HomePageResponse mMovieHomeBean;
    private Subscription busSubscription;

    @Override
    public void setViewText() {

    }

    /**
     * Does nothing before onActivityCreated, because viewCreated is still false then, and nothing
     * after any load has run.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // re-created view from failing here.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        this.viewCreated = true;

        if (getArguments() != null) {
            this.forceLoad = getArguments().getBoolean("forceLoad");
            this.tabName = getArguments().getString("tabName");
            this.mMovieHomeBean = (HomePageResponse) getArguments().getSerializable("netData");
        }

        // Must run before loadData, because it creates dataList and the adapter that dealWithData
        // and setDataNotify use.
        initview();

        if(forceLoad){
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.i10merged_choices, container, false);
        unBind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Makes only the first title row of a page-1 build type -3; every later title is type 3,
     * including every title on pages after the first.
     */
    private boolean firstTitle = true;

    private void initview() {
        toSubscribeEvents();
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // The view cannot take focus, nested scrolling is off, and up to 300 off-screen rows keep
        // their views before they go to the pool.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        // A new pool for this list alone, so its recycled views are not shared with other lists.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        radioAdapter = new RadioAdapter(mActivity,1,tabName);
        radioAdapter.setOnMoreClick(this);
        recyclerView.setAdapter(radioAdapter);
    }

    /**
     * Events arrive on the main thread. The returned Subscription is kept so onDestroyView can
     * cancel it.
     */
    public void toSubscribeEvents() {
        busSubscription = RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // Null events are ignored. Any event that is not a MovieRemove is matched by its
                // toString value, and only "ShareData" has an effect.
                if (event != null) {
                    if(event instanceof MovieRemove){
                        MovieRemove removePosition = (MovieRemove) event;
                        // Removes the entry at the position and the one that follows it
                        if(dataList != null && dataList.size() > removePosition.position){
                            dataList.remove(removePosition.position);
                            // Checked again because the first removal can use up the list. For
                            // example, with size 3 and position 2, the first remove leaves size 2,
                            // so the second remove is skipped.
                            if (dataList.size() > removePosition.position)
                                dataList.remove(removePosition.position);
                        }
                    }else{
                        String param = event.toString();
                        if (TextUtils.equals(param, "ShareData")) {
                            if(radioAdapter != null)
                                radioAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        }).subscribe(RxBus.getScheduler());
    }

    /**
     * Marks the fragment as loaded and clears forceLoad first, so neither lazyLoad nor a forced
     * start repeats the load.
     */
    private void loadData() {
        load = true;
        forceLoad = false;
        //首页提前加载的数据， 不需要再重新加载
        if(mMovieHomeBean != null){
            // dealWithData reads the current page, so a handed-in response used at page 1 also
            // gets the shortcut row and the divider.
            dealWithData(mMovieHomeBean);
            return;
        }
        // The spinner is shown only for network loads; the handed-in path builds rows without it.
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        ApiClient.getFeatureFlexT105(page, pagesize, new ResultCallback() {
            @Override
            public void onSuccess(int code, String data) {
                // Indicators are stopped before parsing, so they end even when the page turns out
                // empty.
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // On page 1 the old rows are cleared and the empty list is pushed, so a refresh
                // replaces the feed rather than appending to it.
                if (page == 1) {
                    dataList.clear();
                    setDataNotify();
                }
                HomePageResponse movieHomeBean = JsonUtils.parseObject(data, HomePageResponse.class);
                // An unparseable or empty page ends paging: finishLoadMore(false) sets
                // no-more-data on the layout.
                if (movieHomeBean == null || movieHomeBean.getData() == null || movieHomeBean.getData().size() <= 0) {
                    finishLoadMore(false);
                    return;
                }
                dealWithData(movieHomeBean);
            }

            @Override
            public void onFailure(int status, String message) {
                // Takes back onLoadMore's increment, so the next load-more asks for the same page
                // again. For example, 3 becomes 4 and a failure returns it to 3, while page 1
                // stays 1.
                if (page > 1)
                    page = page - 1;
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (btnRetry != null)
                    btnRetry.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The null check covers callbacks that arrive after unbind has cleared the field.
     */
    private void finishRefresh() {
        if(smartRefreshLayout != null)
            smartRefreshLayout.finishRefresh();
    }

    /**
     * Passing false also marks the end of data. Passing true leaves the no-more-data state as it
     * was, because nothing here sets it back to false.
     */
    private void finishLoadMore(boolean hasMoreData) {
        if(smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasMoreData) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Appends rows for one response. Example on page 1 with a shortcut and sections [banner, A
     * (type 1), B (type 7)]: the shortcut is added, then the banner is put in front. A gets a -3
     * title, a content row and a divider, and B gets only a content row. The result is [banner,
     * shortcut, title A, A, divider, B].
     */
    private void dealWithData(HomePageResponse homePageResponse){
        if (page == 1) {
            firstTitle = true;
            // The shortcut row (type 11) is added only on page 1, before any section row.
            if (homePageResponse.getShortcut() != null && homePageResponse.getShortcut().size() > 0) {
                HomeSectionItem homeItem = new HomeSectionItem();
                homeItem.type = 11;
                homeItem.smallTagsData = homePageResponse.getShortcut();
                dataList.add(homeItem);
            }
        }
        for (int i = 0; i < homePageResponse.getData().size(); i++) {

            HomePageResponse.DataBeanX data2 = homePageResponse.getData().get(i);
            // Banner sections always go to index 0 and get no title or content row. With two
            // banners, the later one ends up first, and a banner on a later page still lands at
            // the top of the whole list.
            if (TextUtils.equals(data2.getSecname(), "banner")) {
                HomeSectionItem homeItem = new HomeSectionItem();
                homeItem.type = 4;
                homeItem.videoType = data2.getInfo_type();
                homeItem.data_type = data2.getData_type();
                homeItem.secname = data2.getSecname();
                homeItem.secdisplayname = data2.getName();
                homeItem.bannerData = data2.getData();
                dataList.add(0, homeItem);
                continue;
            }
            // When the CLOSE_18_MOVIE preference is true, sections of data type "4" are dropped
            // entirely.
            if (PrefUtil.getBoolean(mActivity,"CLOSE_18_MOVIE",false) && TextUtils.equals(data2.getData_type(),"4")) {
                continue;
            }
            // Data types 7, 9 and 10 get no title row
            if(!TextUtils.equals("7",data2.getData_type())
                    && !TextUtils.equals("9",data2.getData_type())
            && !TextUtils.equals("10",data2.getData_type())){
                HomeSectionItem tile = new HomeSectionItem();
                tile.mlist_id = data2.getPlaylist_key();
                if(firstTitle){
                    firstTitle = false;
                    tile.type = -3;
                }else{
                    tile.type = 3;
                }
                tile.videoType = data2.getInfo_type();
                tile.data_type = data2.getData_type();
                tile.secdisplayname = data2.getName();
                tile.secname = data2.getSecname();
                tile.open_mode = data2.getOpen_mode();

                // A section whose seeall is "1" carries seeall_value as its more title, on both
                // the title row and the content row.
                if(TextUtils.equals("1",data2.getSeeall())){
                    tile.moreTitle = data2.getSeeall_value();
                }
                dataList.add(tile);
            }


            // Every section that is not a banner and not dropped gets exactly one content row
            // (type 0).
            HomeSectionItem homeItem = new HomeSectionItem();
            homeItem.type = 0;
            homeItem.total = data2.getTotal();
            homeItem.cover = data2.getCover();
            homeItem.open_mode = data2.getOpen_mode();
            homeItem.mlist_id = data2.getPlaylist_key();
            homeItem.secdisplayname = data2.getName();
            homeItem.secname = data2.getSecname();
            homeItem.videoType = data2.getInfo_type();

            if(TextUtils.equals("1",data2.getSeeall())){
                homeItem.moreTitle = data2.getSeeall_value();
            }

            homeItem.display_type = data2.getDisplay_type();
            homeItem.data_type = data2.getData_type();

            // featureData comes from the first element's tvshow_info, or else its movies_20, and
            // filter_no records its size. Chart data is used only when the data list is empty.
            // With a non-empty data list whose first element has neither list, both stay unset.
            if (data2.getData() != null && data2.getData().size() > 0) {
                if (data2.getData().get(0).getTvshow_info() != null && data2.getData().get(0).getTvshow_info().size() > 0) {
                    homeItem.featureData = data2.getData().get(0).getTvshow_info();
                    homeItem.filter_no = homeItem.featureData.size();

                } else if (data2.getData().get(0).getMovies_20() != null && data2.getData().get(0).getMovies_20().size() > 0) {
                    homeItem.featureData = data2.getData().get(0).getMovies_20();
                    homeItem.filter_no = homeItem.featureData.size();
                }
            } else if (data2.getData_charts() != null && data2.getData_charts().size() > 0) {
                homeItem.featureChartsData = data2.getData_charts();
            }

            // For data types "5" and "9", bannerData holds the whole data list, and filter_no is
            // overwritten with that list's size.
            if(TextUtils.equals(data2.getData_type(),"5")
                    || TextUtils.equals(data2.getData_type(),"9")){
                homeItem.bannerData = data2.getData();
                if(homeItem.bannerData != null)
                    homeItem.filter_no = homeItem.bannerData.size();
            }

            homeItem.moreflag = data2.getMoreflag();

            dataList.add(homeItem);

            // The divider goes after the second section when there are two or more, or after the
            // only one. Because banners and dropped sections skip this check, no divider is added
            // when index 1 is one of them.
            if (page == 1) {
                if(homePageResponse.getData().size() >= 2 && i == 1){
                    HomeSectionItem homeDivder = new HomeSectionItem();
                    homeDivder.type = 2;
                    dataList.add(homeDivder);
                }else if(homePageResponse.getData().size() < 2 && homePageResponse.getData().size() -1 == i){
                    HomeSectionItem homeDivder = new HomeSectionItem();
                    homeDivder.type = 2;
                    dataList.add(homeDivder);
                }
            }
        }
        setDataNotify();
    }

    /**
     * Passes the same list instance to the adapter, then forces a full rebind.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        // Scroll by one pixel before notifying the adapter
        recyclerView.scrollBy(0, 1);
        radioAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears the handed-in response so that the next page comes from the network.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mMovieHomeBean = null;
        page = page + 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mMovieHomeBean = null;
        page = 1;
        loadData();
    }

    /**
     * Loads the next page of one section. videoType picks the endpoint, and each request asks for
     * 9 items using the row's page and filter_no. After a parsed response, the row's page
     * advances, items are appended, moreflag becomes "0" on an empty page or when the total is
     * reached, and only this row is refreshed.
     */
    @Override
    public void onClick(HomeSectionItem homeItem, int position) {
        Log.d(TAG, "onClick: ---------------->position:"+position
                +"                        page:"+homeItem.page);
        // Star sections get their items converted and appended to bannerData rather than
        // featureData.
        if(TextUtils.equals(homeItem.videoType,"startype")){
            ApiClient.getStarListMore(homeItem.page, 9, homeItem.mlist_id
                    ,homeItem.filter_no,new ResultCallback() {
                        @Override
                        public void onSuccess(int code, String data) {
                            PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(data, PlaylistDetailResponse.class);
                            // When parsing fails, the row's page stays the same and the row is not
                            // refreshed.
                            if (playlistDetailResponse == null || playlistDetailResponse.getData() == null) {
                                return;
                            }
                            homeItem.page++;
                            List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info = playlistDetailResponse.getData().getStars_info();
                            if (tvshow_info.size() == 0) {
                                homeItem.moreflag = "0";
                                radioAdapter.notifyItemChanged(position);
                                return;
                            }
                            homeItem.bannerData.addAll(BeanConverter2.toMovieSections(tvshow_info));
                            // Compares the total with the accumulated list size, not with the new
                            // items. For example, a total of 20 with 18 held plus 2 received gives
                            // 20, so moreflag becomes "0".
                            if (playlistDetailResponse.getData().getTotal() == homeItem.bannerData.size()) {
                                homeItem.moreflag = "0";
                            }
                            radioAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onFailure(int status, String message) {
                            // On failure the row is refreshed with its page and items unchanged.
                            if(radioAdapter != null)
                                radioAdapter.notifyItemChanged(position);
                        }
                    });
        }else if(TextUtils.equals(homeItem.videoType,"mtype")){
            // "mtype" sections append movies_info to featureData.
            ApiClient.getMlistMore(homeItem.page
                    , 9, homeItem.mlist_id, homeItem.filter_no, new ResultCallback() {
                        @Override
                        public void onSuccess(int code, String data) {
                            Log.d(TAG,"End Time"+System.currentTimeMillis());
                            PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(data, PlaylistDetailResponse.class);
                            if (playlistDetailResponse == null || playlistDetailResponse.getData() == null) {
                                return;
                            }
                            homeItem.page++;
                            List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies_info
                                    = playlistDetailResponse.getData().getMovies_info();
                            if (movies_info.size() == 0) {
                                homeItem.moreflag = "0";
                                radioAdapter.notifyItemChanged(position);
                                return;
                            }
                            homeItem.featureData.addAll(movies_info);
                            if (playlistDetailResponse.getData().getTotal() == homeItem.featureData.size()) {
                                homeItem.moreflag = "0";
                            }
                            radioAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onFailure(int status, String message) {
                            if(radioAdapter != null)
                                radioAdapter.notifyItemChanged(position);
                        }
                    });
        }else {
            // Every other videoType uses the tvshow_info list and appends it to featureData.
            ApiClient.getTtlistMore(homeItem.page, 9,homeItem.mlist_id,homeItem.filter_no
                    ,new ResultCallback() {
                        @Override
                        public void onSuccess(int code, String data) {
                            PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(data, PlaylistDetailResponse.class);
                            if (playlistDetailResponse == null || playlistDetailResponse.getData() == null) {
                                return;
                            }
                            homeItem.page++;
                            List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info = playlistDetailResponse.getData().getTvshow_info();
                            if (tvshow_info.size() == 0) {
                                homeItem.moreflag = "0";
                                radioAdapter.notifyItemChanged(position);
                                return;
                            }
                            homeItem.featureData.addAll(tvshow_info);
                            if (playlistDetailResponse.getData().getTotal() == homeItem.featureData.size()) {
                                homeItem.moreflag = "0";
                            }
                            radioAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onFailure(int status, String message) {
                            if(radioAdapter != null)
                                radioAdapter.notifyItemChanged(position);
                        }
                    });
        }

    }

    /**
     * Reloads from the first page through the same path as the initial load.
     */
    @OnClick(R.id.dCye)
    public void retryClick() {
        page = 1;
        loadData();
    }

    /**
     * The fragment reads these argument keys back in onActivityCreated; "netData" may be null, and
     * then the first load goes to the network.
     */
    public static MovieHomeFragment newInstance(boolean load,HomePageResponse homePageResponse,String tabName) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("forceLoad", load);
        bundle.putString("tabName", tabName);
        bundle.putSerializable("netData", homePageResponse);
        MovieHomeFragment fragment = new MovieHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * If the row at position is already a history row (type 1), it gets the fresh history or is
     * removed when the history is empty. Otherwise a new history row is inserted there, but only
     * when history exists. A position at or past the end changes nothing.
     */
    private void insertHistoryDataPos(int position) {
        if(dataList.size() <= position){
            return;
        }
        HomeSectionItem historyDataItem = dataList.get(position);
        // History from DataManager is converted and sorted by save date before use.
        ArrayList historyData = BeanConverter2.toPlayHistoryEntities(DataManager.getInstance().getHistoryList());
        if (historyData != null) {
            BeanConverter2.sortBySaveDate(historyData);
        }
        if (historyDataItem.type == 1) {
            if (historyData != null && historyData.size() > 0) {
                historyDataItem.historyData = historyData;
            } else {
                dataList.remove(position);
            }
        } else {
            if (historyData != null && historyData.size() > 0) {
                ArrayList his = new ArrayList<>();
                // The new row keeps at most the first 9 sorted entries.
                if (historyData.size() > 9) {
                    for (int i = 0; (i < historyData.size()) && (i < 9); i++) {
                        his.add(historyData.get(i));
                    }
                } else {
                    his.addAll(historyData);
                }
                HomeSectionItem history = new HomeSectionItem();
                history.type = 1;
                history.historyData = his;
                dataList.add(position, history);
            }
        }
    }

    /**
     * Puts history after the leading rows. The banner is checked only at index 0 and the shortcut
     * at index 0 or 1, giving slot 2 when both are present, 1 when one is, and 0 otherwise.
     */
    private void upHistoryData() {

        if (dataList != null && dataList.size() > 0) {
            boolean hasBanner = false;
            boolean hasShortCut = false;

            if (dataList.get(0).type == 4) {
                hasBanner = true;
            } else if (dataList.get(0).type == 11) {
                hasShortCut = true;
            }

            if (dataList.size() > 1) {
                if (dataList.get(1).type == 11) {
                    hasShortCut = true;
                }
            }

            if (hasShortCut && hasBanner) {
                insertHistoryDataPos(2);
            } else if (hasShortCut || hasBanner) {
                insertHistoryDataPos(1);
            } else {
                insertHistoryDataPos(0);
            }
            setDataNotify();

        }

    }

    @Subscribe
    public void onEvent(String postItem) {
        // Acts only while both this fragment and its parent report themselves visible to the user.
        if(getParentFragment().getUserVisibleHint() && getUserVisibleHint()){
            if (TextUtils.equals(postItem, "DOUBLE_CLICK_REFRESH")) {
                if (recyclerView != null) {
                    mMovieHomeBean = null;
                    recyclerView.scrollToPosition(0);
                    // autoRefresh makes the layout call onRefresh, which reloads from page 1.
                    smartRefreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations made in onActivityCreated and initview; a re-created view
        // registers both again.
        EventBus.getDefault().unregister(this);
        if (busSubscription != null && !busSubscription.isUnsubscribed()) {
            busSubscription.unsubscribe();
        }
    }
}
