/*
 * Shows a paged, filterable list of titles with pull-to-refresh and load-more, where five filter
 * buttons (type, sort, genre, release date, country) each open a shared drop-down popup. Picking
 * an option stores its id in one of five filter strings, resets the page to 1 and calls loadData.
 * loadData sends every filter value and the page to ApiClient. On success, setSelectData rebuilds
 * the filter options and button labels from the response, and setDataNotify adds section items to
 * the shared dataList. Arguments are read in onActivityCreated before initView builds the views;
 * the first load comes from forceLoad or from lazyLoad.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.sy.syfoo.data.bean.MovieScreenResponse;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.data.bean.SelectableItem;
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.ui.adapter.TextChipAdapter;
import com.sy.syfoo.ui.adapter.HomeSectionAdapter;
import com.sy.syfoo.ui.adapter.SearchResultAdapter3;
import com.sy.syfoo.ui.adapter.SearchAdapter;
import com.sy.syfoo.ui.popwindow.DismissablePopupHelper;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MovieListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Main result list; initView gives it a vertical LinearLayoutManager and mVerAdapter.
     */
    @BindView(R.id.dcqS)
    RecyclerView rcyv;
    /**
     * Not bound by ButterKnife; initView finds it inside the inflated popup content, and the type
     * and sort buttons show their options here as a vertical list.
     */
    RecyclerView rv_filter_one;
    /**
     * Also found in the popup content; a three-column grid used for the genre, release and country
     * options.
     */
    RecyclerView rv_filter_three;
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dfix)
    ImageView iv_country;
    @BindView(R.id.dbzh)
    ImageView iv_genres;
    @BindView(R.id.deoQ)
    ImageView iv_release;
    @BindView(R.id.dgDq)
    ImageView iv_sort;
    @BindView(R.id.dfdF)
    ImageView iv_type;
    @BindView(R.id.dGYL)
    LinearLayout ll_country;
    @BindView(R.id.daMX)
    LinearLayout ll_genres;
    @BindView(R.id.dfTN)
    LinearLayout ll_release;
    @BindView(R.id.dfCo)
    LinearLayout ll_sort;
    @BindView(R.id.dblo)
    LinearLayout ll_type;
    @BindView(R.id.dhGO)
    TextView tv_country;
    @BindView(R.id.dbUa)
    TextView tv_genres;
    @BindView(R.id.deJK)
    TextView tv_release;
    @BindView(R.id.dhjy)
    TextView tv_sort;
    @BindView(R.id.dcXx)
    TextView tv_type;
    @BindView(R.id.dgTu)
    LinearLayout ll_filter;
    @BindView(R.id.dbsu)
    View ly_progress;
    @BindView(R.id.dbXm)
    View ly_no_data;
    @BindView(R.id.dCye)
    Button btnRetry;

    /**
     * Set by every loadData call, so lazyLoad triggers a load only if nothing has been requested
     * yet.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated just before initView; lazyLoad does nothing until then.
     */
    private boolean viewCreated = false;
    /**
     * Content view of the filter popup, holding both option lists; created in initView with no
     * parent.
     */
    private View mHeaderViewFilter;

    /**
     * TextChipAdapter options shown in the three-column grid: mAdapterCountry sets cntyno,
     * mdapter3 sets pubdate and mdapter4 sets genre.
     */
    private TextChipAdapter mAdapterCountry,mdapter3,mdapter4;
    /**
     * SearchAdapter options shown in the vertical list: mdapter2 sets orderby and mdapter5 sets
     * type.
     */
    private SearchAdapter mdapter2;
    private SearchAdapter mdapter5;
    private HomeSectionAdapter mVerAdapter;
    /**
     * The same list instance is handed to mVerAdapter; page 1 clears it and every page appends to
     * it.
     */
    private List<HomeSectionItem> dataList;

    /**
     * Read from the "forceLoad" argument and cleared by each loadData call.
     */
    private boolean forceLoad;

    private String tabName, listID;

    /**
     * The five filter values are sent as strings to getMovieFilterByCountry and copied into
     * SearchResultAdapter3's static fields on every load; initView overwrites type from mpageType.
     */
    private String type = "100"; //1--Movie 2--TV Series 100--全部
    private String cntyno = "100"; //地区
    private String orderby = "1";//排序
    private String pubdate = "100"; //时间
    private String genre = "100"; //类型


    /**
     * One-based page number; each request asks for page_size (30) items.
     */
    private int page = 1;
    private int page_size = 30;


    /**
     * Popup helper created once per view in initView and dismissed and nulled in onDestroyView.
     */
    DismissablePopupHelper instance;

    /**
     * Data from the last successful response; setSelectData reads its filter lists.
     */
    private MovieScreenResponse.MovieOrTVScreenBean1 alldata;



    private int mpageType; //1--电影 2--电视剧 3--合集


    /**
     * Ends the load-more footer; passing false marks that there is no more data, and a later call
     * with true clears that mark. Does nothing if the refresh layout field is null.
     */
    private void finishLoadMore(boolean isCanLoadMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (isCanLoadMore) {
                smartRefreshLayout.setNoMoreData(false);
            } else {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void initView() {
        // The type button is made visible here only while genre still holds the default "100";
        // otherwise it keeps the visibility the layout gives it.
        if (TextUtils.equals(genre, "100")) {
            ll_type.setVisibility(View.VISIBLE);
        }

        // Inflated with no parent because it becomes the popup's content, not part of this
        // fragment's layout.
        mHeaderViewFilter = LayoutInflater.from(getActivity()).inflate(R.layout.k15type_fleshy, null);
        rv_filter_one = mHeaderViewFilter.findViewById(R.id.dcVK);
        rv_filter_three = mHeaderViewFilter.findViewById(R.id.dEfu);

        // Default labels come from LocaleTextManager; setSelectData may later replace them with
        // the titles of the selected options.
        tv_sort.setText(LocaleTextManager.getInstance().getStringByIndex(406));
        tv_genres.setText(LocaleTextManager.getInstance().getStringByIndex(432));
        tv_release.setText(LocaleTextManager.getInstance().getStringByIndex(576));
        tv_country.setText(LocaleTextManager.getInstance().getStringByIndex(678));
        tv_type.setText(LocaleTextManager.getInstance().getStringByIndex(768));


        // Bundle.getInt returns 0 for a missing "pageType", so it falls to the last branch:
        // pageType 3 gives type "1", and 0 gives "100".
        if (mpageType == 1 || mpageType == 3) {
            type = "1";
        } else if (mpageType == 2) {
            type = "2";
        }else{
            type="100";
        }


        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcyv.setLayoutManager(manager);
        // The adapter holds the same dataList that setDataNotify later fills.
        mVerAdapter = new HomeSectionAdapter(getActivity(), type, tabName, listID);
        mVerAdapter.setDatas(dataList);
        rcyv.setAdapter(mVerAdapter);


        mAdapterCountry = new TextChipAdapter(getContext());
        mdapter2 = new SearchAdapter(getContext());
        mdapter5 = new SearchAdapter(getContext());
        mdapter3 = new TextChipAdapter(getContext());
        mdapter4 = new TextChipAdapter(getContext());

        rv_filter_one.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv_filter_three.setLayoutManager(new GridLayoutManager(getActivity(), 3));


        // Created only when null, so a second initView on the same helper keeps the first one;
        // closing the popup by any route restores every button through resetTvIv.
        if (instance == null) {
            instance = new DismissablePopupHelper(mHeaderViewFilter, ll_filter);
            instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetTvIv();
                }
            });
        }


        // Each of the five button handlers highlights its own label and arrow, puts its adapter
        // into one of the two lists, hides the other list and drops the popup below ll_filter.
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_type.setTextColor(getResources().getColor(R.color.aeh));
                iv_type.setImageResource(R.drawable.i25state_checking);
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(mdapter5);
                if (instance != null) {
                    instance.showAsDropDown();
                }

            }
        });


        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sort.setTextColor(getResources().getColor(R.color.aeh));
                iv_sort.setImageResource(R.drawable.i25state_checking);
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(mdapter2);
                if (instance != null) {
                    instance.showAsDropDown();
                }
            }
        });

        ll_genres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_genres.setTextColor(getResources().getColor(R.color.aeh));
                iv_genres.setImageResource(R.drawable.i25state_checking);
                rv_filter_three.setAdapter(mdapter4);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (instance != null) {
                    instance.showAsDropDown();
                }
            }
        });


        ll_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_release.setTextColor(getResources().getColor(R.color.aeh));
                iv_release.setImageResource(R.drawable.i25state_checking);
                rv_filter_three.setAdapter(mdapter3);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (instance != null) {
                    instance.showAsDropDown();
                }
            }
        });

        ll_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_country.setTextColor(getResources().getColor(R.color.aeh));
                iv_country.setImageResource(R.drawable.i25state_checking);

                rv_filter_three.setAdapter(mAdapterCountry);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (instance != null) {
                    instance.showAsDropDown();
                }
            }
        });


        // A tap on the popup content outside the lists hides both lists but does not dismiss the
        // popup.
        mHeaderViewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_filter_one.setVisibility(View.GONE);
                rv_filter_three.setVisibility(View.GONE);
            }
        });


        // Each option listener stores the picked item's id in its filter field, resets page to 1
        // and reloads with scroll-to-top and without reporting; loadData then dismisses the popup.
        mAdapterCountry.setItemClickLister(new TextChipAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item) {
                page = 1;
                cntyno = item.id;
                loadData(true, false);
            }
        });

        mdapter5.setItemClickLister(new SearchAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item) {
                type = item.id;
                page = 1;
                loadData(true, false);
            }
        });
        mdapter2.setItemClickLister(new SearchAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item) {
                orderby = item.id;
                page = 1;
                loadData(true, false);
            }
        });
        mdapter3.setItemClickLister(new TextChipAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item) {
                pubdate = item.id;
                page = 1;
                loadData(true, false);
            }
        });
        mdapter4.setItemClickLister(new TextChipAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item) {
                genre = item.id;
                page = 1;
                loadData(true, false);
            }
        });
        ll_filter.setVisibility(View.VISIBLE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.t3figures_retry;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Without a genre argument, genre keeps "100" and listID stays null.
     */
    public static MovieListFragment newInstance(int pageType, boolean forceLoad, String tabName) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putBoolean("forceLoad", forceLoad);
        bundle.putString("tabName", tabName);
        MovieListFragment movieListFragment = new MovieListFragment();
        movieListFragment.setArguments(bundle);
        return movieListFragment;
    }

    /**
     * An empty or null genre is ignored by onActivityCreated, so genre keeps "100".
     */
    public static MovieListFragment newInstance(int pageType, String genre, String listID, String tabName, boolean forceLoad) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putString("genre", genre);
        bundle.putString("listID", listID);
        bundle.putString("tabName", tabName);
        bundle.putBoolean("forceLoad", forceLoad);
        MovieListFragment movieListFragment = new MovieListFragment();
        movieListFragment.setArguments(bundle);
        return movieListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check avoids a second registration if this runs again while still
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅消息
        }
        // Arguments must be read before initView, which uses mpageType, genre, tabName and listID
        // to build the adapter and set the type.
        if (getArguments() != null) {
            mpageType = getArguments().getInt("pageType");
            if (!TextUtils.isEmpty(getArguments().getString("genre"))) {
                genre = getArguments().getString("genre");
            }
            tabName = getArguments().getString("tabName");
            listID = getArguments().getString("listID");
            forceLoad = getArguments().getBoolean("forceLoad");
        }
        viewCreated = true;
        initView();

        // With forceLoad the first page loads at once, with reporting; otherwise the load waits
        // for lazyLoad.
        if (forceLoad) {
            loadData(false, true);
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads once, and only after initView has run; because loadData sets load, later calls do
        // nothing.
        if (viewCreated) {
            if (!load) {
                loadData(false, true);
            }

        }

    }

    @OnClick({R.id.dCye})
    public void retryClick() {
        page = 1;
        loadData(true, true);
    }

    //加载数据
    private void loadData(final boolean scrollToTop, final boolean reportEnabled) {
        final long startTime = System.currentTimeMillis();
        load = true;
        forceLoad = false;
        // The static fields of SearchResultAdapter3 mirror the filters of the latest request.
        SearchResultAdapter3.ORDERBY = orderby;
        SearchResultAdapter3.COUNTRY = cntyno;
        SearchResultAdapter3.RELEASE = pubdate;
        SearchResultAdapter3.GENRES = genre;
        SearchResultAdapter3.TYPE = type;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Closes the filter popup so a pick from it also closes it.
        if (instance != null) {
            instance.dismiss();

        }
        // Filters, page and page_size go in the order this call expects; the 0 is passed
        // unchanged.
        ApiClient.getMovieFilterByCountry(orderby, type, genre, pubdate, page, page_size, cntyno, 0, new ResultCallback() {
            @Override
            public void onSuccess(int responseCode, String s) {
                final long responseTime = System.currentTimeMillis() - startTime;
                // A null progress view means the views are gone, so the response is dropped.
                if (ly_progress == null) {
                    return;
                }
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                // Load-more is first re-enabled; an empty result below switches it off again.
                finishLoadMore(true);
                List<SearchMovieBean.SearchMovieDetailBean2> minfo;
                // The list is cleared for page 1 before parsing, so a new filter or refresh
                // replaces the earlier rows instead of adding to them.
                if (page == 1) {
                    dataList.clear();
                }
                MovieScreenResponse resultBean = JsonUtils.parseObject(s, MovieScreenResponse.class);
                if (resultBean != null && resultBean.data != null) {
                    // Report code "1" marks a parsed response with data, "3" one without data;
                    // onFailure sends "2" for responseCode -2 and "4" with the message otherwise.
                    if (reportEnabled && !TextUtils.isEmpty(tabName)) {
                        ReportHelper.reportPageView("1", "", tabName, "" + responseTime);
                    }
                    alldata = resultBean.data;
                    // Runs on every successful page, so the filter options and labels follow each
                    // response.
                    setSelectData();
                    minfo = resultBean.data.minfo;
                    if (minfo != null && minfo.size() > 0) {
                        ly_no_data.setVisibility(View.GONE);
                        setDataNotify(resultBean.data.minfo);
                        if (scrollToTop) {
                            rcyv.scrollToPosition(0);
                        }

                    } else {
                        // An empty first page shows the no-data view; an empty later page hides
                        // it. In both cases load-more is closed, and setDataNotify(null) still
                        // refreshes the adapters.
                        if (page == 1) {

                            ly_no_data.setVisibility(View.VISIBLE);
                        } else {
                            ly_no_data.setVisibility(View.GONE);
                        }
                        finishLoadMore(false);
                        setDataNotify(null);
                    }
                } else {
                    if (reportEnabled && !TextUtils.isEmpty(tabName)) {
                        ReportHelper.reportPageView("3", "", tabName, "" + responseTime);
                    }
                }

            }

            @Override
            public void onFailure(int responseCode, String msg) {
                if (reportEnabled && !TextUtils.isEmpty(tabName)) {
                    final long responseTime = System.currentTimeMillis() - startTime;
                    if (responseCode == -2) {
                        ReportHelper.reportPageView("2", "", tabName, "" + responseTime);
                    } else {
                        ReportHelper.reportPageView("4", msg, tabName, "" + responseTime);
                    }
                }
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
                if (ly_progress != null) {
                    ly_progress.setVisibility(View.GONE);
                }
                // The page goes back on failure so the next load-more asks for the same page
                // again: if page 3 fails, page becomes 2 and the next onLoadMore requests 3. Page
                // 1 stays 1.
                if (page > 1) {
                    page = page - 1;
                }
                finishRefresh();
                finishLoadMore(true);
            }

        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh starts again at page 1 without scrolling or reporting.
        page = 1;
        loadData(false, false);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page; onFailure steps the number back if the request fails.
        page = page + 1; //页码加1
        loadData(false, false);
    }

    @Override
    public void onDestroyView() {
        // Nulling the helper lets the next initView create a new one for the new views.
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);//解除订阅
    }


    @Subscribe
    public void onEvent(String event) {
        // Acts only when the string is "DOUBLE_CLICK_REFRESH" and both this fragment and its
        // parent are user-visible; autoRefresh then leads to onRefresh and a page-1 reload.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(event, "DOUBLE_CLICK_REFRESH")) {
            if (rcyv != null) {
                rcyv.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 初始数据赋值
     */
    private void setSelectData() {
        // For each of the five option groups, the first option whose id equals the current filter
        // is marked isselect and its title becomes the button label; for id "100" the localized
        // default label is shown instead, except for sort, which always uses the title. If no id
        // matches, that label stays unchanged.
        MovieScreenResponse.MovieOrTVScreenBean2 filter = alldata.filter;

        for (SelectableItem bean : filter.country) {
            if (bean.id.equals(cntyno)) {
                if (TextUtils.equals(bean.id, "100")) {
                    tv_country.setText(LocaleTextManager.getInstance().getStringByIndex(678));
                } else {
                    tv_country.setText(bean.title);
                }
                bean.isselect = true;
                break;
            }

        }

        for (SelectableItem bean : filter.type) {
            if (bean.id.equals(type)) {
                if (TextUtils.equals(bean.id, "100")) {
                    tv_type.setText(LocaleTextManager.getInstance().getStringByIndex(768));
                } else {
                    tv_type.setText(bean.title);
                }
                bean.isselect = true;
                break;
            }

        }


        for (SelectableItem bean : filter.orderby) {
            if (bean.id.equals(orderby)) {
                bean.isselect = true;
                tv_sort.setText(bean.title);
                break;
            }
        }


        for (SelectableItem bean : filter.pub) {
            if (bean.id.equals(pubdate)) {
                bean.isselect = true;
                if (TextUtils.equals(bean.id, "100")) {
                    tv_release.setText(LocaleTextManager.getInstance().getStringByIndex(576));
                } else {
                    tv_release.setText(bean.title);
                }
                break;
            }
        }

        for (SelectableItem bean : filter.genre) {
            if (bean.id.equals(genre)) {
                bean.isselect = true;
                if (TextUtils.equals(bean.id, "100")) {
                    tv_genres.setText(LocaleTextManager.getInstance().getStringByIndex(432));
                } else {
                    tv_genres.setText(bean.title);
                }
                break;
            }
        }

        // The adapters get the response's lists here; setDataNotify sends their change
        // notifications.
        mAdapterCountry.setDatas(filter.country);
        mdapter2.setDatas(filter.orderby);
        mdapter3.setDatas(filter.pub);
        mdapter4.setDatas(filter.genre);
        mdapter5.setDatas(filter.type);
    }


    private void setDataNotify(List<SearchMovieBean.SearchMovieDetailBean2> minfo) {
        // Page 1 with at least 9 items becomes a type-7 section of the first 9, a type-2 item with
        // no data, then a type-7 section of the rest: 30 items give 9, the type-2 item and 21, and
        // exactly 9 leave the last section empty. Fewer than 9 give one section and then the
        // type-2 item. A later page adds one type-7 section.
        if (minfo != null) {
            if (page == 1) {
                if (minfo.size() >= 9) {
                    HomeSectionItem item = new HomeSectionItem();
                    item.type = 7;
                    item.SearchData = new ArrayList<>();
                    item.SearchData.addAll(minfo.subList(0, 9));
                    dataList.add(item);

                    HomeSectionItem item1 = new HomeSectionItem();
                    item1.type = 2;
                    dataList.add(item1);

                    HomeSectionItem item2 = new HomeSectionItem();
                    item2.type = 7;
                    item2.SearchData = new ArrayList<>();
                    item2.SearchData.addAll(minfo.subList(9, minfo.size()));
                    dataList.add(item2);
                } else {
                    HomeSectionItem item = new HomeSectionItem();
                    item.type = 7;
                    item.SearchData = new ArrayList<>();
                    item.SearchData.addAll(minfo);
                    dataList.add(item);

                    HomeSectionItem item1 = new HomeSectionItem();
                    item1.type = 2;
                    dataList.add(item1);
                }
            } else {
                HomeSectionItem item = new HomeSectionItem();
                item.type = 7;
                item.SearchData = new ArrayList<>();
                item.SearchData.addAll(minfo);
                dataList.add(item);
            }

        }
        // Runs for null input too, so an empty page still refreshes the list and the five option
        // adapters.
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
        mAdapterCountry.notifyDataSetChanged();
        mdapter2.notifyDataSetChanged();
        mdapter3.notifyDataSetChanged();
        mdapter4.notifyDataSetChanged();
        mdapter5.notifyDataSetChanged();
    }


    private void resetTvIv() {
        // Puts all five arrows and label colours back to the unselected look; called when the
        // popup is dismissed.
        iv_sort.setImageResource(R.drawable.r11list_page);
        iv_genres.setImageResource(R.drawable.r11list_page);
        iv_release.setImageResource(R.drawable.r11list_page);
        iv_country.setImageResource(R.drawable.r11list_page);
        iv_type.setImageResource(R.drawable.r11list_page);
        tv_sort.setTextColor(getResources().getColor(R.color.afn));
        tv_genres.setTextColor(getResources().getColor(R.color.afn));
        tv_release.setTextColor(getResources().getColor(R.color.afn));
        tv_country.setTextColor(getResources().getColor(R.color.afn));
        tv_type.setTextColor(getResources().getColor(R.color.afn));

    }

}
