package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SeriesEpisodesResponse;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.adapter.SeriesEpisodeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV player's episode grid: episodes are numbered from 1, and picking one hands it with its
 * position to the player and leaves it the only one marked as playing.
 */
@RunWith(RobolectricTestRunner.class)
public class TvEpisodesTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickingAnEpisodeMakesItTheOnlyOnePlaying() {
        Context context = RuntimeEnvironment.getApplication();
        SeriesEpisodesResponse season = JsonUtils.parseObject("{\"status\":200,\"data\":["
                + "{\"sid\":\"501\",\"title\":\"E1\",\"slink\":\"/site/tv/501.html\",\"isPlaying\":true},"
                + "{\"sid\":\"502\",\"title\":\"E2\",\"slink\":\"/site/tv/502.html\"},"
                + "{\"sid\":\"503\",\"title\":\"E3\",\"slink\":\"/site/tv/503.html\"}]}", SeriesEpisodesResponse.class);
        List<String> picked = new ArrayList<>();
        SeriesEpisodeAdapter adapter = new SeriesEpisodeAdapter(context);
        adapter.setDatas(season.data);
        adapter.setOnItemClick((episode, position) -> picked.add(episode.sid + "@" + position));
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 5));
        grid.setAdapter(adapter);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 600);

        View third = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("3", ((TextView) third.findViewById(R.id.dBiR)).getText().toString());
        third.performClick();

        assertEquals("[503@2]", picked.toString());
        List<Boolean> playing = new ArrayList<>();
        for (SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2 episode : season.data) {
            playing.add(episode.isPlaying);
        }
        assertEquals("[false, false, true]", playing.toString());
    }
}
