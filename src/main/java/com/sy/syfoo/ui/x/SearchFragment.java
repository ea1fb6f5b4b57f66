/*
 * Shows a three-column grid of items parsed from an embedded JSON string and filters it by a
 * case-sensitive substring of each item's title when the keyboard's search action fires. After the
 * activity is created, initview builds the grid, the adapter and the listeners. It must run before
 * loadData, which parses jsonData, appends its items to dataList and hands them to the adapter.
 * The search handler reads the typed text, may broadcast a refresh request to the hosting activity
 * and reports the query. Then getDetailInfo rebuilds dataList2 from dataList and gives it to the
 * adapter. Retry and refresh reset page to 1, load-more advances it, and each then calls loadData
 * again.
 */
package com.sy.syfoo.ui.x;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.bean.FilmResponse.FilmInfo;
import com.sy.syfoo.mvc.fragment.BaseInitialFragment;
import com.sy.syfoo.ui.activity.MtDetailActivity;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.x.bean.ImageFilterBean;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.SettingsStore;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Handle returned by ButterKnife.bind in onCreateView; calling unbind on it nulls every bound
     * view field and detaches the retry click listener.
     */
    Unbinder unBind;

    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dcqS)
    RecyclerView      rcyv;
    @BindView(R.id.dbsu)
    View              ly_progress;
    @BindView(R.id.dCye)
    Button            btnRetry;
    @BindView(R.id.dbXm)
    View              ly_no_data;
    @BindView(R.id.dfKQ)
    LinearLayout      ll_adcontainer;
    @BindView(R.id.dewl)
    TextView          tv_progress;
    @BindView(R.id.dfvB)
    ImageView         iv_close;
    @BindView(R.id.ddxS)
    ImageView         iv_remove_ad;
    @BindView(R.id.dAOC)
    ImageView         iv_setting;
    @BindView(R.id.dGJS)
    EditText          edit_search;

    /**
     * Result list for searches, cleared and refilled on each search, so the adapter receives the
     * same list instance every time a search runs.
     */
    private List<ImageFilterBean.ImageFilterBean1> dataList2 = new ArrayList<>();

    /**
     * Full set of parsed items that searches filter; it is created in initview, so it is null
     * until onActivityCreated has run initview.
     */
    private List<ImageFilterBean.ImageFilterBean1> dataList;

    /**
     * Page counter starting at 1; retryClick and onRefresh reset it to 1, and onLoadMore
     * increments it before each loadData call.
     */
    private int    page     = 1;
    private int    pagesize = 30;
    /**
     * Embedded JSON whose top-level data array holds objects with title and cover strings;
     * loadData parses it into ImageFilterBean on every call.
     */
    private String jsonData = "{\n" +
            "  \"data\": [\n" +
            "    {\n" +
            "      \"title\": \"Godzilla vs. Kong\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BZmYzMzU4NjctNDI0Mi00MGExLWI3ZDQtYzQzYThmYzc2ZmNjXkEyXkFqcGdeQXVyMTEyMjM2NDc2._V1_FMjpg_UX1012_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"The Suicide Squad\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BNGM3YzdlOWYtNjViZS00MTE2LWE1MWUtZmE2ZTcxZjcyMmU3XkEyXkFqcGdeQXVyODEyMTI1MjA@._V1_FMjpg_UX835_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Zack Snyder's Justice League\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BYjI3NDg0ZTEtMDEwYS00YWMyLThjYjktMTNlM2NmYjc1OGRiXkEyXkFqcGdeQXVyMTEyMjM2NDc2._V1_FMjpg_UY864_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Mortal Kombat\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BY2ZlNWIxODMtN2YwZi00ZjNmLWIyN2UtZTFkYmZkNDQyNTAyXkEyXkFqcGdeQXVyODkzNTgxMDg@._V1_FMjpg_UY863_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Space Jam: A New Legacy\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BNjg3NmUwYjctMmIzYS00ZTNiLTlhNTYtMWMxNzE5YWIzNmQ4XkEyXkFqcGdeQXVyMTkxNjUyNQ@@._V1_FMjpg_UY863_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Wrath of Man\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BNGVkOTlhOTktNjZiNS00NDg3LWIxMDAtZTY5Y2E0YjllN2IxXkEyXkFqcGdeQXVyMTkxNjUyNQ@@._V1_FMjpg_UY864_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Thunder Force\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BMWZkM2I2NjEtNWM0Mi00MTgwLWJlYTAtYmNkZWYzNmQ1ZTBiXkEyXkFqcGdeQXVyMDM2NDM2MQ@@._V1_FMjpg_UY864_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"What Lies Below\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BOGQ4ZWM4NjctZDcwMS00OTJjLTljNmUtYWY4ODU3MjlkOGViXkEyXkFqcGdeQXVyODk4OTc3MTY@._V1_FMjpg_UY863_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Spiral: From the Book of Saw\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BMGRiMGE1NDAtZGEzMi00NGYwLThlNTgtMTk1ZjM1MTBmNTg0XkEyXkFqcGdeQXVyMjMxOTE0ODA@._V1_FMjpg_UY864_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Nobody\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BMjM5YTRlZmUtZGVmYi00ZjE2LWIyNzAtOWVhMDk1MDdkYzhjXkEyXkFqcGdeQXVyMjMxOTE0ODA@._V1_FMjpg_UY808_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Chaos Walking\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BYTcxYTk3MWQtZThlMS00ZjQ0LTg0NjktNGVkNWM2MTAyYWJmXkEyXkFqcGdeQXVyMTEyMjM2NDc2._V1_FMjpg_UX973_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"The Ten Commandments\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BODcxYjUxZDgtYTQ5Zi00YmQ1LWJmZmItODZkOTYyNDhiNWM3XkEyXkFqcGdeQXVyNjc1NTYyMjg@._V1_FMjpg_UX807_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"The Father\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BZGJhNWRiOWQtMjI4OS00ZjcxLTgwMTAtMzQ2ODkxY2JkOTVlXkEyXkFqcGdeQXVyMTkxNjUyNQ@@._V1_FMjpg_UX510_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Stowaway\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BMWYwMWQxMmUtNjU3MS00NjIwLTllYWMtNzcxYzRkMWYyYTkwXkEyXkFqcGdeQXVyMDM2NDM2MQ@@._V1_FMjpg_UY864_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Concrete Cowboy\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BODRlNjNhNDctMTJjYS00Y2Q4LTk1MGEtYTdiMDlkYWNkNGFjXkEyXkFqcGdeQXVyODk4OTc3MTY@._V1_FMjpg_UY864_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Promising Young Woman\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BZDViMzBiNGMtZTIyNS00NzI4LWE3NDMtNmM1NDk0NzBlMWRlXkEyXkFqcGdeQXVyMTA2MDU0NjM5._V1_FMjpg_UY864_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Sleepers\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BMzk1MmI4NzAtOGRiNS00YjY1LTllNmEtZDhiZDM4MjU2NTMxXkEyXkFqcGdeQXVyNjc3MjQzNTI@._V1_FMjpg_UX1061_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Godzilla: King of the Monsters\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BOGFjYWNkMTMtMTg1ZC00Y2I4LTg0ZTYtN2ZlMzI4MGQwNzg4XkEyXkFqcGdeQXVyMTkxNjUyNQ@@._V1_FMjpg_UY863_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"The Mauritanian\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BODJlMzdlYzItMzRkNi00NTE0LTliZjQtMTllNzkxNDVhNjkxXkEyXkFqcGdeQXVyNjY1MTg4Mzc@._V1_FMjpg_UY864_.jpg\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\": \"Raya and the Last Dragon\",\n" +
            "      \"cover\": \"https://m.media-amazon.com/images/M/MV5BZWNiOTc4NGItNGY4YS00ZGNkLThkOWEtMDE2ODcxODEwNjkwXkEyXkFqcGdeQXVyMTkxNjUyNQ@@._V1_FMjpg_UX1085_.jpg\"\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    /**
     * Adapter for the grid, created in initview and fed either the freshly parsed list from
     * loadData or dataList2 from a search.
     */
    private ImageFilterAdapter radioAdapter;
    /**
     * Holds the stored "source" setting; it is assigned only when the stored value is non-empty,
     * so otherwise it stays null.
     */
    private String             source;

    /**
     * 停止加载更多
     */
    private void finishLoadMore(boolean hasData) {
        // Ends the load-more animation and, when hasData is false, also marks the layout as having
        // no more data. The null check covers calls after unbind has cleared the view fields.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasData)
                smartRefreshLayout.setNoMoreData(true);
        }
    }

    /**
     * 停止刷新
     */
    private void finishRefresh() {
        // Null check covers calls made after unbind has set smartRefreshLayout to null.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }


    @Override
    public void setViewText() {


    }

    List<FilmInfo> searchData = new ArrayList<>();

    /**
     * Keeps the items of dataList whose title contains name, in their original order, using
     * case-sensitive String.contains. For example, with titles "Alpha" and "Beta", the query "lph"
     * keeps only "Alpha" and "LPH" keeps none. An empty name matches every title, so an empty
     * search shows the whole list again.
     */
    private void getDetailInfo(String name) {
        // Clearing first makes each search start from an empty result instead of adding to the
        // previous one.
        dataList2.clear();
        for (int i = 0; i < dataList.size(); i++) {
            ImageFilterBean.ImageFilterBean1 bean = dataList.get(i);
            if (bean.title.contains(name))
                dataList2.add(bean);
        }
        // A full data-set change is signalled because the filtered list can differ from what was
        // shown in any position.
        radioAdapter.setDatas(dataList2);
        radioAdapter.notifyDataSetChanged();
    }

    public void showAd() {
    }

    private void initview() {
        // Starts empty; loadData appends the parsed items after initview returns.
        dataList = new ArrayList<>();
        // Attaches this fragment for both callbacks, while the next two calls switch off the pull
        // gestures that trigger them.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        //禁止上拉加载和下拉刷新
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        // The grid is made non-focusable so it does not take focus in touch mode.
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        // Fixed size lets the list skip re-measuring itself when adapter contents change. The
        // 300-view cache keeps bound item views for reuse without rebinding, and the new pool
        // keeps its recycled views separate from other lists.
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        // Three items per row, so 7 items fill 3 rows with one item on the last.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        rcyv.setLayoutManager(layoutManager);
        radioAdapter = new ImageFilterAdapter(mActivity);
        rcyv.setAdapter(radioAdapter);
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action does work. The listener returns true for every
                // action, so other editor actions are consumed as well and get no default
                // handling.
                switch (actionId) {

                    case EditorInfo.IME_ACTION_SEARCH://搜索按钮
                        // When AdConfig accepts the typed text, a broadcast with the MainActivity
                        // refresh action and showtype 2 is sent. The getActivity null check skips
                        // it while the fragment is detached, and the search below runs either way.
                        if (AdConfig.getInstance().enableDownloadMode(v.getText().toString()) && getActivity()!=null){
                            Intent intent = new Intent();
                            intent.setAction(MainActivity.Refresh_UI);
                            intent.putExtra("showtype",2);
                            getActivity().sendBroadcast(intent);
                        }
                        // Reports the raw query text, with fixed numeric arguments, before the
                        // grid is filtered.
                        ReportHelper.reportSearchOrder(1,9,v.getText().toString(),-1,1);
                        // The text is passed untrimmed, so leading or trailing spaces must match
                        // the title literally.
                        getDetailInfo(v.getText().toString());
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
        iv_remove_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail activity with the fixed argument 1.
                MtDetailActivity.startActivity(mActivity,1);
            }
        });

        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openSettingsPage(mActivity);
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflates without attaching to the container, because the fragment's host adds the
        // returned view itself. ButterKnife then fills the bound fields that initview relies on.
        View view = inflater.inflate(R.layout.k7corrals_truncation, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the stored "source" setting with an empty default; an empty result leaves the
        // field unchanged.
        String source = (String) SettingsStore.get(getContext(), "source", "");
        if (!TextUtils.isEmpty(source)) {
            this.source = source;
        }
        // initview must come first, because loadData uses dataList and radioAdapter, which it
        // creates.
        initview();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.dCye)
    public void retryClick() {
        // Retry restarts from the first page before loading again.
        page = 1;
        loadData();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    private void loadData() {
        // Parses the embedded JSON and appends its data items to dataList, where later searches
        // look for them. The adapter then shows this freshly parsed list rather than any earlier
        // search result. If parsing returns null, reading o.data throws.
        ImageFilterBean o = JsonUtils.parseObject(jsonData, ImageFilterBean.class);
        dataList.addAll(o.data);
        radioAdapter.setDatas(o.data);
        radioAdapter.notifyDataSetChanged();
    }


    public static SearchFragment newInstance() {
        // The arguments bundle is empty; the fragment reads no arguments, so callers pass none.
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // showAd has an empty body, so resuming does nothing beyond the superclass.
        showAd();
    }
}
