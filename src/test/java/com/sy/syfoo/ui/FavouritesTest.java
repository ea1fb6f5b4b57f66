package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.MovieFavorite;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.DownloadFileService;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.activity.MovieTvPlayerActivity;
import com.sy.syfoo.ui.adapter.MovieListAdapter4;
import com.sy.syfoo.ui.fragment.CollectionTabFragment;
import com.sy.syfoo.util.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Favourites: a show starred in the TV player and a movie bookmarked in a list both show in the
 * main page's collection tab, newest first; one removed there is gone.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FavouritesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clear() {
        shadowOf(Looper.getMainLooper()).idle();
        LiteOrmHelper.getInstance().deleteAll(MovieFavorite.class);
        SettingsStore.put(app, "MOVIE_TYPE", false);
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void starredAndBookmarkedShowInTheCollectionTabAndGoWhenRemoved() throws Exception {
        Intent play = new Intent(app, MovieTvPlayerActivity.class);
        play.putExtra("tv_id", "2001");
        play.putExtra("title", "Kitchen Rules");
        MovieTvPlayerActivity player = Robolectric.buildActivity(MovieTvPlayerActivity.class, play).setup().get();
        View star = player.findViewById(R.id.dccL);
        star.performClick();
        assertTrue(star.isSelected());

        MovieListAdapter4 row = new MovieListAdapter4(player, "", "");
        row.setDatas(Collections.singletonList(JsonUtils.parseObject("{\"id\":\"1001\",\"title\":\"Harbor Lights\"}",
                HomePageResponse.DataBeanX.DataBean.Movies20Bean.class)), "1", "6", "", "", "");
        RecyclerView.ViewHolder holder = row.onCreateViewHolder(new FrameLayout(player), 0);
        row.onBindViewHolder(holder, 0);
        View bookmark = holder.itemView.findViewById(R.id.dAsF);
        bookmark.performClick();
        assertTrue(bookmark.isSelected());

        // the downloads tab binds the download service
        Intent bind = new Intent(app, DownloadFileService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(DownloadFileService.class, bind).create().get().onBind(bind));
        SettingsStore.put(app, "MOVIE_TYPE", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(5);
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectionTabFragment) tab = f.getView();
        }
        RecyclerView list = tab.findViewById(R.id.dAwY);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Harbor Lights", ((TextView) newest.findViewById(R.id.dfGb)).getText().toString());

        newest.findViewById(R.id.dbqM).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dERv).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(MovieDownloadManager.getInstance().isFavoriteTv("1001"));
    }
}
