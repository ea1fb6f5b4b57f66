/*
 * Shows one tab of a home feed as a two-column staggered grid with pull-to-refresh and load-more.
 * loadData either replays a response passed in through the arguments or fetches a page of home
 * sections. Once a section page reports pagecnt equal to total, it switches to a paged movie list.
 * dealWithData and dealWithData2 append typed HomeSectionItem rows to the shared dataList, and
 * setDataNotify hands that list to the HomeListAdapter. Taps on a section's "more" control come
 * back through onClick, which fetches the next slice for that one row. Events can trigger a
 * refresh, a row removal or a redraw: EventBus delivers String actions and RxBus delivers objects.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.MovieScreenResponse;
import com.sy.syfoo.data.bean.PlaylistDetailResponse;
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.data.event.MovieRemove;
import com.sy.syfoo.mvc.fragment.BaseInitialFragment;
import com.sy.syfoo.ui.adapter.HomeListAdapter;
import com.sy.syfoo.ui.widget.BetterRecyclerView;
import com.sy.syfoo.util.BeanConverter2;
import com.sy.syfoo.util.ChannelUtil;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Holds two independent page counters, page for home sections and rPage for the movie list. It
 * also holds dataList, which each setDataNotify passes to the adapter.
 */
public class HomeTabFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener, HomeListAdapter.OnMoreClickListener {
    public static final String TAG = "wtf";
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dCye)
    Button btnRetry;
    /**
     * Read from the arguments in onActivityCreated; when true the first load starts at once
     * instead of waiting for lazyLoad. loadData clears it.
     */
    private boolean forceLoad;
    private String tabName;
    private HomeListAdapter radioAdapter;
    @BindView(R.id.dcqS)
    BetterRecyclerView rcyv;
    @BindView(R.id.dbsu)
    View ly_progress;
    Unbinder unBind;
    /**
     * Created in initview, so nothing may add to it before onActivityCreated has run.
     */
    private List<HomeSectionItem> dataList;
    /**
     * Home section page: onLoadMore raises it, a failed fetch lowers it again while above 1, and
     * refresh and retry set it back to 1.
     */
    private int page = 1;
    private int pagesize = 30;

    /**
     * Movie list page, used only after the home sections run out; dealWithData2 raises it after
     * appending each page.
     */
    private int rPage = 1;
    private int rPageSize = 30;


    /**
     * lazyLoad loads only while viewCreated is true and load is false; load is set only in
     * loadData and never cleared, so lazyLoad starts at most one load.
     */
    private boolean load = false;
    private boolean viewCreated = false;

    /**
     * Preloaded response from the arguments; while non-null, loadData renders it instead of
     * calling the network. Refresh, load-more and the double-click event clear it.
     */
    private HomePageResponse mMovieHomeBean;
    /**
     * Makes the first section title of page 1 use row type -3 and every later title use 3; only
     * page 1 resets it.
     */
    private boolean firstTitle = true;
    /**
     * Both start at -1, and refresh and retry set them back to -1; while they are -1 loadData
     * keeps using the home section request.
     */
    private int mPagecnt = -1;
    private int mTotal = -1;
    private Subscription eventSubscription;

    /**
     * The three argument keys must match the ones read back in onActivityCreated; movieHome may be
     * null, which makes the first load go to the network.
     */
    public static HomeTabFragment newInstance(boolean fcdjRecommend, HomePageResponse movieHome, String tabName) {
        Bundle args = new Bundle();
        args.putBoolean("forceLoad", fcdjRecommend);
        args.putSerializable("netData", movieHome);
        args.putString("tabName", tabName);

        HomeTabFragment fragment = new HomeTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //    处理首页分页数据
    private void dealWithData(HomePageResponse movieHome) {
        // Saved for loadData's mode switch; a later page overwrites them.
        mPagecnt = movieHome.getPagecnt();
        mTotal = movieHome.getTotal();

        // Page 1 first gets a shortcut row (type 11) when shortcuts exist, then a type 9 row,
        // before any section rows.
        if (page == 1) {
            firstTitle = true;

            if (movieHome.getShortcut() != null && movieHome.getShortcut().size() > 0) {
                HomeSectionItem smalltagsData = new HomeSectionItem();
                smalltagsData.type = 11;
                smalltagsData.smallTagsData = movieHome.getShortcut();
                dataList.add(smalltagsData);
            }

            HomeSectionItem homeListItem = new HomeSectionItem();
            homeListItem.type = 9;
            dataList.add(homeListItem);
        }

        for (int i = 0; i < movieHome.getData().size(); i++) {
            HomePageResponse.DataBeanX dataBeanXList = movieHome.getData().get(i);

//            banner 逻辑
            if (TextUtils.equals(dataBeanXList.getSecname(), "banner")) {
                HomeSectionItem banner = new HomeSectionItem();
                banner.type = 4;
                banner.videoType = dataBeanXList.getInfo_type();
                banner.data_type = dataBeanXList.getData_type();
                banner.secname = dataBeanXList.getSecname();
                banner.secdisplayname = dataBeanXList.getName();
                banner.bannerData = dataBeanXList.getData();
                dataList.add(0, banner);
                continue;
            }


            // With the CLOSE_18_MOVIE preference on, sections of data_type "4" add no rows, and
            // the ad step is skipped for that index too.
            if (PrefUtil.getBoolean(mActivity, "CLOSE_18_MOVIE", false) && TextUtils.equals(dataBeanXList.getData_type(), "4")) {
                continue;
            }

            // Only data_type "1" to "10" add rows; any other value adds nothing here but still
            // reaches the ad step.
            if (TextUtils.equals("1", dataBeanXList.getData_type())
                    || TextUtils.equals("2", dataBeanXList.getData_type())
                    || TextUtils.equals("3", dataBeanXList.getData_type())
                    || TextUtils.equals("4", dataBeanXList.getData_type())
                    || TextUtils.equals("5", dataBeanXList.getData_type())
                    || TextUtils.equals("6", dataBeanXList.getData_type())
                    || TextUtils.equals("7", dataBeanXList.getData_type())
                    || TextUtils.equals("8", dataBeanXList.getData_type())
                    || TextUtils.equals("9", dataBeanXList.getData_type())
                    || TextUtils.equals("10", dataBeanXList.getData_type())
            ) {

//                        板块标题
                if (!TextUtils.equals("7", dataBeanXList.getData_type()) && !TextUtils.equals("9", dataBeanXList.getData_type()) && !TextUtils.equals("10", dataBeanXList.getData_type())) {
                    HomeSectionItem block = new HomeSectionItem();
                    block.mlist_id = dataBeanXList.getPlaylist_key();
                    if (firstTitle) {
                        firstTitle = false;
                        block.type = -3;
                    } else {
                        block.type = 3;
                    }
                    block.videoType = dataBeanXList.getInfo_type();
                    block.data_type = dataBeanXList.getData_type();
                    block.secdisplayname = dataBeanXList.getName();
                    block.secname = dataBeanXList.getSecname();
                    block.open_mode = dataBeanXList.getOpen_mode();
                    // The "see all" text is copied only when seeall is "1"; otherwise moreTitle is
                    // left as it is.
                    if (TextUtils.equals("1", dataBeanXList.getSeeall())) {
                        block.moreTitle = dataBeanXList.getSeeall_value();
                    }
                    dataList.add(block);
                }

//                具体板块内容

                HomeSectionItem blockContent = new HomeSectionItem();
                blockContent.type = 0;
                blockContent.total = dataBeanXList.getTotal();
                blockContent.cover = dataBeanXList.getCover();
                blockContent.open_mode = dataBeanXList.getOpen_mode();
                blockContent.mlist_id = dataBeanXList.getPlaylist_key();
                blockContent.secdisplayname = dataBeanXList.getName();
                blockContent.secname = dataBeanXList.getSecname();
                blockContent.videoType = dataBeanXList.getInfo_type();
                if (TextUtils.equals("1", dataBeanXList.getSeeall())) {
                    blockContent.moreTitle = dataBeanXList.getSeeall_value();
                }
                blockContent.display_type = dataBeanXList.getDisplay_type();
                blockContent.data_type = dataBeanXList.getData_type();
                // featureData comes from the first data entry, taken from tvshow_info when that is
                // non-empty and otherwise from movies_20. filter_no is set to its size. Chart data
                // is used only when data itself is empty.
                if (dataBeanXList.getData() != null && dataBeanXList.getData().size() > 0) {
                    if (dataBeanXList.getData().get(0).getTvshow_info() != null && dataBeanXList.getData().get(0).getTvshow_info().size() > 0) {
                        blockContent.featureData = dataBeanXList.getData().get(0).getTvshow_info();
                        blockContent.filter_no = blockContent.featureData.size();
                    } else if (dataBeanXList.getData().get(0).getMovies_20() != null && dataBeanXList.getData().get(0).getMovies_20().size() > 0) {
                        blockContent.featureData = dataBeanXList.getData().get(0).getMovies_20();
                        blockContent.filter_no = blockContent.featureData.size();
                    }
                } else {
                    if (dataBeanXList.getData_charts() != null && dataBeanXList.getData_charts().size() > 0) {
                        blockContent.featureChartsData = dataBeanXList.getData_charts();
                    }
                }
                // For types 5 and 9, the whole data list also becomes bannerData, and filter_no
                // becomes its size. For example, 6 entries give filter_no 6, even if featureData
                // was set before.
                if (TextUtils.equals(dataBeanXList.getData_type(), "5") || TextUtils.equals(dataBeanXList.getData_type(), "9")) {
                    blockContent.bannerData = dataBeanXList.getData();
                    if (blockContent.bannerData != null) {
                        blockContent.filter_no = blockContent.bannerData.size();

                    }
                }
                blockContent.moreflag = dataBeanXList.getMoreflag();
                dataList.add(blockContent);
            }


            // Page 1 gets one ad row (type 2). With 2 or more sections it goes after the rows of
            // index 1. With a single section it goes after that section. For example, with 5
            // sections it follows the second section's rows.
            if (page == 1) {
                if (movieHome.getData().size() >= 2 && i == 1) {
                    HomeSectionItem ad = new HomeSectionItem();
                    ad.type = 2;
                    dataList.add(ad);
                } else if (movieHome.getData().size() < 2 && (movieHome.getData().size() - 1) == i) {
                    HomeSectionItem ad = new HomeSectionItem();
                    ad.type = 2;
                    dataList.add(ad);
                }

            }

        }

        // Invite info is loaded once per first-page build, including a refresh.
        if (page == 1) {
            ChannelUtil.loadInviteInfo(getContext());
        }
        setDataNotify();
    }

//    处理影片列表数据

    private void dealWithData2(List<SearchMovieBean.SearchMovieDetailBean2> minfo) {
        // Appends one page of movies as grid rows, adding a title row and marker rows with
        // data_type "101" on the way.
        ArrayList<HomeSectionItem> homeListItems = BeanConverter2.convertSearchMovies(minfo);
        // Only the first movie page gets the title row (type 3, open_mode "100"); its text comes
        // from LocaleTextManager by index.
        if (rPage == 1) {
            HomeSectionItem blockContent = new HomeSectionItem();
            blockContent.open_mode = "100";
            blockContent.type = 3;
            blockContent.secdisplayname = LocaleTextManager.getInstance().getStringByIndex(734);
            dataList.add(blockContent);
        }
        int size = homeListItems.size();
        //               第一页在第 4 项处插入 data_type 为 101 的条目
        if (rPage == 1 && size > 5) {
            HomeSectionItem shortVideoItem = new HomeSectionItem();
            shortVideoItem.data_type = "101";
            homeListItems.add(4, shortVideoItem);
        }

        //               每 10 项插入一个 data_type 为 101 的条目
        for (int i = 0; i <= size; i++) {
            int indexValue = i;
            if (i != 0 && indexValue % 10 == 0) {
                HomeSectionItem shortVideoItem = new HomeSectionItem();
                shortVideoItem.data_type = "101";
                homeListItems.add(i, shortVideoItem);
            }
        }
        dataList.addAll(homeListItems);
        setDataNotify();
        rPage += 1;
    }

    /**
     * Replaces the adapter's data with dataList and redraws every row. It runs both after clearing
     * and after appending.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        rcyv.scrollBy(0, 1);
        radioAdapter.notifyDataSetChanged();
    }


    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData();
        }
    }

    @Override
    public void setViewText() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewCreated = true;
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean("forceLoad");
            tabName = getArguments().getString("tabName");
            mMovieHomeBean = (HomePageResponse) getArguments().getSerializable("netData");
        }
        initview();
        if (forceLoad) {
            loadData();
        }

    }

    /**
     * Subscribes to RxBus and creates a fresh dataList, then wires the refresh callbacks to this
     * fragment. It lays rows out in two vertical staggered columns, with a 300-view cache and a
     * recycled pool of the list's own.
     */
    private void initview() {
        toSubscribeEvents();
        dataList = new ArrayList<>();

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcyv.setLayoutManager(layoutManager);

        radioAdapter = new HomeListAdapter(mActivity, 0, tabName);
        // Routes the adapter's "more" taps to onClick below.
        radioAdapter.setOnMoreClick(this);
        rcyv.setAdapter(radioAdapter);
    }

    @Override
    public void onClick(HomeSectionItem item, int position) {
        Log.d(TAG, "Start Time" + System.currentTimeMillis());
        if (TextUtils.equals(item.videoType, "startype")) {
            // Star sections: the response's stars_info is converted with toMovieSections and
            // appended to bannerData, not featureData.
            ApiClient.getStarListMore(item.page, 9, item.mlist_id, item.filter_no, new ResultCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(response, PlaylistDetailResponse.class);
                    if (playlistDetailResponse == null || playlistDetailResponse.getData() == null) {
                        return;
                    }
                    // The row's page advances before the empty check, so an empty reply still uses
                    // up a page number.
                    item.page++;
                    List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> stars_info = playlistDetailResponse.getData().getStars_info();
                    if (stars_info.size() == 0) {
                        item.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    item.bannerData.addAll(BeanConverter2.toMovieSections(stars_info));

                    int total = playlistDetailResponse.getData().getTotal();
                    // Only an exact match stops paging; while the count stays below total,
                    // moreflag keeps its current value.
                    if (total == item.bannerData.size())
                        item.moreflag = "0";
                    radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (null != radioAdapter)
                        radioAdapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(item.videoType, "mtype") && TextUtils.equals(item.mlist_id, "1")) {
            // "mtype" with mlist_id "1" uses the trending request; other "mtype" rows fall to the
            // next branch.
            ApiClient.getTrendingMore(item.page, 9, item.mlist_id, item.filter_no, new ResultCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    Log.d(TAG, "End Time" + System.currentTimeMillis());
                    PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(response, PlaylistDetailResponse.class);
                    if (playlistDetailResponse == null || playlistDetailResponse.getData() == null) {
                        return;
                    }
                    item.page++;
                    List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies_info = playlistDetailResponse.getData().getMovies_info();
                    if (movies_info.size() == 0) {
                        item.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    item.featureData.addAll(movies_info);

                    int total = playlistDetailResponse.getData().getTotal();
                    if (total == item.featureData.size())
                        item.moreflag = "0";
                    radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (null != radioAdapter)
                        radioAdapter.notifyItemChanged(position);
                }
            });
        } else if (
                TextUtils.equals(item.videoType, "mtype")
        ) {
            // The remaining "mtype" rows page through the movie list request and append
            // movies_info to featureData.
            ApiClient.getMlistMore(item.page, 9, item.mlist_id, item.filter_no, new ResultCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    Log.d(TAG, "End Time" + System.currentTimeMillis());
                    PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(response, PlaylistDetailResponse.class);
                    if (playlistDetailResponse == null || playlistDetailResponse.getData() == null) {
                        return;
                    }
                    item.page++;
                    List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies_info = playlistDetailResponse.getData().getMovies_info();
                    if (movies_info.size() == 0) {
                        item.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    item.featureData.addAll(movies_info);

                    int total = playlistDetailResponse.getData().getTotal();
                    if (total == item.featureData.size())
                        item.moreflag = "0";
                    radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (null != radioAdapter)
                        radioAdapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(item.videoType, "ys")) {
            // "ys" rows request 4 items per page instead of 9 and look the section up by id.
            ApiClient.getMlistMoreById(item.page, 4, item.mlist_id, item.filter_no, new ResultCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    Log.d(TAG, "End Time" + System.currentTimeMillis());
                    PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(response, PlaylistDetailResponse.class);
                    if (playlistDetailResponse == null || playlistDetailResponse.getData() == null) {
                        return;
                    }
                    item.page++;
                    List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies_info = playlistDetailResponse.getData().getMovies_info();
                    if (movies_info.size() == 0) {
                        item.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    item.featureData.addAll(movies_info);

                    int total = playlistDetailResponse.getData().getTotal();
                    if (total == item.featureData.size())
                        item.moreflag = "0";
                    radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (null != radioAdapter)
                        radioAdapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(item.videoType, "tttype")) {
            // "tttype" rows read tvshow_info instead of movies_info.
            ApiClient.getTtlistMore(item.page, 9, item.mlist_id, item.filter_no, new ResultCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(response, PlaylistDetailResponse.class);
                    if (playlistDetailResponse == null || playlistDetailResponse.getData() == null) {
                        return;
                    }
                    item.page++;
                    List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info = playlistDetailResponse.getData().getTvshow_info();
                    if (tvshow_info.size() == 0) {
                        item.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    item.featureData.addAll(tvshow_info);

                    int total = playlistDetailResponse.getData().getTotal();
                    if (total == item.featureData.size())
                        item.moreflag = "0";
                    radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (null != radioAdapter)
                        radioAdapter.notifyItemChanged(position);
                }
            });
        } else {
            // Any other videoType, including null, is paged like a plain "mtype" row.
            ApiClient.getMlistMore(item.page, 9, item.mlist_id, item.filter_no, new ResultCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    Log.d(TAG, "End Time" + System.currentTimeMillis());
                    PlaylistDetailResponse playlistDetailResponse = JsonUtils.parseObject(response, PlaylistDetailResponse.class);
                    if (playlistDetailResponse == null || playlistDetailResponse.getData() == null) {
                        return;
                    }
                    item.page++;
                    List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies_info = playlistDetailResponse.getData().getMovies_info();
                    if (movies_info.size() == 0) {
                        item.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    item.featureData.addAll(movies_info);

                    int total = playlistDetailResponse.getData().getTotal();
                    if (total == item.featureData.size())
                        item.moreflag = "0";
                    radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (null != radioAdapter)
                        radioAdapter.notifyItemChanged(position);
                }
            });
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the annotated views to this layout; unBind keeps the handle returned by
        // ButterKnife.
        View view = inflater.inflate(R.layout.i10merged_choices, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus registration from onActivityCreated and ends the RxBus subscription
        // from initview. The field is nulled so a later toSubscribeEvents starts clean.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }

    @Subscribe
    public void onEvent(String action) {
        // String actions are ignored unless both this fragment and its parent report a visible
        // user hint, so only the tab on screen reacts.
        if (!getParentFragment().getUserVisibleHint() || !getUserVisibleHint())
            return;
        // A double click drops the preloaded data, scrolls to the top and starts the refresh
        // animation, which calls onRefresh through the listener set in initview.
        if (TextUtils.equals(action, "DOUBLE_CLICK_REFRESH")) {
            if (rcyv != null) {
                mMovieHomeBean = null;
                rcyv.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mMovieHomeBean = null;
        page = 1;
        rPage = 1;

        mPagecnt = -1;
        mTotal = -1;

        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mMovieHomeBean = null;
        page++;
        loadData();
    }

    /**
     * Sets the load flags first, so lazyLoad will not start another load.
     */
    private void loadData() {
        load = true;
        forceLoad = false;
        //        已获取 缓存或者 持久化数据 ，本次不走网络数据请求
        if (mMovieHomeBean != null) {
            dealWithData(mMovieHomeBean);
            return;
        }
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Switches to the movie list once the last section page reported pagecnt equal to total
        // and both are set. For example, pagecnt 3 and total 3 switch over, while 2 and 3 keep
        // requesting sections.
        if (mPagecnt == mTotal && mPagecnt != -1) {
            ApiClient.getMovieFilterByCountry("1", "100", "100", "100", rPage, rPageSize, "100", 2, new ResultCallback() {
                @Override
                public void onSuccess(int code, String msg) {
                    ly_progress.setVisibility(View.GONE);
                    finishRefresh();
                    // Each call in this class passes true, so the "no more data" state is never
                    // set here.
                    finishLoadMore(true);
                    MovieScreenResponse movieScreenResponse = JsonUtils.parseObject(msg, MovieScreenResponse.class);
                    if (movieScreenResponse != null) {
                        MovieScreenResponse.MovieOrTVScreenBean1 data = movieScreenResponse.data;
                        if (data != null) {
                            List<SearchMovieBean.SearchMovieDetailBean2> minfo = data.minfo;
                            if (minfo != null)
                                dealWithData2(minfo);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.d("xxxutils", msg);
                    ly_progress.setVisibility(View.GONE);
                    finishRefresh();
                    finishLoadMore(true);
                    if (null != btnRetry)
                        btnRetry.setVisibility(View.VISIBLE);
                }
            });
        } else {
            ApiClient.getFeatureFlexPage(page, pagesize, new ResultCallback() {
                @Override
                public void onSuccess(int code, String s) {
                    ly_progress.setVisibility(View.GONE);
                    finishRefresh();
                    finishLoadMore(true);
                    // Page 1 clears the list before parsing, so an empty or unreadable first page
                    // leaves an empty list instead of old rows.
                    if (page == 1) {
                        dataList.clear();
                        setDataNotify();
                    }
                    HomePageResponse movieHome = JsonUtils.parseObject(s, HomePageResponse.class);
                    if (movieHome == null || movieHome.getData() == null || movieHome.getData().size() <= 0)
                        return;
                    //                    处理数据
                    dealWithData(movieHome);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.d("xxxutils", msg);
                    // Rolls page back so the next load-more asks for the same page; page 1 is
                    // never lowered.
                    if (page > 1)
                        page--;
                    ly_progress.setVisibility(View.GONE);
                    finishRefresh();
                    finishLoadMore(true);
                    if (null != btnRetry)
                        btnRetry.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Ends the load-more animation; with success false it also marks that there is no more data.
     * The null check covers callbacks arriving after the views are gone.
     */
    private void finishLoadMore(boolean success) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!success) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @OnClick(R.id.dCye)
    public void retryClick() {
        page = 1;
        rPage = 1;
        mPagecnt = -1;
        mTotal = -1;
        loadData();
    }

    /**
     * Ends any earlier subscription first, so calling initview again does not leave two active
     * subscriptions. Events are handled on the main thread.
     */
    public void toSubscribeEvents() {
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
        eventSubscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object action) {
                        Log.d(TAG, "call: onAction: " + "DoubleClickUtil");
                        if (action == null)
                            return;
                        // Removes the row at the given position and, if one follows, the row that
                        // moves into its place. For example, position 3 in 10 rows removes the old
                        // rows 3 and 4, leaving 8. Position 9 in 10 rows removes only one.
                        if (action instanceof MovieRemove) {
                            MovieRemove remove = (MovieRemove) action;
                            if (dataList != null && dataList.size() > remove.position) {
                                dataList.remove(remove.position);
                                if (dataList.size() > remove.position) {
                                    dataList.remove(remove.position);
                                }
                            }
                        } else if (TextUtils.equals(action.toString(), "ShareData")) {
                            if (radioAdapter != null) {
                                radioAdapter.notifyDataSetChanged();
                            }
                        }
                    }


                }).subscribe(RxBus.defaultSubscriber());
    }
}
