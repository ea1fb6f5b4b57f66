package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.data.bean.EpisodeListResponse;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.data.bean.SeriesEpisodesResponse;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.adapter.EpisodeAdapter;
import com.sy.syfoo.ui.fragment.TvEpisodeFragment;
import com.sy.syfoo.util.AppNavigator;

/**
 * 电视剧某一季的选集页，内容由 TvEpisodeFragment 显示
 */
public class TvEpisodeListActivity extends BaseActivity {

    public EpisodeAdapter mAdapter;
    private MovieDetailResponse2 mDetail;
    private MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 mSeason;
    private String mMovieId;
    private int mSource;

    public static void startActivity(Context context, String name, MovieDetailResponse2 detail,
                                     MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 season, String movieId, int source) {
        Intent intent = new Intent(context, TvEpisodeListActivity.class);
        intent.putExtra(TvEpisodeFragment.SEASON_TITLE, name);
        intent.putExtra(TvEpisodeFragment.TTDETAILBEAN, detail);
        intent.putExtra(TvEpisodeFragment.SEASON_Data, season);
        intent.putExtra(TvEpisodeFragment.MOVID, movieId);
        intent.putExtra(TvEpisodeFragment.SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_episode_list;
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
        Intent intent = getIntent();
        mMovieId = intent.getStringExtra(TvEpisodeFragment.MOVID);
        mDetail = (MovieDetailResponse2) intent.getSerializableExtra(TvEpisodeFragment.TTDETAILBEAN);
        mSeason = (MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4) intent.getSerializableExtra(TvEpisodeFragment.SEASON_Data);
        mSource = intent.getIntExtra(TvEpisodeFragment.SOURCE, 0);
        mAdapter = new EpisodeAdapter(this, mDetail, mMovieId, mSeason);
        mAdapter.setOnItemClick(new EpisodeAdapter.OnEpisodeClickListener() {
            @Override
            public void onEpisodeSelected(EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position) {
                playEpisode(episode.id + "");
            }
        });
        if (savedInstanceState == null) {
            TvEpisodeFragment fragment = TvEpisodeFragment.newInstance(mMovieId, mDetail, mSeason,
                    intent.getStringExtra(TvEpisodeFragment.SEASON_TITLE), mSource);
            getSupportFragmentManager().beginTransaction().replace(R.id.dcwq, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * 取该季的播放列表后进入播放页
     */
    private void playEpisode(final String episodeId) {
        ApiClient.getTtDetail(mSeason.id + "", new ResultCallback() {
            @Override
            public void onSuccess(int code, String result) {
                SeriesEpisodesResponse episodes = JsonUtils.parseObject(result, SeriesEpisodesResponse.class);
                if (episodes == null || episodes.data == null) {
                    return;
                }
                for (SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2 episode : episodes.data) {
                    if (episodeId.equals(episode.sid)) {
                        AppNavigator.playVideoWithAdCheck(TvEpisodeListActivity.this, mDetail.data.title, episode.title, mDetail.data.cover,
                                episode.slink, mMovieId, episode.sid, mSeason.id + "", mSource, episodes.data, mDetail.data.source);
                        return;
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
