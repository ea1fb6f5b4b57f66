package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.ui.fragment.TvEpisodeFragment;

/**
 * 电视剧某一季的选集页，内容由 TvEpisodeFragment 显示
 */
public class TvEpisodeListActivity extends BaseActivity {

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
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            TvEpisodeFragment fragment = TvEpisodeFragment.newInstance(
                    intent.getStringExtra(TvEpisodeFragment.MOVID),
                    (MovieDetailResponse2) intent.getSerializableExtra(TvEpisodeFragment.TTDETAILBEAN),
                    (MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4) intent.getSerializableExtra(TvEpisodeFragment.SEASON_Data),
                    intent.getStringExtra(TvEpisodeFragment.SEASON_TITLE),
                    intent.getIntExtra(TvEpisodeFragment.SOURCE, 0));
            getSupportFragmentManager().beginTransaction().replace(R.id.dcwq, fragment).commitAllowingStateLoss();
        }
    }
}
