/*
 * Shows one tab of a paged, sectioned feed in a pull-to-refresh list. newInstance supplies the
 * endpoint, filter params, tab name and background colour, and loadData fetches a page whose JSON
 * dealWithData flattens into HomeSectionItem rows for RadioAdapter. Loading starts in
 * onActivityCreated when forceLoad is set, or through lazyLoad once the view exists. Refresh
 * resets page to 1, load-more increments it, and a failed load-more decrements it again.
 * Per-section "more" clicks from the adapter page into that row's own list, while one ExoPlayer
 * shared with the adapter follows visibility and lifecycle.
 */
package com.sy.syfoo.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.data.bean.FlexHomeResponse;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.data.bean.PlaylistDetailResponse;
import com.sy.syfoo.data.event.MovieRemove;
import com.sy.syfoo.mvc.fragment.BaseInitialFragment;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.adapter.RadioAdapter;
import com.sy.syfoo.ui.widget.BetterRecyclerView;
import com.sy.syfoo.util.BeanConverter2;
import com.sy.syfoo.util.ChannelUtil;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Besides being a fragment, this class is the refresh, load-more and section "more" listener, so
 * all three paging paths end in the same loadData or onClick code.
 */
public class TabListFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener, RadioAdapter.OnMoreClickListener {
    /**
     * Log tag for the start and end timestamps printed around the section "more" requests in
     * onClick.
     */
    public static final String TAG = "wtf";

    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unBind;

    @BindView(R.id.dePO)
    RelativeLayout rootView;
    @BindView(R.id.dcqS)
    BetterRecyclerView recyclerView;
    @BindView(R.id.dbsu)
    View ly_progress;
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dCye)
    Button btnRetry;

    /**
     * Flattened rows handed to the adapter. Created in initview, cleared on a successful page-1
     * response and appended to by dealWithData, except banner rows, which go to index 0.
     */
    private List<HomeSectionItem> dataList;
    private RadioAdapter radioAdapter;
    /**
     * One-based page sent by loadData. Refresh and retry set it to 1, onLoadMore increments it
     * before the request, and onFailure undoes that increment when it is above 1.
     */
    private int page = 1;
    /**
     * Fixed page size sent with every feed request.
     */
    private int pagesize = 30;
    /**
     * Set by the first loadData call, so lazyLoad starts at most one automatic load for this
     * fragment.
     */
    private boolean load = false;
    /**
     * Read from the arguments; when true, onActivityCreated loads immediately instead of waiting
     * for lazyLoad. loadData clears it.
     */
    private boolean forceLoad;
    /**
     * Set in onActivityCreated before initview, so lazyLoad never touches views before ButterKnife
     * has bound them.
     */
    private boolean viewCreated = false;
    private String tabName;
    private String tabUrl;
    /**
     * Filter params sent unchanged with every page request for this tab.
     */
    private ArrayList<FlexHomeResponse.Params> mParams;
    /**
     * Colour string for Color.parseColor. When null or empty, the root keeps its layout background
     * and the adapter gets Color.WHITE.
     */
    private String mBgColor;
    private SimpleExoPlayer mExoPlayer;
    private Subscription mSubscription;

    /**
     * True until the first title row is built. That row gets type -3 and every later title row
     * gets type 3. It is reset only when page 1 is processed, so later pages never produce a
     * second -3.
     */
    private boolean firstTitle = true;

    /**
     * Packs every setting into the argument Bundle so it survives fragment recreation.
     * onActivityCreated reads it back with the same keys, so a key renamed here must be renamed
     * there too.
     */
    public static TabListFragment newInstance(String url, boolean forceLoad, String tabName, ArrayList<FlexHomeResponse.Params> params, String color) {

        Bundle args = new Bundle();
        args.putBoolean("forceLoad", forceLoad);
        args.putString("tabName", tabName);
        args.putString("tabUrl", url);
        args.putString("color", color);
        args.putSerializable("params", params);
        TabListFragment fragment = new TabListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the first load only when the views exist and no load has started yet. It passes true
     * so that load is reported as a page view.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated) {
            if (!load) {
                loadData(true);
            }
        }
    }

    @Override
    public void setViewText() {

    }

    /**
     * Turns one response page into rows. With sections [banner, A of data_type "1", B of "7"] on
     * page 1 plus shortcuts: the shortcut row gives [11], the banner goes in front for [4, 11],
     * and A adds title -3, content 0 and separator 2. B adds only content 0, giving [4, 11, -3, 0,
     * 2, 0].
     */
    private void dealWithData(HomePageResponse homePageResponse) {
        if (page == 1) {
            firstTitle = true;

            // The shortcut row is added only on the first page, so it appears once at the head of
            // the list.
            if (homePageResponse.getShortcut() != null && homePageResponse.getShortcut().size() > 0) {
                HomeSectionItem listItem = new HomeSectionItem();
                listItem.type = 11;
                listItem.smallTagsData = homePageResponse.getShortcut();
                dataList.add(listItem);
            }
        }

        for (int i = 0; i < homePageResponse.getData().size(); i++) {
            HomePageResponse.DataBeanX dataBeanX = homePageResponse.getData().get(i);
            // Banner sections become a type 4 row inserted at index 0, on any page, which puts
            // them above the shortcut row.
            if (TextUtils.equals(dataBeanX.getSecname(), "banner")) {//banner
                HomeSectionItem listItem = new HomeSectionItem();
                listItem.type = 4;
                listItem.videoType = dataBeanX.getInfo_type();
                listItem.data_type = dataBeanX.getData_type();
                listItem.secname = dataBeanX.getSecname();
                listItem.secdisplayname = dataBeanX.getName();
                listItem.bannerData = dataBeanX.getData();

                dataList.add(0, listItem);
            } else if (!PrefUtil.getBoolean(mActivity, "CLOSE_18_MOVIE", false) || !TextUtils.equals(dataBeanX.getData_type(), "4")) {// 屏蔽成人内容
                // Only data_type values "1" through "11" produce rows. Other values add nothing,
                // but they can still trigger the separator check below.
                if (TextUtils.equals("1", dataBeanX.getData_type()) || TextUtils.equals("2", dataBeanX.getData_type()) || TextUtils.equals("3", dataBeanX.getData_type()) || TextUtils.equals("4", dataBeanX.getData_type())
                        || TextUtils.equals("5", dataBeanX.getData_type()) || TextUtils.equals("6", dataBeanX.getData_type()) || TextUtils.equals("7", dataBeanX.getData_type()) || TextUtils.equals("8", dataBeanX.getData_type())
                        || TextUtils.equals("9", dataBeanX.getData_type()) || TextUtils.equals("10", dataBeanX.getData_type()) || TextUtils.equals("11", dataBeanX.getData_type())
                ) {
                    // Types "7", "9", "10" and "11" get a content row only. Every other accepted
                    // type gets a title row placed before its content row.
                    if (!TextUtils.equals("7", dataBeanX.getData_type()) && !TextUtils.equals("9", dataBeanX.getData_type())
                            && !TextUtils.equals("10", dataBeanX.getData_type()) && !TextUtils.equals("11", dataBeanX.getData_type())) {
                        HomeSectionItem listItem = new HomeSectionItem();
                        if (firstTitle) {
                            firstTitle = false;
                            listItem.type = -3;
                        } else {
                            listItem.type = 3;
                        }
                        listItem.mlist_id = dataBeanX.getPlaylist_key();
                        listItem.videoType = dataBeanX.getInfo_type();
                        listItem.data_type = dataBeanX.getData_type();
                        listItem.secdisplayname = dataBeanX.getName();
                        listItem.secname = dataBeanX.getSecname();
                        listItem.open_mode = dataBeanX.getOpen_mode();
                        // The "see all" text is copied only when seeall is "1". Otherwise
                        // moreTitle keeps its default.
                        if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                            listItem.moreTitle = dataBeanX.getSeeall_value();
                        }

                        dataList.add(listItem);
                    }

                    HomeSectionItem listItem = new HomeSectionItem();
                    listItem.type = 0;
                    listItem.total = dataBeanX.getTotal();
                    listItem.cover = dataBeanX.getCover();
                    listItem.link1 = dataBeanX.getLink1();
                    listItem.link2 = dataBeanX.getLink2();
                    listItem.subtitle = dataBeanX.getSubtitle();
                    listItem.open_mode = dataBeanX.getOpen_mode();
                    listItem.mlist_id = dataBeanX.getPlaylist_key();
                    listItem.secdisplayname = dataBeanX.getName();
                    listItem.secname = dataBeanX.getSecname();
                    listItem.videoType = dataBeanX.getInfo_type();
                    if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                        listItem.moreTitle = dataBeanX.getSeeall_value();
                    }
                    listItem.display_type = dataBeanX.getDisplay_type();
                    listItem.data_type = dataBeanX.getData_type();
                    // Item lists come from the first data element: tvshow_info is used if it is
                    // non-empty, otherwise movies_20. filter_no records how many items are already
                    // loaded, which onClick sends as its offset. Chart data is used only when data
                    // is null or empty.
                    if (dataBeanX.getData() != null && dataBeanX.getData().size() > 0) {
                        if (dataBeanX.getData().get(0).getTvshow_info() != null && dataBeanX.getData().get(0).getTvshow_info().size() > 0) {
                            listItem.featureData = dataBeanX.getData().get(0).getTvshow_info();
                            listItem.filter_no = listItem.featureData.size();
                        } else if (dataBeanX.getData().get(0).getMovies_20() != null && dataBeanX.getData().get(0).getMovies_20().size() > 0) {
                            listItem.featureData = dataBeanX.getData().get(0).getMovies_20();
                            listItem.filter_no = listItem.featureData.size();
                        }
                    } else if (dataBeanX.getData_charts() != null && dataBeanX.getData_charts().size() > 0) {
                        listItem.featureChartsData = dataBeanX.getData_charts();
                    }

                    // Types "5", "9" and "11" also carry the whole data list as bannerData. When
                    // that list is non-null, filter_no is overwritten with its size.
                    if ((TextUtils.equals(dataBeanX.getData_type(), "5") ||
                            TextUtils.equals(dataBeanX.getData_type(), "9")) ||
                            TextUtils.equals(dataBeanX.getData_type(), "11")) {
                        listItem.bannerData = dataBeanX.getData();
                        if (listItem.bannerData != null) {
                            listItem.filter_no = listItem.bannerData.size();
                        }
                    }

                    // The adapter reads moreflag to decide on a "more" control. onClick sets it to
                    // "0" once a section is exhausted.
                    listItem.moreflag = dataBeanX.getMoreflag();

                    dataList.add(listItem);
                }
                // On page 1 one separator row (type 2) is added after the section at index 1. With
                // a single section it goes after that section instead. It is skipped when that
                // section is a banner or is dropped by the adult filter.
                if (page == 1) {
                    if (homePageResponse.getData().size() >= 2 && i == 1) {
                        HomeSectionItem lastItem = new HomeSectionItem();
                        lastItem.type = 2;
                        dataList.add(lastItem);
                    } else if (homePageResponse.getData().size() < 2 && homePageResponse.getData().size() - 1 == i) {
                        HomeSectionItem lastItem = new HomeSectionItem();
                        lastItem.type = 2;
                        dataList.add(lastItem);
                    }
                }
            }
        }
        // Runs once per first-page load, after the rows are built.
        if (page == 1) {
            ChannelUtil.loadInviteInfo(getContext());
        }

        // Pushes the updated list to the adapter.
        setDataNotify();
    }

    /**
     * Needs the views bound in onCreateView and the arguments read in onActivityCreated, because
     * it reads mBgColor and tabName. It runs on each view creation and replaces dataList, the
     * adapter and the RxBus subscription.
     */
    private void initview() {
        toSubscribeEvents();
        if (!TextUtils.isEmpty(mBgColor)) {
            // A non-empty colour must be a format Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            rootView.setBackgroundColor(Color.parseColor(mBgColor));
        }
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen rows bound and gives this list its own recycled-view pool.
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The player is created once per fragment instance and reused across view recreation. It
        // is released only in onDestroy.
        if (mExoPlayer == null) {
            mExoPlayer = getExoPlayer();
        }

        // The adapter receives the tab name and the background colour as an int, with white as the
        // fallback.
        radioAdapter = new RadioAdapter(mActivity, 0, tabName, TextUtils.isEmpty(mBgColor) ? Color.WHITE : Color.parseColor(mBgColor));
        radioAdapter.setOnMoreClick(this);
        radioAdapter.setExoPlayer(mExoPlayer);
        recyclerView.setAdapter(radioAdapter);
    }

    /**
     * Builds a SimpleExoPlayer with adaptive track selection through the ExoPlayer 2 factory. The
     * caller owns it and must release it, which onDestroy does.
     */
    private SimpleExoPlayer getExoPlayer() {
        // 1. Create a default TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        // 2. Create the player
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(mActivity, trackSelector);
        return player;
    }

    /**
     * Requests the current page with a timestamp and signature. fromLogined only controls
     * reporting: lazyLoad, retry and forced loads pass true, while refresh and load-more pass
     * false. The report codes are "1" for data, "3" for an empty result, "2" for failure code -2
     * and "4" for any other failure, sent with msg.
     */
    private void loadData(boolean fromLogined) {
        load = true;
        forceLoad = false;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Wall-clock start, used for the load time sent with each report.
        long startTime = System.currentTimeMillis();
        // Unix seconds. The same value is both part of the signature input and sent as the
        // timestamp parameter, so the two always match.
        long currentTimeMillis = System.currentTimeMillis() / 1000;

        // The signature input is the language tag directly followed by the seconds value.
        // MediaFileUtils computes the sig from it.
        Object[] objects = {LanguageUtils.getLanguageTag(App.getInstance()) + currentTimeMillis};
        String sig = MediaFileUtils.callJavaScriptFunction(mActivity, MediaFileUtils.mediaUrl,
                MediaFileUtils.mediaPath, objects);

        ApiClient.getFilterPageWithUnixSig(tabUrl, mParams, page, pagesize, currentTimeMillis + "", sig, new ResultCallback() {
            @Override
            public void onSuccess(int code, String response) {
                long loadTime = System.currentTimeMillis() - startTime;
                ly_progress.setVisibility(View.GONE);
                finishRefresh();

                // Load-more is always finished first. An empty result below then marks no more
                // data.
                finishLoadMore(true);
                // On page 1 the old rows are cleared before parsing, so a refresh replaces the
                // list. If the response then has no data, the list stays empty.
                if (page == 1) {
                    dataList.clear();
                    setDataNotify();
                }
                HomePageResponse homePageResponse = JsonUtils.parseObject(response, HomePageResponse.class);
                // Rows are built only when the parsed response has a non-empty data list. Anything
                // else is treated as the end of the data.
                if (homePageResponse != null && homePageResponse.getData() != null
                        && homePageResponse.getData().size() > 0) {
                    if (fromLogined) {
                        ReportHelper.reportPageView("1", "", tabName, loadTime + "");
                    }
                    dealWithData(homePageResponse);
                } else {
                    finishLoadMore(false);
                    if (fromLogined) {
                        ReportHelper.reportPageView("3", "", tabName, loadTime + "");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (fromLogined) {
                    long loadTime = System.currentTimeMillis() - startTime;
                    if (code == -2) {
                        ReportHelper.reportPageView("2", "", tabName, loadTime + "");
                    } else {
                        ReportHelper.reportPageView("4", msg, tabName, loadTime + "");
                    }
                }

                Log.d("xxxutils", msg);
                // Undoes the increment from onLoadMore, so the next attempt asks for the same
                // page. Page 1 is left as is.
                if (page > 1) {
                    page--;
                }
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // The retry button appears after any failed load, whether first page, refresh or
                // load-more.
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Restarts from page 1 and reports the result as a page view.
     */
    @OnClick(R.id.dCye)
    public void retryClick() {
        page = 1;
        loadData(true);
    }

    /**
     * Reads the arguments before initview because initview uses mBgColor and tabName. EventBus
     * throws if the same subscriber registers twice, so registration is guarded.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewCreated = true;//界面创建完毕
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean("forceLoad");
            tabName = getArguments().getString("tabName");
            tabUrl = getArguments().getString("tabUrl");
            mBgColor = getArguments().getString("color");
            mParams = (ArrayList<FlexHomeResponse.Params>) getArguments().getSerializable("params");
        }
        initview();
        //forceLoad=true则强制刷新
        if (forceLoad) {
            loadData(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a0event_options, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * stop(true) also resets the player before release. Nulling the field makes the visibility and
     * lifecycle callbacks skip it afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mExoPlayer != null) {
            mExoPlayer.stop(true);
            mExoPlayer.release();
            mExoPlayer = null;
        }
    }

    /**
     * Undoes the EventBus registration from onActivityCreated and the RxBus subscription from
     * initview, so neither delivers events to a fragment without views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * Handles a double-tap refresh only when both this tab and its parent fragment are visible to
     * the user. autoRefresh ends in onRefresh, which reloads page 1.
     */
    @Subscribe
    public void onEvent(String event) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(event, "DOUBLE_CLICK_REFRESH")) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    smartRefreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * Increments the page before the request. onFailure undoes it if the request fails.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        page++;
        loadData(false);
    }

    /**
     * Pauses playback whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Reloads from page 1 without reporting a page view.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        loadData(false);
    }

    /**
     * Resumes playback only if this tab is the one visible to the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mExoPlayer != null && getUserVisibleHint()) {
            mExoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Every list change in this class ends here: the page-1 clear and each dealWithData pass. The
     * list is scrolled by one pixel and then fully rebound.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        recyclerView.scrollBy(0, 1);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * hasMore false calls setNoMoreData(true), so the footer stops triggering onLoadMore. The null
     * check covers callbacks that arrive when no view is bound.
     */
    private void finishLoadMore(boolean hasMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasMore) {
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
     * This can run before the views or the player exist, so only the player reference is checked.
     * Playback follows the tab being shown or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mExoPlayer != null) {
                mExoPlayer.setPlayWhenReady(true);
            }
        } else {
            if (mExoPlayer != null) {
                mExoPlayer.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Loads more items for one section row, chosen by videoType. Any other videoType does nothing.
     * On success each branch increments listItem.page and appends to the row's own list. It sets
     * moreflag to "0" when the page is empty or the list size equals total. Example: 9 items and
     * total 20 give 18 after the next page and 20 after the one after, when moreflag becomes "0".
     */
    @Override
    public void onClick(HomeSectionItem listItem, final int postion) {
        Log.d(TAG, "Start Time" + System.currentTimeMillis());
        if (TextUtils.equals(listItem.videoType, "startype")) {//请求明星数据
            // Star sections request 9 per page. The results are converted with BeanConverter2 and
            // appended to bannerData, not featureData.
            ApiClient.getStarListMore(listItem.page, 9, listItem.mlist_id, listItem.filter_no, new ResultCallback() {
                        @Override
                        public void onSuccess(int code, String response) {
                            PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(response, PlaylistDetailResponse.class);
                            if (playlistDetailResponse != null && playlistDetailResponse.getData() != null) {
                                listItem.page++;

                                List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> stars_info = playlistDetailResponse.getData().getStars_info();
                                // An empty page means the section is exhausted. The row is rebound
                                // so it drops its "more" control.
                                if (stars_info.size() == 0) {
                                    listItem.moreflag = "0";
                                    radioAdapter.notifyItemChanged(postion);//最后一条数据至空
                                } else {
                                    listItem.bannerData.addAll(BeanConverter2.toMovieSections(stars_info));
                                    // Exact equality with the server total is what ends paging
                                    // when the last page is not empty.
                                    if (playlistDetailResponse.getData().getTotal() == listItem.bannerData.size()) {
                                        listItem.moreflag = "0";
                                    }

                                    radioAdapter.notifyItemChanged(postion);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // On failure the row is only rebound, with its page and items
                            // unchanged, so the next click retries the same page.
                            if (radioAdapter != null) {
                                radioAdapter.notifyItemChanged(postion);
                            }
                        }
                    }
            );
        } else if (TextUtils.equals(listItem.videoType, "mtype") && TextUtils.equals(listItem.mlist_id, "1")) {
            ApiClient.getTrendingMore(listItem.page, 9, listItem.mlist_id, listItem.filter_no, new ResultCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    Log.d(TAG, "End Time" + System.currentTimeMillis());

                    PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(response, PlaylistDetailResponse.class);
                    if (playlistDetailResponse != null && playlistDetailResponse.getData() != null) {
                        listItem.page++;
                        List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies_info = playlistDetailResponse.getData().getMovies_info();
                        if (movies_info.size() == 0) {
                            listItem.moreflag = "0";
                            radioAdapter.notifyItemChanged(postion);//最后一条数据至空
                        } else {
                            listItem.featureData.addAll(movies_info);
                            if (playlistDetailResponse.getData().getTotal() == listItem.featureData.size()) {
                                listItem.moreflag = "0";
                            }

                            radioAdapter.notifyItemChanged(postion);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(postion);
                    }
                }
            });
        } else if (TextUtils.equals(listItem.videoType, "mtype")) {
            ApiClient.getMlistMore(listItem.page, 9, listItem.mlist_id, listItem.filter_no, new ResultCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    Log.d(TAG, "End Time" + System.currentTimeMillis());

                    PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(response, PlaylistDetailResponse.class);
                    if (playlistDetailResponse != null && playlistDetailResponse.getData() != null) {
                        listItem.page++;
                        List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies_info = playlistDetailResponse.getData().getMovies_info();
                        if (movies_info.size() == 0) {
                            listItem.moreflag = "0";
                            radioAdapter.notifyItemChanged(postion);//最后一条数据至空
                        } else {
                            listItem.featureData.addAll(movies_info);
                            if (playlistDetailResponse.getData().getTotal() == listItem.featureData.size()) {
                                listItem.moreflag = "0";
                            }

                            radioAdapter.notifyItemChanged(postion);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(postion);
                    }
                }
            });
        } else if (TextUtils.equals(listItem.videoType, "ys")) {
            // "ys" sections page four items at a time through the by-id endpoint.
            ApiClient.getMlistMoreById(listItem.page, 4, listItem.mlist_id, listItem.filter_no, new ResultCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    Log.d(TAG, "End Time" + System.currentTimeMillis());

                    PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(response, PlaylistDetailResponse.class);
                    if (playlistDetailResponse != null && playlistDetailResponse.getData() != null) {
                        listItem.page++;
                        List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies_info = playlistDetailResponse.getData().getMovies_info();
                        if (movies_info.size() == 0) {
                            listItem.moreflag = "0";
                            radioAdapter.notifyItemChanged(postion);//最后一条数据至空
                        } else {
                            listItem.featureData.addAll(movies_info);
                            if (playlistDetailResponse.getData().getTotal() == listItem.featureData.size()) {
                                listItem.moreflag = "0";
                            }

                            radioAdapter.notifyItemChanged(postion);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(postion);
                    }
                }
            });
        } else if (TextUtils.equals(listItem.videoType, "tttype")) {//请求tttype的数据
            // "tttype" sections append tvshow_info instead of movies_info.
            ApiClient.getTtlistMore(listItem.page, 9, listItem.mlist_id, listItem.filter_no, new ResultCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(response, PlaylistDetailResponse.class);
                    if (playlistDetailResponse != null && playlistDetailResponse.getData() != null) {
                        listItem.page++;
                        List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info = playlistDetailResponse.getData().getTvshow_info();
                        if (tvshow_info.size() == 0) {
                            listItem.moreflag = "0";
                            radioAdapter.notifyItemChanged(postion);//最后一条数据至空
                        } else {
                            listItem.featureData.addAll(tvshow_info);
                            if (playlistDetailResponse.getData().getTotal() == listItem.featureData.size()) {
                                listItem.moreflag = "0";
                            }

                            radioAdapter.notifyItemChanged(postion);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(postion);
                    }
                }
            });
        }
    }

    /**
     * Receives RxBus events on the main thread and stores the subscription for onDestroyView. For
     * a MovieRemove whose position is inside the list, the row at that position is removed, then
     * the row that moves into the same index if one exists. The string event "ShareData" rebinds
     * every row.
     */
    public void toSubscribeEvents() {
        mSubscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object != null) {
                    if (object instanceof MovieRemove) {
                        MovieRemove movieRemove = (MovieRemove) object;
                        if (dataList != null && dataList.size() > movieRemove.position) {
                            dataList.remove(movieRemove.position);
                            if (dataList.size() > movieRemove.position) {
                                dataList.remove(movieRemove.position);
                            }
                        }
                    } else if (TextUtils.equals(object.toString(), "ShareData")) {
                        if (radioAdapter != null) {
                            radioAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }).subscribe(RxBus.getMainScheduler());
    }
}
