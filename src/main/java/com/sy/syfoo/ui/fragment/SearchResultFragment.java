/*
 * Shows paged search results for one keyword, split by a radio group into four content types, and
 * sends search reports. Choosing a tab, refreshing or retrying resets page to 1 and calls
 * loadData. If the selected type already has a cached first page, loadData shows it; otherwise it
 * requests ApiClient.searchMttByType. Load-more raises page and always requests. Each response is
 * folded by getDetailInfo into dataList, which SearchAdapter2 renders, and each type's first page
 * is kept in typ0–typ3. A report banner appears once page 2 loads, and the keyword report is sent
 * on first visibility.
 */
package com.sy.syfoo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ToastUtils;
import com.sy.syfoo.mvc.fragment.BaseInitialFragment;
import com.sy.syfoo.ui.activity.PageHostActivity;
import com.sy.syfoo.ui.activity.PageType;
import com.sy.syfoo.ui.adapter.SearchAdapter2;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.StringFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面
 */

public class SearchResultFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dcqS)
    RecyclerView rcyv;
    @BindView(R.id.dbsu)
    View ly_progress;
    @BindView(R.id.dCye)
    Button btnRetry;
    @BindView(R.id.dbXm)
    View ly_no_data;
    @BindView(R.id.dfKQ)
    LinearLayout ll_adcontainer;
    @BindView(R.id.ddee)
    LinearLayout ly_report;
    @BindView(R.id.dcDw)
    TextView tv_report_text;
    @BindView(R.id.dCGj)
    TextView tv_send_report;
    @BindView(R.id.dewl)
    TextView tv_progress;
    @BindView(R.id.dfvB)
    ImageView iv_close;
    @BindView(R.id.dARv)
    RadioGroup rg_select;
    @BindView(R.id.dbcR)
    RadioButton rb_all;
    @BindView(R.id.dFhe)
    RadioButton rb_tv_show;
    @BindView(R.id.dACE)
    RadioButton rb_mov;
    @BindView(R.id.dBJr)
    RadioButton rb_trailers;
    /**
     * Returned by ButterKnife.bind in onCreateView; the bound view fields above are null until
     * then.
     */
    Unbinder unBind;
    private int mSource;
    /**
     * Next page to request, 1-based; raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    /**
     * Selected content type, also sent with each request: 0 for rb_all, 1 for rb_mov, 2 for
     * rb_tv_show, 3 for rb_trailers, as set in onCheckedChanged.
     */
    private int v_type = 0;
    private int pagesize = 30;
    private SearchAdapter2 radioAdapter;
    /**
     * Sections rendered by the adapter, built by getDetailInfo and emptied whenever page 1 is
     * loaded.
     */
    private List<HomeSectionItem> dataList;
    private String word;
    private Animation animation;
    private Animation animation1;
    /**
     * Sent with the keyword report; onActivityCreated replaces it with the activity intent's int
     * extra, overriding any value passed to newInstance.
     */
    private String source;

    /**
     * Set only when the parent fragment is a SearchTabFragment; stays null otherwise.
     */
    private SearchTabFragment baseFragment;

    /**
     * Once true, later page-2 loads no longer show the report banner.
     */
    private boolean isShowReport = false;
    private int search_type;
    /**
     * 是否为最佳匹配，3：是最佳
     */
    private int if_bestmatch = 2;
    /**
     * 带榜单信息的条目数量
     */
    private int charts_no = 0;

    /**
     * 1：有结果，2：无结果
     */
    private int result;

    /**
     * First-page results for each type, typ0 for v_type 0 and so on; loadData reuses a non-empty
     * list instead of requesting page 1 again.
     */
    List<SearchMovieBean.SearchMovieDetailBean2> typ0 = new ArrayList<>();
    List<SearchMovieBean.SearchMovieDetailBean2> typ1 = new ArrayList<>();
    List<SearchMovieBean.SearchMovieDetailBean2> typ2 = new ArrayList<>();
    List<SearchMovieBean.SearchMovieDetailBean2> typ3 = new ArrayList<>();

    /**
     * Only the keyword goes into the arguments, so onActivityCreated reads search_type as 0, the
     * Bundle default for a missing int.
     */
    public static SearchResultFragment newInstance(String word) {
        Bundle args = new Bundle();
        args.putString("SEARCH_WORD", word);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fields are set directly, but only the keyword and type go into the arguments;
     * onActivityCreated re-reads those two and replaces source from the intent.
     */
    public static SearchResultFragment newInstance(String source, String search, int search_type) {
        Bundle args = new Bundle();
        args.putString("SEARCH_WORD", search);
        args.putInt("ARG_WORD_TYPE", search_type);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        fragment.search_type = search_type;
        fragment.source = source;
        fragment.word = search;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z22manage_timer, container, false);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof SearchTabFragment) {
            baseFragment = (SearchTabFragment) parentFragment;
        }
        // Binding must follow inflation so the @BindView fields point at views in this layout.
        unBind = ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Argument values replace whatever newInstance wrote into the fields.
        if (getArguments() != null) {
            word = getArguments().getString("SEARCH_WORD");
            search_type = getArguments().getInt("ARG_WORD_TYPE");
        }
        // Falls back to 0 when the intent has no source extra; source then holds its decimal text.
        mSource = getActivity().getIntent().getIntExtra("source", 0);
        source = mSource + "";
        // initview must run before loadData, which needs dataList, radioAdapter and the refresh
        // listeners it sets up.
        initview();
        loadData();
    }

    @Override
    protected void lazyLoad() { }

    public void showAd() {
    }

    private void initview() {
        rg_select.setVisibility(View.VISIBLE);
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        rb_all.setOnCheckedChangeListener(this);
        rb_tv_show.setOnCheckedChangeListener(this);
        rb_mov.setOnCheckedChangeListener(this);
        rb_trailers.setOnCheckedChangeListener(this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views, so scrolling back does not rebind them.
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rcyv.setLayoutManager(layoutManager);
        radioAdapter = new SearchAdapter2(mActivity);
        radioAdapter.setWord(word);
        rcyv.setAdapter(radioAdapter);
        // Sending feedback and closing both hide the banner with the exit animation and set
        // isShowReport, so the banner stays hidden afterwards.
        tv_send_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(PageType.FEEDBACK);
                isShowReport = true;
                ly_report.setVisibility(View.GONE);
                ly_report.startAnimation(animation1);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowReport = true;
                ly_report.setVisibility(View.GONE);
                ly_report.startAnimation(animation1);
            }
        });

        // Labels come from LocaleTextManager by fixed index rather than from string resources.
        rb_all.setText(LocaleTextManager.getInstance().getStringByIndex(358));//全部
        rb_tv_show.setText(LocaleTextManager.getInstance().getStringByIndex(204));//电视剧
        rb_mov.setText(LocaleTextManager.getInstance().getStringByIndex(124));//电影
        rb_trailers.setText(LocaleTextManager.getInstance().getStringByIndex(736));//预告
        // The banner's enter and exit animations must be loaded before any page-2 response or
        // banner click uses them.
        initAnimations_One();
    }

    private void initAnimations_One() {
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.y0eggnog_left);
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.j23comment_uses);
    }

    /**
     * Opens PageHostActivity on the given page and passes along the banner's current text and a
     * fixed fb_type of 17.
     */
    private void gotoDetail(PageType detailType) {
        Intent intent = new Intent(getActivity(), PageHostActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", detailType.getValue());
        intent.putExtra("text", tv_report_text.getText().toString());
        intent.putExtra("fb_type", 17);
        getActivity().startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the request; onFailure lowers it again, so the next
        // load-more asks for the same page.
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh rebuilds the list from page 1, which may come from the type's cache without
        // any request.
        page = 1;
        loadData();
    }

    @OnClick(R.id.dCye)
    public void retryClick() {
        // Retry restarts from page 1 rather than repeating the failed page.
        page = 1;
        loadData();
    }

    private void loadData() {
        // Page 1 stops both indicators, clears the no-more-data flag and empties the list before
        // it is refilled.
        if (page == 1) {
            finishRefresh();
            finishLoadMore(true);
            smartRefreshLayout.setNoMoreData(false);
            dataList.clear();
            // A cached first page for the current type is drawn directly, with no request and no
            // report; for example, switching back to an already loaded TV-show tab redraws typ2.
            if(v_type == 0 && typ0.size() > 0) {
                setShowData(typ0);
                return;
            }
            if(v_type == 1 && typ1.size() > 0) {
                setShowData(typ1);
                return;
            }
            if(v_type == 2 && typ2.size() > 0) {
                setShowData(typ2);
                return;
            }
            if(v_type == 3 && typ3.size() > 0) {
                setShowData(typ3);
                return;
            }

            // Tab-specific reports go out only for types 1–3 on an uncached page-1 request; type 0
            // sends none here.
            if (v_type == 1) {
                ReportHelper.reportSearchMovies(6, "", word, SearchMovieFragment.search_text_type, 1, "", 0, 0);
            } else if (v_type == 2) {
                ReportHelper.reportSearchMovies(7, "", word, SearchMovieFragment.search_text_type, 1, "", 0, 0);
            } else if (v_type == 3) {
                ReportHelper.reportSearchMovies(8, "", word, SearchMovieFragment.search_text_type, 1, "", 0, 0);
            }
        }
        ly_progress.setVisibility(View.VISIBLE);

        btnRetry.setVisibility(View.GONE);
        // Captured so the callback can tell whether the user switched tabs while the request was
        // in flight.
        final int reqType = v_type;
        ApiClient.searchMttByType(word, page, v_type, new ResultCallback() {
            @Override
            public void onSuccess(int code, String data) {
                ly_progress.setVisibility(View.GONE);
                ly_no_data.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // A response for a type that is no longer selected is dropped after the indicators
                // are stopped, so it cannot mix into the new tab's list.
                if (reqType != v_type) {
                    return;
                }
                // page is read when the response arrives, not when the request was sent.
                if (page == 1) {
                    dataList.clear();
                }
                SearchMovieBean searchBean = JsonUtils.parseObject(data, SearchMovieBean.class);
                if (searchBean != null && searchBean.data.mtt_list != null && searchBean.data.mtt_list.size() > 0) {

                    // Sections are built and redrawn before the first-page scan and caching below.
                    getDetailInfo(searchBean.data.mtt_list);
                    setDataNotify();

                    if (page == 1) {
                        for (int i = 0; i < searchBean.data.mtt_list.size(); i++) {
                            SearchMovieBean.SearchMovieDetailBean2 bean=searchBean.data.mtt_list.get(i);
                            // Any first-page entry with best == 1 sets if_bestmatch to 3. Each
                            // entry with a non-empty board adds one to charts_no, which is only
                            // ever incremented.
                            if(bean.best==1){
                                if_bestmatch = 3;
                            }
                            if(!TextUtils.isEmpty(bean.board)){
                                charts_no=charts_no+1;
                            }
                        }


                        // Only page 1 is cached, so load-more on a cached tab still requests page
                        // 2 from the server.
                        if(v_type == 0) {
                            typ0.addAll(searchBean.data.mtt_list);
                        }
                         if(v_type == 1){
                               typ1.addAll(searchBean.data.mtt_list);
                        }
                         if(v_type == 2){
                             typ2.addAll(searchBean.data.mtt_list);
                        }
                        if(v_type == 3){
                            typ3.addAll(searchBean.data.mtt_list);
                        }

                    }

                    // The first successful page-2 load shows the banner with the keyword inserted
                    // into a localized text, unless the banner was already closed or used.
                    if (page == 2 && !isShowReport) {
                        ly_report.setVisibility(View.VISIBLE);
                        ly_report.startAnimation(animation);
                        tv_report_text.setText(StringFormatter.format(LocaleTextManager.getInstance().getStringByIndex(453), word));
                    }

                    result = 1;

                } else {
                    // An empty or unparsable response ends paging: result becomes 2, the list is
                    // redrawn unchanged and load-more is disabled.
                    result = 2;
                    setDataNotify();
                    smartRefreshLayout.setNoMoreData(true);
                    ToastUtils.showShort(AppContextHolder.getString(R.string.load_end));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only a failed load-more for the still-selected type rolls page back; a failed
                // page 1 keeps page at 1.
                if (page > 1 && reqType == v_type) {
                    page--;
                }
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Retry is shown on every failure, and the list keeps whatever it already had.
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 结束下拉刷新
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 结束上拉加载更多
     *
     * @param success 为false时标记没有更多数据
     */
    private void finishLoadMore(boolean success) {
        // Every call in this class passes true, so in practice this only stops the load-more
        // indicator.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!success) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void setViewText() {
        tv_send_report.setText(LocaleTextManager.getInstance().getStringByIndex(447));
        tv_progress.setText(AppContextHolder.getString(R.string.text_loading));
        btnRetry.setText(AppContextHolder.getString(R.string.retry));
    }

    private void setDataNotify() {
        // The adapter gets the same dataList instance and then redraws everything.
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

    private void setShowData(List<SearchMovieBean.SearchMovieDetailBean2> list) {
        getDetailInfo(list);
        setDataNotify();
    }


    /**
     * 将搜索结果整理为列表条目：首页前9条、类型2条目、其余条目
     */
    private void getDetailInfo(List<SearchMovieBean.SearchMovieDetailBean2> bean) {
        if (bean != null) {
            // With 30 entries on page 1, this builds three sections: type 0 with entries 0–8, a
            // type 2 section with no data, and type 0 with entries 9–29. With 5 entries it builds
            // only type 0 with all 5, then the type 2 section.
            if(page == 1) {
                if (bean.size() >= 9) {
                    HomeSectionItem searchListItem = new HomeSectionItem();
                    searchListItem.type = 0;
                    searchListItem.SearchData = new ArrayList<>();
                    searchListItem.SearchData.addAll(bean.subList(0, 9));
                    dataList.add(searchListItem);

                    searchListItem = new HomeSectionItem();
                    searchListItem.type = 2;
                    dataList.add(searchListItem);

                    searchListItem = new HomeSectionItem();
                    searchListItem.type = 0;
                    searchListItem.SearchData = new ArrayList<>();
                    searchListItem.SearchData.addAll(bean.subList(9, bean.size()));
                    dataList.add(searchListItem);
                } else {
                    HomeSectionItem searchListItem = new HomeSectionItem();
                    searchListItem.type = 0;
                    searchListItem.SearchData = new ArrayList<>();
                    searchListItem.SearchData.addAll(bean);
                    dataList.add(searchListItem);

                    searchListItem = new HomeSectionItem();
                    searchListItem.type = 2;
                    dataList.add(searchListItem);
                }
            }else{
                // Later pages append to the third section when it exists. After a short first page
                // only two sections exist, so page 2 adds a third section and page 3 onward
                // appends to it.
                if(dataList.size() == 3) {
                    dataList.get(2).SearchData.addAll(bean);
                } else {
                    HomeSectionItem searchListItem = new HomeSectionItem();
                    searchListItem.type = 0;
                    searchListItem.SearchData = new ArrayList<>();
                    searchListItem.SearchData.addAll(bean);
                    dataList.add(searchListItem);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Only the newly checked button triggers a reload; the event for the button being
        // unchecked is ignored. Each choice resets page to 1 before loading its type.
        switch (view.getId()) {
            case R.id.dbcR:// 要考虑一下，如何加载全部的
                if (isChecked) {
                    page = 1;
                    v_type = 0;
                    loadData();
                }
                break;
            case R.id.dFhe:
                if (isChecked) {
                    page = 1;
                    v_type = 2;
                    loadData();
                }
                break;
            case R.id.dACE:
                if (isChecked) {
                    page = 1;
                    v_type = 1;
                    loadData();
                }
                break;
            case R.id.dBJr:
                if (isChecked) {
                    page = 1;
                    v_type = 3;
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showAd();
    }

    /**
     * pos uses the same numbering as v_type, so 1 checks rb_mov and 2 checks rb_tv_show; other
     * values do nothing. Checking a button that was unchecked fires onCheckedChanged, which
     * reloads.
     */
    public void setClickRadioButton(int pos) {
        if(pos == 0) {
            rb_all.setChecked(true);
        } else if(pos == 1) {
            rb_mov.setChecked(true);
        } else if(pos == 2) {
            rb_tv_show.setChecked(true);
        } else if(pos == 3) {
            rb_trailers.setChecked(true);
        }
    }

    public void setIsResume() {
        // Sends "1" with 3 when any first-page entry was a best match, otherwise "0" with 2.
        // result is 1 or 2 from the last response, or 0 before any response.
        ReportHelper.reportKeywordSearch(source, 8, if_bestmatch == 3 ? "1" : "0", result, word, "null", if_bestmatch, search_type, charts_no);//关键词搜索结果回报
    }

    /**
     * Guards the keyword report so each fragment instance sends it at most once.
     */
    boolean isShowSh = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Exceptions from the report are printed and kept from propagating out of this callback.
        try {
            if (getUserVisibleHint() && !isShowSh) { // 仅首次可见时上报
                isShowSh = true;
               setIsResume();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
