/*
 * Shows one actor's works as a three-column grid under a collapsing header, with five dropdown
 * filters (type, order, genre, release date, country) whose values go into each paged server
 * query. The launcher puts the id and name into the intent, onCreate reads them, wires the views
 * in initView and calls loadData. A filter pick or a load-more changes the shared page and filter
 * fields and calls loadData again. Its callback replaces or extends dataList, refreshes the grid
 * and rebuilds the filter choices from the response. One popup holds both filter lists, and
 * dismissing it restores every tab label and arrow.
 */
package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.data.bean.CastInfoResponse;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.MovieScreenResponse;
import com.sy.syfoo.data.bean.SelectableItem;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.adapter.SearchAdapter;
import com.sy.syfoo.ui.adapter.TextChipAdapter;
import com.sy.syfoo.ui.adapter.VerticalMovieAdapter;
import com.sy.syfoo.ui.popwindow.DismissablePopupHelper;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class ActorDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.dbaQ)
    RelativeLayout rl_header;
    @BindView(R.id.dGGh)
    AppBarLayout mAppbarLayout;

    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.dfGb)
    TextView tv_title;

    @BindView(R.id.dhjy)
    TextView tv_sort;

    @BindView(R.id.dbUa)
    TextView tv_genres;

    @BindView(R.id.deJK)
    TextView tv_release;

    @BindView(R.id.dhGO)
    TextView tv_country;

    @BindView(R.id.dfdF)
    ImageView iv_type;

    @BindView(R.id.dgDq)
    ImageView iv_sort;

    @BindView(R.id.dbzh)
    ImageView iv_genres;

    @BindView(R.id.deoQ)
    ImageView iv_release;

    @BindView(R.id.dfix)
    ImageView iv_country;

    @BindView(R.id.dgTu)
    LinearLayout ll_filter;

    @BindView(R.id.daeq)
    TextView tv_name;

    @BindView(R.id.dblo)
    LinearLayout ll_type;

    @BindView(R.id.dfCo)
    LinearLayout ll_sort;

    @BindView(R.id.daMX)
    LinearLayout ll_genres;

    @BindView(R.id.dfTN)
    LinearLayout ll_release;

    @BindView(R.id.dGYL)
    LinearLayout ll_country;

    @BindView(R.id.dbsu)
    LinearLayout ly_progress;

    @BindView(R.id.dEDS)
    TextView tv_bar_name;
    @BindView(R.id.dcXx)
    TextView tv_type;

    @BindView(R.id.dGTL)
    ImageView iv_item;
    @BindView(R.id.dcgP)
    ImageView iv_back;

    @BindView(R.id.dfJv)
    RecyclerView rl_rec;

    @BindView(R.id.dDny)
    ImageView iv_bg;
    /**
     * Created once in initView around the inflated filter view and anchored on ll_filter; the null
     * checks cover calls made before it exists.
     */
    DismissablePopupHelper instance;
    /**
     * Both lists live inside the same popup view, and each tab click shows one of them and hides
     * the other.
     */
    RecyclerView rv_filter_one, rv_filter_three;

    private VerticalMovieAdapter mVerAdapter;
    private View mHeaderViewFilter;
    private SearchAdapter mdapter1, mdapter2;
    private TextChipAdapter mdapter3, mdapter4;
    private TextChipAdapter mAdapterCountry;//国家
    private String artisttId;
    private String start_name, mcover;
    /**
     * One-based page of the actor query: reset to 1 on a filter change, increased by load-more and
     * stepped back when a request fails.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    /**
     * The filter values sent with every request, starting at "100" except orderby at "1";
     * setSelectData marks the item whose id equals the current value.
     */
    private String cntyno = "100";
    private String orderby = "1";
    private String pubdate = "100";
    private String genre = "100";
    private String type = "100";


    /**
     * The extra keys must match the ones onCreate reads back, since the id and name are taken only
     * from the intent.
     */
    public static void startMyActivity(Context context,String artisttId, String start_name,String cover) {
        Intent intent = new Intent(context, ActorDetailActivity.class);
        intent.putExtra("start_name",start_name);
        intent.putExtra("artisttId",artisttId);
        intent.putExtra("cover",cover);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.i17title_rest;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestFeature only works before a content view exists, so the window setup runs ahead
        // of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //noinspection deprecation
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        // initView and loadData both use the id and name, so these are read before either runs.
        artisttId = getIntent().getStringExtra("artisttId");
        start_name = getIntent().getStringExtra("start_name");
        initView();
        loadData();
        ReportHelper.reportPairD(artisttId,start_name);
    }

    @Override
    protected void setViewText() {

    }


    private void initView() {
        // Starts invisible; the app bar offset listener fades it in as the header collapses.
        tv_bar_name.setAlpha(0);
        tv_bar_name.setText(start_name);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so page 1 is loaded only from onCreate or a filter pick, and the
        // layout drives load-more alone.
        smartRefreshLayout.setEnableRefresh(false);
        ll_type.setVisibility(View.VISIBLE);
        //创建头部筛选view
        mHeaderViewFilter = LayoutInflater.from(this).inflate(R.layout.k15type_fleshy, null);
        rv_filter_one = mHeaderViewFilter.findViewById(R.id.dcVK);
        rv_filter_three = mHeaderViewFilter.findViewById(R.id.dEfu);
        tv_sort.setText( LocaleTextManager .getInstance() .getStringByIndex(406));
        tv_genres.setText( LocaleTextManager .getInstance() .getStringByIndex(432));
        tv_release.setText( LocaleTextManager .getInstance() .getStringByIndex(576));
        tv_country.setText( LocaleTextManager .getInstance() .getStringByIndex(678));
        // Country, release date and genre use chip adapters shown in the three-column grid; type
        // and order use SearchAdapter in the vertical list.
        mAdapterCountry = new TextChipAdapter(this);//国家
        mdapter1 = new SearchAdapter(this);//类型
        mdapter2 = new SearchAdapter(this);//排序
        mdapter3 = new TextChipAdapter(this);//发布日期
        mdapter4 = new TextChipAdapter(this);//题材
        rv_filter_one.setLayoutManager(new LinearLayoutManager(ActorDetailActivity.this, LinearLayoutManager.VERTICAL, false));//类型、排序
        rv_filter_three.setLayoutManager(new GridLayoutManager(ActorDetailActivity.this, 3));
        if (instance == null) {
            instance = new DismissablePopupHelper(mHeaderViewFilter, ll_filter);
            // Dismissing the popup clears the highlight a tab click put on its label and arrow.
            instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetTvIv();
                }
            });
        }
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab highlights its own label and arrow, picks the list or grid, sets that
                // filter's adapter on it and opens the popup.
                tv_type.setTextColor(getResources().getColor(R.color.aeh));
                iv_type.setImageResource(R.drawable.i25state_checking);
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(mdapter1);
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
                // The genre tab uses mdapter4 and the release tab mdapter3, matching the listeners
                // that set genre and pubdate below.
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
        // A tap on the popup's own background hides both lists.
        mHeaderViewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_filter_one.setVisibility(View.GONE);
                rv_filter_three.setVisibility(View.GONE);
            }
        });
        // Every item click sets one filter field and resets the page to 1, so the success callback
        // clears dataList instead of appending; loadData also dismisses the popup.
        mAdapterCountry.setItemClickLister(new TextChipAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item) {
                mPage = 1;
                cntyno = item.id;
                loadData();
            }
        });
        mdapter1.setItemClickLister(new SearchAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item) {
                mPage = 1;
                type = item.id;
                loadData();
            }
        });
        mdapter2.setItemClickLister(new SearchAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item) {
                mPage = 1;
                orderby = item.id;
                loadData();
            }
        });
        mdapter3.setItemClickLister(new TextChipAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item) {
                mPage = 1;
                pubdate = item.id;
                loadData();
            }
        });
        mdapter4.setItemClickLister(new TextChipAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item) {
                mPage = 1;
                genre = item.id;
                loadData();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //将艺人名字填入标题字符串
        String result = AppContextHolder.formatString( LocaleTextManager .getInstance() .getStringByIndex(193), start_name);
        tv_title.setText(result);
        tv_name.setText(start_name);
        rl_rec.setLayoutManager(new GridLayoutManager(ActorDetailActivity.this, 3));
        mVerAdapter = new VerticalMovieAdapter(ActorDetailActivity.this, artisttId, start_name);
        rl_rec.setAdapter(mVerAdapter);
        // Cross-fades the big header and the small bar title by how far the app bar has collapsed.
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The ratio of collapse, from 0 when open to 1 when fully collapsed: an offset of
                // -150 with a scroll range of 300 gives 0.5, so the header and the bar name are
                // both at half alpha.
                float scaleX = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                rl_header.setAlpha(1.0f - scaleX);
                tv_bar_name.setAlpha(scaleX);
            }
        });
    }

    /**
     * Sends one page request with the current page and all five filters and applies the result to
     * the grid and filter lists.
     */
    private void loadData() {
        // Closes an open filter popup before the request, so a choice made in it closes the
        // dropdown.
        if (instance != null) {
            instance.dismiss();
        }
        ly_progress.setVisibility(View.VISIBLE);
        ApiClient.getActorMtvInfoFilter(mPage, mPageSize, artisttId, type, orderby, genre, pubdate, cntyno, new ResultCallback() {
            @Override
            public void onFailure(int code, String body) {
                // Rolls the page back so the next load-more asks for the same page again: if page
                // 3 fails, mPage returns to 2 and the next load-more requests 3. Page 1 is never
                // lowered.
                if (mPage > 1) {
                    mPage--;
                }
                // Both spinners are stopped on failure as well, or the layout would keep showing
                // its loading state.
                finishRefresh();
                finishLoadMore();
                ly_progress.setVisibility(View.GONE);
                System.out.println();
            }

            @Override
            public void onSuccess(int code, String body) {
                finishRefresh();
                finishLoadMore();
                // Page 1 replaces the list (first load or new filter); later pages append.
                if (mPage == 1) {
                    dataList.clear();
                }
                ly_progress.setVisibility(View.GONE);
                CastInfoResponse actorDetailResponse = JsonUtils.parseObject(body, CastInfoResponse.class);
                // If the body doesn't parse or has no data, the list is left as it was but the
                // grid is still refreshed below.
                if (actorDetailResponse != null && actorDetailResponse.getData() != null) {
                    mcover = actorDetailResponse.getData().getScover();
                    if (actorDetailResponse.getData().getCast_info() != null && actorDetailResponse.getData().getCast_info().size() > 0) {
                        dataList.addAll(actorDetailResponse.getData().getCast_info());
                    }
                    // The adapter gets the current filter values together with the shared list.
                    mVerAdapter.setDatas(dataList,orderby,genre,pubdate,cntyno);
                    // Uses the cover just stored in mcover, so it must run after that assignment.
                    initUserInfo();
                    // The filter choices are rebuilt from every successful response, load-more
                    // pages included.
                    setSelectData(actorDetailResponse.getData().getFilter());
                }
                mVerAdapter.notifyDataSetChanged();
                System.out.println();
            }
        });
    }

    /**
     * 初始化用户资料
     */
    private void initUserInfo() {
        // Only the first page loads the cover and blurred background; later pages reuse what is
        // already shown.
        if (mPage == 1) {
            ImageLoader.loadUrlNoFade(AppContextHolder.getContext(),iv_item, mcover, R.mipmap.b23attributed_edge);
            ImageLoader.loadBlurUrl(this,iv_bg, mcover);
        }
    }

    private void finishLoadMore() {
        if (null != smartRefreshLayout) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    private void finishRefresh() {
        if (null != smartRefreshLayout) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Shared list of works owned by the activity: loadData fills it and passes it to the grid
     * adapter.
     */
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> dataList = new ArrayList<>();//数据源

    /**
     * 复原Tv、Iv
     */
    private void resetTvIv() {
        // Sets every tab's arrow and text color back to the unselected look, whichever tab was
        // open.
        iv_type.setImageResource(R.drawable.r11list_page);
        iv_sort.setImageResource(R.drawable.r11list_page);
        iv_genres.setImageResource(R.drawable.r11list_page);
        iv_release.setImageResource(R.drawable.r11list_page);
        iv_country.setImageResource(R.drawable.r11list_page);
        tv_type.setTextColor(getResources().getColor(R.color.afn));
        tv_sort.setTextColor(getResources().getColor(R.color.afn));
        tv_genres.setTextColor(getResources().getColor(R.color.afn));
        tv_release.setTextColor(getResources().getColor(R.color.afn));
        tv_country.setTextColor(getResources().getColor(R.color.afn));
    }

    /**
     * 根据当前筛选条件标记选中项并刷新筛选数据
     */
    private void setSelectData(MovieScreenResponse.MovieOrTVScreenBean2 filter) {
        // For each filter list only the first item whose id equals the current value is marked; if
        // none matches, no item is marked and that label keeps its text. For country, release and
        // genre the id "100" shows the default localized label instead of the item title.
        for (SelectableItem itemOne : filter.country) {
            if (itemOne.id.equals(cntyno)) {
                if (TextUtils.equals(itemOne.id, "100")) {
                    tv_country.setText( LocaleTextManager .getInstance() .getStringByIndex(678));
                } else {
                    tv_country.setText(itemOne.title);
                }
                itemOne.isselect = true;
                break;
            }
        }
        // The order and type labels always take the matched item's title, with no "100" case.
        for (SelectableItem itemThree : filter.orderby) {
            if (itemThree.id.equals(orderby)) {
                itemThree.isselect = true;
                tv_sort.setText(itemThree.title);
                break;
            }
        }
        for (SelectableItem itemFour : filter.pub) {
            if (itemFour.id.equals(pubdate)) {
                itemFour.isselect = true;
                if (TextUtils.equals(itemFour.id, "100")) {
                    tv_release.setText( LocaleTextManager .getInstance() .getStringByIndex(576));
                } else {
                    tv_release.setText(itemFour.title);
                }
                break;
            }
        }
        for (SelectableItem itemFive : filter.genre) {
            if (itemFive.id.equals(genre)) {
                itemFive.isselect = true;
                if (TextUtils.equals(itemFive.id, "100")) {
                    tv_genres.setText( LocaleTextManager .getInstance() .getStringByIndex(432));
                } else {
                    tv_genres.setText(itemFive.title);
                }
                break;
            }
        }
        for (SelectableItem itemTwo : filter.type) {
            if (itemTwo.id.equals(type)) {
                itemTwo.isselect = true;
                tv_type.setText(itemTwo.title);
                break;
            }
        }
        // Lists go to the adapters after marking, so each adapter gets items with their isselect
        // flags set.
        mAdapterCountry.setDatas(filter.country);
        mdapter2.setDatas(filter.orderby);
        mdapter3.setDatas(filter.pub);
        mdapter4.setDatas(filter.genre);
        mdapter1.setDatas(filter.type);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page; onFailure steps it back if the request fails.
        mPage = mPage + 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from page 1 so the success callback replaces the list.
        mPage = 1;
        loadData();
    }
}
