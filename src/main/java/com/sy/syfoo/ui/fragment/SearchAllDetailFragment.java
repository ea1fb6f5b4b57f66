/*
 * Shows the combined search results for one word. onCreate reads the word, type and page number,
 * and onActivityCreated builds the list and then calls loadData. loadData calls
 * ApiClient.searchUnion, and getDetailInfo turns the response into SearchResultBean rows: type 0
 * carries the results and type 3 carries related words. Their order and grouping depend on
 * search_from_pageNum. The adapter's click callbacks compute a tag code, report through
 * ReportHelper and open pages through AppNavigator. The first page that holds results also sends
 * one keyword-search report through setIsResume.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.syfoo.R;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.DataHolder;
import com.sy.syfoo.data.SearchPoint;
import com.sy.syfoo.data.bean.SearchAllResponse;
import com.sy.syfoo.data.bean.SearchAllResponse.SearceAllSearchMovieDetail;
import com.sy.syfoo.data.bean.SearchAllResponse.SearchMovieDetailBean1;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.bean.EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3;
import com.sy.syfoo.data.bean.SearchResultBean;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.mvc.fragment.BaseInitialFragment;
import com.sy.syfoo.ui.adapter.SearchGridAdapter;
import com.sy.syfoo.ui.adapter.SearchResultAdapter4;
import com.sy.syfoo.ui.widget.BetterRecyclerView;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAllDetailFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener, SearchGridAdapter.ItemClickListener, SearchResultAdapter4.SearchClickListener {
    @BindView(R.id.dcqS)
    BetterRecyclerView rcyv;
    private SearchResultAdapter4 radioAdapter;
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dewl)
    TextView tv_progress;
    @BindView(R.id.dCye)
    Button btnRetry;
    @BindView(R.id.dbsu)
    View ly_progress;
    @BindView(R.id.dfKQ)
    LinearLayout ll_adcontainer;
    @BindView(R.id.dbXm)
    View ly_no_data;

    /**
     * One-based page index. Refresh and retry reset it to 1. initview disables load-more, so
     * pull-to-refresh and retry are the paths that trigger reloads.
     */
    private int page = 1;
    private int pagesize = 30;
    private String word;
    private int search_type;
    private boolean isShowReport = false;
    Unbinder unBind;

    List<List<SearceAllSearchMovieDetail>> typeGroup0 = new ArrayList<>();
    List<List<SearceAllSearchMovieDetail>> typeGroup1 = new ArrayList<>();
    List<List<SearceAllSearchMovieDetail>> typeGroup2 = new ArrayList<>();
    List<List<SearceAllSearchMovieDetail>> typeGroup3 = new ArrayList<>();
    /**
     * Values passed to the click reports. p_if_tags is 3 when an item has best 1 and a board, 1
     * when best or medit is 1, 2 when it has only a board, and 0 otherwise.
     */
    private int p_order = 0;
    private int p_if_tags = 0;
    /**
     * Raised to 3 by any result with best or medit equal to 1. Nothing here lowers it again, so it
     * keeps that value for later loads.
     */
    private int if_bestmatch = 2;//3是最佳匹配 2是一般匹配
    /**
     * Counts results that have a non-empty board. It adds up across every parsed load and is never
     * reset.
     */
    private int charts_no = 0;
    private SearchPoint searchPoint;
    private List<SearchResultBean> dataList;
    private int mSource;
    public String source;
    private int search_from_pageNum;
    private SearchMovieFragment searchMovieFragment;

    /**
     * The parent SearchTabFragment set in onCreateView and handed to the adapter; it stays null
     * when the parent is of another type.
     */
    private SearchTabFragment baseFragment;
    /**
     * Becomes true in setIsResume, so the keyword-search report is sent at most once per fragment
     * instance.
     */
    boolean isShowSh = false;//是否显示




    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Ends the load-more animation. Every caller passes true, so no-more-data is never set.
     */
    private void finishLoadMore(boolean hasMoreData) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasMoreData) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Must run after onCreateView, because it uses the bound views and baseFragment, and before
     * loadData, which fills dataList and radioAdapter.
     */
    private void initview() {
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // With load-more off, onLoadMore is not triggered by this layout.
        smartRefreshLayout.setEnableLoadMore(false);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        LinearLayoutManager mHomeLayoutManager = new LinearLayoutManager(mActivity);
        rcyv.setLayoutManager(mHomeLayoutManager);
        radioAdapter = new SearchResultAdapter4(mActivity, baseFragment);
        radioAdapter.setWord(word);
        radioAdapter.setRadioClickLister(this);
        rcyv.setAdapter(radioAdapter);
        radioAdapter.setItemClickLister(this);
        // Finished downloads keyed by their id without the last three characters
        Map<String, DownloadVideo> mapDownload = new HashMap<>();
        // The query already filters on downStatus 8, and the loop checks it again. The key is
        // built from the id returned by getYoutubeId, without its last three characters: "abcdef"
        // gives endIndex 3 and key "abc". Ids of three characters or fewer give an endIndex of 0
        // or less and are skipped.
        List<DownloadVideo> downloadVideos = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadVideo.class).whereEquals("downStatus", Integer.valueOf(8)));
        if (downloadVideos != null) {
            for (DownloadVideo bean : downloadVideos) {
                String videoUrl = bean.getYoutubeId();
                if (bean.getDownStatus() == 8 && !TextUtils.isEmpty(videoUrl)) {
                    int endIndex = videoUrl.length() - 3;
                    if (endIndex > 0) {
                        if (videoUrl.length() > endIndex) {
                            String tempUrl = videoUrl.substring(0, endIndex);
                            mapDownload.put(tempUrl, bean);
                        }
                    }
                }
            }
            // The download map reaches the adapter only when the query returned a list.
            radioAdapter.setDownMap(mapDownload);
        }

    }

    private void loadData() {
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        ApiClient.searchUnion(word, page, new ResultCallback() {
            @Override
            public void onFailure(int statusCode, String bodyString) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (btnRetry != null)
                    btnRetry.setVisibility(View.VISIBLE);
                // The no-data view appears only for a failed first page, so the rows already shown
                // stay in view when a later page fails.
                if (page == 1)
                    ly_no_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String bodyString) {
                ly_progress.setVisibility(View.GONE);
                ly_no_data.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // The list is cleared on page 1 before parsing. If that response cannot be parsed,
                // the no-data view is shown and the adapter is not notified.
                if (page == 1)
                    dataList.clear();
                SearchAllResponse searchMovieResponse = JsonUtils.parseObject(bodyString, SearchAllResponse.class);
                if (searchMovieResponse != null && searchMovieResponse.data != null) {
                    getDetailInfo(searchMovieResponse);
                    setDataNotify();
                } else {
                    if (page == 1)
                        ly_no_data.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds rows in two layouts. When search_from_pageNum is 0, one type 0 row holds the whole
     * result list as a single group, followed by the related-words row. Otherwise the
     * related-words row comes first, followed by one type 0 row whose results are split into
     * groups of six. Both branches update if_bestmatch and charts_no before reporting.
     */
    private void getDetailInfo(SearchAllResponse searchMovieResponse) {
        SearchMovieDetailBean1 data = searchMovieResponse.data;
        List<SearceAllSearchMovieDetail> mMBList = data.mtt_list;
        List<String> rltd_word = data.rltd_word;
        if (search_from_pageNum == 0) {
            if (mMBList != null && mMBList.size() > 0) {
                List<List<SearceAllSearchMovieDetail>> typeGroup02 = new ArrayList<>();

                for (int i = 0; i < mMBList.size(); i++) {
                    SearceAllSearchMovieDetail item = mMBList.get(i);
                    if (item.best == 1 || item.medit == 1) {
                        if_bestmatch = 3;
                    }

                    if (!TextUtils.isEmpty(item.board)) {
                        charts_no++;
                    }
                }
                // The report is sent after this page's match flag and board count have been
                // computed, and only for the first page that holds results.
                if (!isShowSh) {
                    setIsResume();
                }

                typeGroup02.add(mMBList);
                SearchResultBean searchResultBean = new SearchResultBean();
                searchResultBean.type = 0;
                searchResultBean.mtt_list = typeGroup02;
                searchResultBean.isShowLine = false;
                dataList.add(searchResultBean);
            }
            if (rltd_word != null && rltd_word.size() > 0) {
                SearchResultBean searchResultBean2 = new SearchResultBean();
                searchResultBean2.type = 3;
                searchResultBean2.rltd_word = rltd_word;
                dataList.add(searchResultBean2);
            }
        } else {

            if (rltd_word != null && rltd_word.size() > 0) {
                SearchResultBean searchResultBean2 = new SearchResultBean();
                searchResultBean2.type = 3;
                searchResultBean2.rltd_word = rltd_word;
                dataList.add(searchResultBean2);
            }

            if (mMBList != null && mMBList.size() > 0) {
                // A local list that is separate from the field of the same name.
                List<List<SearceAllSearchMovieDetail>> typeGroup0 = new ArrayList<>();
                List<SearceAllSearchMovieDetail> typeGroup02 = null;

                for (int i = 0; i < mMBList.size(); i++) {
                    SearceAllSearchMovieDetail item = mMBList.get(i);
                    if (item.best == 1 || item.medit == 1) {
                        if_bestmatch = 3;
                    }

                    if (!TextUtils.isEmpty(item.board)) {
                        charts_no++;
                    }

                    // Split the results into rows of six
                    if ((i % 6) == 0) {
                        // Indices 0, 6 and 12 start new groups, so 14 results form groups of 6, 6
                        // and 2. Index 0 always starts a group, so typeGroup02 is never null when
                        // an item is added.
                        typeGroup02 = new ArrayList<>();
                        typeGroup0.add(typeGroup02);
                    }
                    typeGroup02.add(item);
                }
                if (!isShowSh) {
                    setIsResume();
                }
                SearchResultBean searchResultBean = new SearchResultBean();
                searchResultBean.type = 0;
                searchResultBean.mtt_list = typeGroup0;
                searchResultBean.isShowLine = false;
                dataList.add(searchResultBean);
            }
        }
    }


    /**
     * Sets the fields directly as well as storing the arguments. source is kept only in the field,
     * and onCreate overwrites it from the activity intent.
     */
    public static SearchAllDetailFragment newInstance(String source, String mparam, int type, int search_from_pageNum) {
        SearchAllDetailFragment fragment = new SearchAllDetailFragment();
        Bundle args = new Bundle();
        args.putString("SEARCH_WORD", mparam);
        args.putInt("ARG_WORD_TYPE", type);
        args.putInt("gopageNum", search_from_pageNum);
        fragment.search_type = type;
        fragment.search_from_pageNum = search_from_pageNum;
        fragment.source = source;
        fragment.word = mparam;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the int extra "source" from the activity intent, defaulting to 0, and keeps it as
        // a string for the keyword report.
        mSource = getActivity().getIntent().getIntExtra("source", 0);
        source = mSource + "";
        if (getArguments() != null) {
            word = getArguments().getString("SEARCH_WORD");
            search_type = getArguments().getInt("ARG_WORD_TYPE");
            search_from_pageNum = getArguments().getInt("gopageNum");
        }
        // The search point is looked up for the word read from the arguments.
        searchPoint = DataHolder.getInstance().getSearchPoint(word);

    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        try {
            getUserVisibleHint();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.l12access_edge, container, false);
        unBind = ButterKnife.bind(this, view);
        // Only a SearchTabFragment parent is kept; any other parent leaves baseFragment unchanged.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof SearchTabFragment) {
            baseFragment = (SearchTabFragment) parentFragment;
        }
        return view;
    }

    @Override
    public void setViewText() {
        // The progress and retry labels come from string resources.
        tv_progress.setText(AppContextHolder.getString(R.string.text_loading));
        btnRetry.setText(AppContextHolder.getString(R.string.retry));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initview has to come before loadData, because the response handlers write into dataList
        // and radioAdapter.
        initview();
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reloads page 1, and a successful response replaces all rows.
        page = 1;
        loadData();
    }

    @OnClick({R.id.dCye})
    public void retryClick() {
        // Retry also restarts from page 1.
        page = 1;
        loadData();
    }


    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * Without this link, a related-word click only sends its report and does not start a new
     * search.
     */
    public void setFragment(SearchMovieFragment temp) {
        searchMovieFragment = temp;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is requested into ll_adcontainer on every resume.
        showAd();
    }

    @Override
    public void checked(int position) {
    }

    @Override
    public void hotwordclick(String word) {
        p_order = 0;
        p_if_tags = 0;
        if (searchMovieFragment != null) {
            // The static search_text_type is set to 6 before gotoSearch runs with the same value.
            SearchMovieFragment.search_text_type = 6;
            searchMovieFragment.gotoSearch(word, 6);
        }
        // this.word is the current search word, not the clicked related word held by the
        // parameter. The report is sent even when no SearchMovieFragment is linked.
        ReportHelper.reportWordClick(9, "", search_type, this.word, 4, p_if_tags, p_order);

    }


    @Override
    public void itemClick(SearceAllSearchMovieDetail searceAllSearchMovieDetail, int pos) {
        p_order = 0;
        // Tag code example: best 1 with board "x" gives 3; medit 1 with an empty board gives 1;
        // best 0 and medit 0 with a board give 2.
        if (searceAllSearchMovieDetail.best == 1 && !TextUtils.isEmpty(searceAllSearchMovieDetail.board)) {
            p_if_tags = 3;
        } else if (searceAllSearchMovieDetail.best == 1 || searceAllSearchMovieDetail.medit == 1) {
            p_if_tags = 1;
        } else {
            if (!TextUtils.isEmpty(searceAllSearchMovieDetail.board)) {
                p_if_tags = 2;
            } else {
                p_if_tags = 0;
            }
        }
        // Reports the item's id along with its position in the list.
        ReportHelper.reportWordClick(1, searceAllSearchMovieDetail.id, search_type, word, 1, p_if_tags, pos);
    }

    @Override
    public void itemClickEPSNum(SearceAllSearchMovieDetail searceAllSearchMovieDetail, MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3, int itemType, int epsPos, boolean isClick, List<MovieTVSeriesMyflixerDetailEPSBeanNew3> epsBeanData) {
        int itemClick = 0;
        // itemType values 0 to 5 map to click codes 13 to 18. Any other value leaves the code at
        // 0.
        switch (itemType) {
            case 0:
                itemClick = 13;
                break;
            case 1:
                itemClick = 14;
                break;
            case 2:
                itemClick = 15;
                break;
            case 3:
                itemClick = 16;
                break;
            case 4:
                itemClick = 17;
                break;
            case 5:
                itemClick = 18;
                break;
        }
        p_order = 0;
        if (searceAllSearchMovieDetail.best == 1 && !TextUtils.isEmpty(searceAllSearchMovieDetail.board)) {
            p_if_tags = 3;
        } else if (searceAllSearchMovieDetail.best == 1 || searceAllSearchMovieDetail.medit == 1) {
            p_if_tags = 1;
        } else {
            if (!TextUtils.isEmpty(searceAllSearchMovieDetail.board)) {
                p_if_tags = 2;
            } else {
                p_if_tags = 0;
            }
        }
        ReportHelper.reportWordClick(itemClick, searceAllSearchMovieDetail.id, search_type, word, 1, p_if_tags, epsPos);
        // A click on itemType 2 opens the category page for the title instead of playing an
        // episode.
        if (isClick && itemType == 2) {
            AppNavigator.openCategoryPage(getActivity(), searceAllSearchMovieDetail.id, searceAllSearchMovieDetail.title, search_type, word);
        } else {
            MovieTVSeriesMyflixerDetailEPSBeanNew3 movie = null;
            // For clicks on types 3, 4 and 5 the episode is counted from the end: with 10 episodes
            // they pick index 7, 8 and 9. Any other case takes the episode at index itemType, so
            // the list must hold enough entries for that index.
            if (isClick && itemType == 3) {
                movie = epsBeanData.get(epsBeanData.size() - 3);
            } else if (isClick && itemType == 4) {
                movie = epsBeanData.get(epsBeanData.size() - 2);
            } else if (isClick && itemType == 5) {
                movie = epsBeanData.get(epsBeanData.size() - 1);
            } else {
                movie = epsBeanData.get(itemType);
            }
            AppNavigator.playEpisodeAndRefresh(
                    getActivity(),
                    searceAllSearchMovieDetail.id,
                    searceAllSearchMovieDetail.ssn_id + "",
                    movie.id + "",
                    4,
                    2,
                    searceAllSearchMovieDetail.title,
                    3,
                    "", "", false);
        }


    }

    @Override
    public void itemClickMSeeall() {
        // A see-all click is reported with zero tags and zero position.
        p_order = 0;
        p_if_tags = 0;
        ReportHelper.reportWordClick(4, "", search_type, word, 1, 0, 0);
    }

    public void setIsResume() {
        isShowSh = true;
        //搜索发点
        ReportHelper.reportKeywordSearch(source, 9, if_bestmatch == 3 ? "1" : "0", 1, word, "null", if_bestmatch, search_type, charts_no);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showAd() {
        BannerAdManager.getInstance().showTaskBanner(ll_adcontainer);

    }

    /**
     * Left empty because onActivityCreated already starts the first load.
     */
    @Override
    protected void lazyLoad() {

    }

}
