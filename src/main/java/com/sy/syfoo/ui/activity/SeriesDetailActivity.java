package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.data.bean.SeriesEpisodesResponse;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.adapter.SeriesEpisodeAdapter;
import com.sy.syfoo.ui.adapter.TitleListAdapter;
import com.sy.syfoo.ui.popwindow.AnchoredPopupHelper;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ImageLoader;

import java.util.List;

/**
 * 剧集详情：简介、季选择和该季的选集宫格，点选集进入播放页
 */
public class SeriesDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_cover;
    private TextView tv_desc;
    private LinearLayout ly_season_select;
    private TextView tv_season_now;
    private RecyclerView rcyv;
    private View control_progress_bar;
    private Button btn_retry;

    private String mSeriesId;
    private String mTitle;
    private int mIsTvSource;
    private String mSource;
    private MovieDetailResponse2 mDetail;
    private MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 mSeason;
    private SeriesEpisodeAdapter mAdapter;
    private List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> mEpisodes;

    public static void startMyActivity(Context context, String seriesId, String title, int isTvSource, String source) {
        Intent intent = new Intent(context, SeriesDetailActivity.class);
        intent.putExtra("series_id", seriesId);
        intent.putExtra("title", title);
        intent.putExtra("isTvSource", isTvSource);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_series_detail;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSeriesId = getIntent().getStringExtra("series_id");
        mTitle = getIntent().getStringExtra("title");
        mIsTvSource = getIntent().getIntExtra("isTvSource", 0);
        mSource = getIntent().getStringExtra("source");

        iv_back = findViewById(R.id.dcgP);
        tv_title = findViewById(R.id.ddoC);
        iv_cover = findViewById(R.id.dbZy);
        tv_desc = findViewById(R.id.ddda);
        ly_season_select = findViewById(R.id.daQI);
        tv_season_now = findViewById(R.id.dbhR);
        rcyv = findViewById(R.id.dcqS);
        control_progress_bar = findViewById(R.id.dgLv);
        btn_retry = findViewById(R.id.dCye);

        tv_title.setText(mTitle);
        iv_back.setOnClickListener(this);
        ly_season_select.setOnClickListener(this);
        btn_retry.setOnClickListener(this);

        rcyv.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new SeriesEpisodeAdapter(this);
        mAdapter.setOnItemClick(new SeriesEpisodeAdapter.OnEpisodeClickListener() {
            @Override
            public void onEpisodeClick(SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2 episodeData, int position) {
                playEpisode(episodeData);
            }
        });
        rcyv.setAdapter(mAdapter);

        loadDetail();
    }

    private void loadDetail() {
        control_progress_bar.setVisibility(View.VISIBLE);
        btn_retry.setVisibility(View.GONE);
        ApiClient.getTtDetailV1(mSeriesId, new ResultCallback() {
            @Override
            public void onSuccess(int code, String result) {
                MovieDetailResponse2 detail = JsonUtils.parseObject(result, MovieDetailResponse2.class);
                if (detail == null || detail.data == null || detail.data.ssn_list == null || detail.data.ssn_list.isEmpty()) {
                    onFailure(code, "no season");
                    return;
                }
                mDetail = detail;
                if (!TextUtils.isEmpty(detail.data.title)) {
                    tv_title.setText(detail.data.title);
                }
                tv_desc.setText(detail.data.description);
                ImageLoader.loadUrlWithPlaceholder(SeriesDetailActivity.this, iv_cover, detail.data.cover);
                // 默认最新一季
                loadEpisodes(detail.data.ssn_list.get(detail.data.ssn_list.size() - 1));
            }

            @Override
            public void onFailure(int code, String msg) {
                control_progress_bar.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadEpisodes(MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 season) {
        mSeason = season;
        tv_season_now.setText(season.title);
        control_progress_bar.setVisibility(View.VISIBLE);
        btn_retry.setVisibility(View.GONE);
        ApiClient.getTtDetail(season.id + "", new ResultCallback() {
            @Override
            public void onSuccess(int code, String result) {
                control_progress_bar.setVisibility(View.GONE);
                SeriesEpisodesResponse episodes = JsonUtils.parseObject(result, SeriesEpisodesResponse.class);
                if (episodes == null || episodes.data == null) {
                    btn_retry.setVisibility(View.VISIBLE);
                    return;
                }
                mEpisodes = episodes.data;
                mAdapter.setDatas(mEpisodes);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                control_progress_bar.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
            }
        });
    }

    private void playEpisode(SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2 episode) {
        AppNavigator.playVideoWithAdCheck(this, mDetail.data.title, episode.title, mDetail.data.cover, episode.slink,
                mSeriesId, episode.sid, mSeason.id + "", mIsTvSource, mEpisodes, mDetail.data.source);
    }

    private void showSeasonPop() {
        if (mDetail == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.e4navi_atlanta, null);
        final PopupWindow popupWindow = new AnchoredPopupHelper(0, view, ly_season_select).getPopupWindow();
        ListView lv_list = view.findViewById(R.id.dEJu);
        TitleListAdapter listAdapter = new TitleListAdapter(this);
        lv_list.setAdapter(listAdapter);
        listAdapter.setItems(mDetail.data.ssn_list);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadEpisodes(mDetail.data.ssn_list.get(position));
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dcgP) {
            finish();
        } else if (id == R.id.daQI) {
            showSeasonPop();
        } else if (id == R.id.dCye) {
            if (mDetail == null) {
                loadDetail();
            } else {
                loadEpisodes(mSeason);
            }
        }
    }
}
