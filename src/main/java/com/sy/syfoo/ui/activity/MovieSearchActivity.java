package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.PlaylistDetailResponse;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.adapter.MovieListAdapter4;

import java.util.ArrayList;
import java.util.List;

/**
 * 片单详情：按片单 id 分页列出其中的电影（mtype）或剧集（tttype）
 */
public class MovieSearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public static final String VIDEO_MOVIE = "mtype";
    public static final String VIDEO_TV = "tttype";

    private static final int PAGE_SIZE = 30;

    private String listId;
    private String title;
    private String videoType;
    private String dataType;
    private String listType;
    private int page = 1;

    private SmartRefreshLayout smartRefreshLayout;
    private View lyProgress;
    private Button btnRetry;
    private MovieListAdapter4 adapter;
    private final List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> dataList = new ArrayList<>();

    public static void startMyActivity(Context context, String id, String title, String videoType,
                                       String dataType, String type, String tabName) {
        startMyActivity(context, id, title, videoType, dataType, type, false, tabName);
    }

    public static void startMyActivity(Context context, String id, String title, String videoType,
                                       String dataType, String type, boolean collected, String tabName) {
        Intent intent = new Intent(context, MovieSearchActivity.class);
        intent.putExtra("listId", id);
        intent.putExtra("title", title);
        intent.putExtra("videoType", videoType);
        intent.putExtra("dataType", dataType);
        intent.putExtra("type", type);
        intent.putExtra("collected", collected);
        intent.putExtra("tabName", tabName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        listId = intent.getStringExtra("listId");
        title = intent.getStringExtra("title");
        videoType = intent.getStringExtra("videoType");
        dataType = intent.getStringExtra("dataType");
        listType = intent.getStringExtra("type");
        initToolBar(title == null ? "" : title);

        smartRefreshLayout = findViewById(R.id.dbVj);
        lyProgress = findViewById(R.id.dbsu);
        btnRetry = findViewById(R.id.dCye);
        RecyclerView rcyv = findViewById(R.id.dcqS);
        rcyv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MovieListAdapter4(this, intent.getStringExtra("tabName"), listType);
        rcyv.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        lyProgress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFailure(int code, String message) {
                if (page > 1) {
                    page--;
                }
                lyProgress.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                btnRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, String response) {
                lyProgress.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                PlaylistDetailResponse detail = JsonUtils.parseObject(response, PlaylistDetailResponse.class);
                if (detail == null || detail.getData() == null) {
                    return;
                }
                List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> list = TextUtils.equals(videoType, VIDEO_TV)
                        ? detail.getData().getTvshow_info() : detail.getData().getMovies_info();
                if (page == 1) {
                    dataList.clear();
                }
                if (list != null) {
                    dataList.addAll(list);
                }
                if (list == null || list.size() < PAGE_SIZE) {
                    smartRefreshLayout.setNoMoreData(true);
                }
                adapter.setDatas(dataList, videoType, dataType, listId, listType, title);
                adapter.notifyDataSetChanged();
            }
        };
        if (TextUtils.equals(videoType, VIDEO_TV)) {
            ApiClient.getTtlistPageMainInfo(listId, page, PAGE_SIZE, callback);
        } else {
            ApiClient.getMlistPageMainInfo(listId, page, PAGE_SIZE, callback);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_search;
    }

    @Override
    protected String pageName() {
        return title;
    }

    @Override
    protected void setViewText() {
    }
}
