package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sy.syfoo.TestNetwork;
import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.MovieFavorite;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.data.bean.SearchHistory;
import com.sy.syfoo.data.bean.TrailerResponse;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.DownloadFileService;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.activity.ActorDetailActivity;
import com.sy.syfoo.ui.activity.CategoryTabActivity;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.activity.MovieListActivity;
import com.sy.syfoo.ui.activity.MoviePlayerActivity;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.ui.activity.SearchActivity;
import com.sy.syfoo.ui.activity.SplashActivity;
import com.sy.syfoo.ui.activity.VideoTrailerActivity;
import com.sy.syfoo.ui.adapter.FeatureRowAdapter;
import com.sy.syfoo.ui.fragment.ContentFragment;
import com.sy.syfoo.ui.fragment.HomeExploreFragment;
import com.sy.syfoo.ui.fragment.HomeTabFragment;
import com.sy.syfoo.ui.fragment.MovieHomeFragment;
import com.sy.syfoo.ui.fragment.RankingFragment;
import com.sy.syfoo.ui.fragment.TabContentFragment;
import com.sy.syfoo.ui.fragment.TabListFragment;
import com.sy.syfoo.ui.fragment.TopicListFragment;
import com.sy.syfoo.ui.fragment.TrailerFragment;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.SettingsStore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.ApiServer;

/**
 * Browse: the main page's movie, TV and discover tabs, the pages of their tabs and the lists they open
 * show the server's rows, page on load-more, refresh on pull, and an item opens its title; the feed's
 * chips open their collections and the cards of a saving row (type 6) are saved. The downloads
 * tab shows the region's trending movies while nothing is downloaded, lists a movie file found in the
 * download folder, and is where the download notification leads.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BrowseTest {

    private static ApiServer server;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(ApiServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void online() {
        TestNetwork.wifiUp();
        // the downloads tab binds the download service
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), DownloadFileService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(DownloadFileService.class, bind).create().get().onBind(bind));
        SettingsStore.put(RuntimeEnvironment.getApplication(), "MOVIE_TYPE", true);
        // a movie opens its player only in download mode
        PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "DOWNLOAD_MODE", true);
        // ClickUtils keeps the last tap across tests, on another test's clock
        while (ClickUtils.isDoubleClick()) {
            SystemClock.sleep(500);
        }
    }

    @After
    public void reset() {
        PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "DOWNLOAD_MODE", false);
        SettingsStore.put(RuntimeEnvironment.getApplication(), "MOVIE_TYPE", false);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The main page's tab, or the tab of its tab, of the given class, selected so that it loads. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(int mainTab, Class<T> type) throws InterruptedException {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.mViewPager.setCurrentItem(mainTab);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = ((FragmentPagerAdapter) main.mViewPager.getAdapter()).getItem(mainTab);
        if (type.isInstance(tab)) {
            return (T) tab;
        }
        ViewPager tabs = tab.getView().findViewById(R.id.dDoN);
        await(() -> tabs.getAdapter() != null);
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            if (type.isInstance(((FragmentPagerAdapter) tabs.getAdapter()).getItem(i))) {
                tabs.setCurrentItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return (T) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(i);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void theSearchBarSearchesTheHotWordItShowsWhenTheBoxIsLeftEmpty() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView bar = main.findViewById(R.id.main_search);
        String fixedHint = bar.getHint().toString();
        await(() -> !bar.getHint().toString().equals(fixedHint));
        String hotWord = bar.getHint().toString();
        bar.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(hotWord, next.getStringExtra(SearchActivity.DEFAULT_SEARCH_TEXT));

        Activity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        EditText box = search.findViewById(R.id.ddUl);
        assertEquals(hotWord, box.getHint().toString());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<SearchHistory> history = MovieDownloadManager.getInstance().getSearchHistory();
        assertEquals(hotWord, history.get(history.size() - 1).getText());
        MovieDownloadManager.getInstance().clearSearchHistory();
    }

    /** A screen as the app's own starter opens it. */
    private static <T extends Activity> T open(Class<T> type, Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return Robolectric.buildActivity(type, next(host, type)).setup().get();
    }

    /** The list, once its rows show the text. */
    private static RecyclerView loaded(View root, int id, String text) throws InterruptedException {
        await(() -> root.findViewById(id) != null && texts(rows(root.findViewById(id))).contains(text));
        RecyclerView list = root.findViewById(id);
        assertTrue(texts(rows(list)).contains(text));
        return list;
    }

    /** Binds every row of a list, and of the lists inside its rows, as RecyclerView would; returns their views. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
            for (View v : views(holder.itemView)) {
                if (v instanceof RecyclerView) {
                    out.addAll(rows((RecyclerView) v));
                }
            }
        }
        return out;
    }

    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        for (int i = 0; root instanceof ViewGroup && !(root instanceof RecyclerView) && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    private static List<String> texts(List<View> rows) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            for (View v : views(row)) {
                if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
                    out.add(((TextView) v).getText().toString());
                }
            }
        }
        return out;
    }

    private static View row(List<View> rows, String text) {
        for (View row : rows) {
            for (View v : views(row)) {
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                    return row;
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps, a while after the last tap (ClickUtils drops taps that come too close). */
    private static void click(View view) {
        SystemClock.sleep(1000);
        view.performClick();
    }

    /** Taps the first row showing the text: the view around the text that listens for clicks, else the row's first. */
    private static void tap(List<View> rows, String text) {
        View row = row(rows, text);
        for (View v : views(row)) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.hasOnClickListeners()) {
                        click(p);
                        return;
                    }
                }
            }
        }
        click(views(row).stream().filter(View::hasOnClickListeners).findFirst().get());
    }

    /** Drags the list in its refresh layout by dy: down at the top refreshes, up at the end loads more. */
    private static void drag(Fragment page, int listId, float dy) {
        RecyclerView list = page.getView().findViewById(listId);
        list.scrollToPosition(dy > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View refresh = page.getView().findViewById(R.id.dbVj);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 400 + dy / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 400 + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 400 + dy, 0));
    }

    private static Intent next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertPlays(Activity from, String id) {
        assertEquals(id, next(from, MoviePlayerActivity.class).getStringExtra("movie_id"));
    }

    @Test
    public void movieFeedExpandsARowPagesOnLoadMoreAndOpensAMovieAStarAndAList() throws Exception {
        Fragment home = page(0, HomeTabFragment.class);
        RecyclerView feed = loaded(home.getView(), R.id.dcqS, "Trending Movies");
        assertTrue(main.search_tags.contains("Quiet Orbit"));
        List<String> shown = texts(rows(feed));
        assertTrue(shown.containsAll(List.of("Trending Movies", "Quiet Orbit", "Popular Movies")));
        assertFalse(shown.contains("Family Picks") || shown.contains("The Paper Garden"));
        // the shortcut chips above the rows open their collections
        tap(rows(feed), "Laugh Tonight");
        assertEquals("33", next(main, MovieSearchActivity.class).getStringExtra("listId"));

        // the first row's "more" fetches the trending list's next titles into the row
        click(rows(feed).stream().filter(r -> r.findViewById(R.id.dcFc) != null && r.findViewById(R.id.dcFc).hasOnClickListeners()
                && r.findViewById(R.id.dGEs).getVisibility() == View.VISIBLE).findFirst().get().findViewById(R.id.dcFc));
        await(() -> texts(rows(feed)).contains("The Paper Garden"));
        assertTrue(texts(rows(feed)).contains("The Paper Garden"));

        int firstPage = feed.getAdapter().getItemCount();
        drag(home, R.id.dcqS, -600);
        await(() -> feed.getAdapter().getItemCount() > firstPage);
        List<View> rows = rows(feed);
        assertTrue(texts(rows).containsAll(List.of("Stars", "Maya Holt", "Family Picks", "Bistro Nights")));

        tap(rows, "Quiet Orbit");
        assertPlays(main, "1004");
        tap(rows, "Maya Holt");
        assertEquals("301", next(main, ActorDetailActivity.class).getStringExtra("artisttId"));
        tap(rows, "Trending Movies");
        Intent seeAll = next(main, MovieSearchActivity.class);
        assertEquals("1", seeAll.getStringExtra("listId"));
        Activity list = Robolectric.buildActivity(MovieSearchActivity.class, seeAll).setup().get();
        tap(rows(loaded(list.getWindow().getDecorView(), R.id.dcqS, "Quiet Orbit")), "Quiet Orbit");
        assertPlays(list, "1004");
    }

    @Test
    public void aPopularMovieIsSavedFromItsCardInTheMovieFeed() throws Exception {
        RecyclerView feed = loaded(page(0, HomeTabFragment.class).getView(), R.id.dcqS, "Popular Movies");
        LocaleTextManager text = LocaleTextManager.getInstance();
        try {
            tap(rows(feed), text.getStringByIndex(292));
            assertTrue(MovieDownloadManager.getInstance().isFavoriteTv("1002"));
            assertTrue(texts(rows(feed)).contains(text.getStringByIndex(471)));
        } finally {
            LiteOrmHelper.getInstance().deleteAll(MovieFavorite.class);
        }
    }

    @Test
    public void tvFeedPagesOnLoadMoreRefreshesOnPullAndOpensAShow() throws Exception {
        Fragment home = page(1, MovieHomeFragment.class);
        RecyclerView feed = loaded(home.getView(), R.id.dcqS, "Trending TV");
        assertTrue(texts(rows(feed)).containsAll(List.of("Trending TV", "Deep Field", "New Episodes")));
        int firstPage = feed.getAdapter().getItemCount();
        drag(home, R.id.dcqS, -600);
        await(() -> feed.getAdapter().getItemCount() > firstPage);
        assertTrue(texts(rows(feed)).contains("Maya Holt"));
        drag(home, R.id.dcqS, 600);
        await(() -> feed.getAdapter().getItemCount() == firstPage);
        assertFalse(texts(rows(feed)).contains("Maya Holt"));

        tap(rows(feed), "Deep Field");
        Intent show = next(main, MoviePlayerActivity.class);
        assertEquals("2003", show.getStringExtra("movie_id"));
        assertTrue(show.getBooleanExtra("isTvSeries", false));
    }

    @Test
    public void collectionsTabShowsTheCollectionsAndOpensOne() throws Exception {
        RecyclerView list = loaded(page(0, TopicListFragment.class).getView(), R.id.dAwY, "Out in Space");
        List<View> rows = rows(list);
        LocaleTextManager text = LocaleTextManager.getInstance();
        // the card counts the collection's titles and their views added up
        assertTrue(texts(rows).containsAll(List.of("Out in Space", "2 " + text.getStringByIndex(124),
                String.format(text.getStringByIndex(338), "45600"))));
        tap(rows, "Out in Space");
        Intent topic = next(main, MovieSearchActivity.class);
        assertEquals("32", topic.getStringExtra("listId"));
        Activity titles = Robolectric.buildActivity(MovieSearchActivity.class, topic).setup().get();
        assertTrue(texts(rows(loaded(titles.getWindow().getDecorView(), R.id.dcqS, "Quiet Orbit"))).contains("Deep Field"));
    }

    @Test
    public void trailersTabListsTheMostViewedFirstAndPlaysOne() throws Exception {
        RecyclerView list = loaded(page(1, TrailerFragment.class).getView(), R.id.dAwY, "Quiet Orbit");
        List<View> rows = rows(list);
        assertEquals("Deep Field", texts(rows).get(0));
        tap(rows, "Quiet Orbit");
        Intent trailer = next(main, VideoTrailerActivity.class);
        List<TrailerResponse.TrailerBean> trailers = trailer.getParcelableArrayListExtra("trailers");
        assertEquals("Quiet Orbit", trailers.get(trailer.getIntExtra("position", -1)).getName());
    }

    @Test
    public void discoverShowsContinueWatchingAndTheServersRowsAndOpensChartsAndAGenre() throws Exception {
        MovieHistory watched = new MovieHistory();
        watched.movieId = "1003";
        watched.title = "The Paper Garden";
        MovieDownloadManager.getInstance().saveHistory(watched);
        try {
            RecyclerView list = loaded(page(2, HomeExploreFragment.class).getView(), R.id.dcqS, "Top movies");
            List<View> rows = rows(list);
            List<String> shown = texts(rows);
            assertTrue(shown.containsAll(List.of("Top movies", "Top TV shows", "Movie genres", "Big hits", "Deep Field")));
            tap(rows, "The Paper Garden");
            assertPlays(main, "1003");
            LocaleTextManager text = LocaleTextManager.getInstance();
            tap(rows, text.getStringByIndex(124) + " " + text.getStringByIndex(706));
            next(main, CategoryTabActivity.class);
            tap(rows, "Top TV shows");
            Activity shows = Robolectric.buildActivity(MovieSearchActivity.class, next(main, MovieSearchActivity.class)).setup().get();
            assertTrue(texts(rows(loaded(shows.getWindow().getDecorView(), R.id.dcqS, "Deep Field"))).contains("Kitchen Rules"));
            // a genre's card opens the genre's page from its "more"
            click(row(rows, "Comedy").findViewById(R.id.dFNe));
            assertEquals("2", next(main, MovieListActivity.class).getStringExtra("genre"));
        } finally {
            MovieDownloadManager.getInstance().deleteHistory(MovieDownloadManager.getInstance().getPlayHistory());
        }
    }

    @Test
    public void genreTabsShowOnlyTheGenresTitlesOrListsAndOpenThem() throws Exception {
        List<View> sciFi = rows(loaded(page(0, TabListFragment.class).getView(), R.id.dcqS, "Quiet Orbit"));
        assertTrue(texts(sciFi).containsAll(List.of("Quiet Orbit", "Iron Meridian")));
        assertFalse(texts(sciFi).contains("Harbor Lights"));
        tap(sciFi, "Quiet Orbit");
        assertPlays(main, "1004");
        // a content tab shows the lists holding the genre's titles as cards counting them, a page at a time
        Fragment content = page(0, TabContentFragment.class);
        RecyclerView comedy = loaded(content.getView(), R.id.dAwY, "Trending Movies");
        LocaleTextManager text = LocaleTextManager.getInstance();
        assertTrue(texts(rows(comedy)).containsAll(List.of("3 " + text.getStringByIndex(124),
                String.format(text.getStringByIndex(338), "17000"))));
        drag(content, R.id.dAwY, -600);
        await(() -> texts(rows(comedy)).contains("Family Picks"));
        tap(rows(comedy), "Family Picks");
        assertEquals("12", next(main, MovieSearchActivity.class).getStringExtra("listId"));
    }

    @Test
    public void chartsTabRanksTheTitles() throws Exception {
        List<View> rows = rows(loaded(page(1, RankingFragment.class).getView(), R.id.dAwY, "Quiet Orbit"));
        assertEquals(List.of("1", "Quiet Orbit"), texts(rows).subList(0, 2));
    }

    @Test
    public void chartsRankTheTitlesAndOpenOne() throws Exception {
        Activity charts = open(CategoryTabActivity.class, host -> CategoryTabActivity.startActivity(host, "1", null, null));
        List<View> rows = rows(loaded(charts.getWindow().getDecorView(), R.id.dAwY, "Quiet Orbit"));
        assertEquals(List.of("1", "Quiet Orbit"), texts(rows).subList(0, 2));
        tap(rows, "Quiet Orbit");
        assertPlays(charts, "1004");
    }

    @Test
    public void genrePageListsTheGenresTitlesAndOpensOne() throws Exception {
        Activity genre = open(MovieListActivity.class, host -> MovieListActivity.startMyActivity(host, 1, "1"));
        List<View> rows = rows(loaded(genre.getWindow().getDecorView(), R.id.dcqS, "Red Canyon Run"));
        assertTrue(texts(rows).containsAll(List.of("Iron Meridian", "Red Canyon Run")));
        assertFalse(texts(rows).contains("Quiet Orbit"));
        tap(rows, "Red Canyon Run");
        assertPlays(genre, "1007");
    }

    @Test
    public void seeAllListShowsTheListsTitlesAndOpensOne() throws Exception {
        Activity more = open(MovieSearchActivity.class, host ->
                MovieSearchActivity.startMyActivity(host, "11", "Popular Movies", "mtype", "1", "1", "Featured"));
        List<View> rows = rows(loaded(more.getWindow().getDecorView(), R.id.dcqS, "Iron Meridian"));
        assertTrue(texts(rows).containsAll(List.of("Iron Meridian", "Quiet Orbit", "The Paper Garden")));
        tap(rows, "Iron Meridian");
        assertPlays(more, "1002");
    }

    @Test
    public void aFeatureRowsFirstPosterOpensItsListAsTheOthersDo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeatureRowAdapter row = new FeatureRowAdapter(host, "TV");
        List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> lists = new ArrayList<>();
        for (String id : List.of("21", "22")) {
            HomePageResponse.DataBeanX.DataBean.Movies20Bean list = new HomePageResponse.DataBeanX.DataBean.Movies20Bean();
            list.setId(id);
            list.setM_type_2("");
            lists.add(list);
        }
        row.setDatas(lists, false, "TV Collections", "20", "tttype", "2", "list_20");
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false));
        RecyclerView.ViewHolder holder = row.createViewHolder(parent, 0);
        row.bindViewHolder(holder, 0);
        click(holder.itemView.findViewById(R.id.dGTL));
        assertEquals("21", next(host, MovieSearchActivity.class).getStringExtra("listId"));
        click(holder.itemView.findViewById(R.id.dDvD));
        assertEquals("22", next(host, MovieSearchActivity.class).getStringExtra("listId"));
    }

    @Test
    public void actorPageListsTheActorsTitlesAndOpensOne() throws Exception {
        Activity actor = open(ActorDetailActivity.class, host -> AppNavigator.openStarDetail(host, "301", "Maya Holt", ""));
        List<View> rows = rows(loaded(actor.getWindow().getDecorView(), R.id.dfJv, "Quiet Orbit"));
        assertTrue(texts(rows).containsAll(List.of("Deep Field", "Quiet Orbit", "Harbor Lights")));
        assertFalse(texts(rows).contains("Iron Meridian"));
        tap(rows, "Quiet Orbit");
        assertPlays(actor, "1004");
    }

    @Test
    public void downloadsTabShowsTheRegionsTrendingMoviesWhileNothingIsDownloaded() throws Exception {
        LiteOrmHelper.getInstance().deleteAll(DownMovieBean.class);
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> !PrefUtil.getString(RuntimeEnvironment.getApplication(), "n_region", "").isEmpty());
        List<String> shown = texts(rows(loaded(page(3, ContentFragment.class).getView(), R.id.dAwY, "Quiet Orbit")));
        assertTrue(shown.containsAll(List.of("Iron Meridian", "Red Canyon Run", "Bistro Nights")));
        assertFalse(shown.contains("Deep Field"));
    }

    @Test
    public void downloadsTabListsAMovieFileFoundInTheDownloadFolder() throws Exception {
        LiteOrmHelper.getInstance().deleteAll(DownMovieBean.class);
        // where a movie download is saved, its record lost
        File left = new File(AppStorage.getAppMovieDir(RuntimeEnvironment.getApplication()) + "/The Paper Garden_MP4", "1003_Movie_The Paper Garden.mp4");
        left.getParentFile().mkdirs();
        Files.write(left.toPath(), new byte[]{1, 2, 3});
        try {
            // the downloaded row: the file's name and size
            RecyclerView list = page(3, ContentFragment.class).getView().findViewById(R.id.dAwY);
            await(() -> texts(rows(list)).contains("3 B"));
            assertTrue(texts(rows(list)).stream().anyMatch(t -> t.startsWith("The Paper Garden.mp4")));
            assertEquals(left.getPath(), MovieDownloadManager.getInstance().findDownloadByMovieId("1003").getAddress());
        } finally {
            left.delete();
            LiteOrmHelper.getInstance().deleteAll(DownMovieBean.class);
        }
    }

    @Test
    public void theDownloadServicesNotificationOpensTheDownloadsTab() {
        Intent show = new Intent(RuntimeEnvironment.getApplication(), DownloadMovieFileService.class)
                .setAction(DownloadMovieFileService.SHOW_NOTIFICATION_ACTION);
        DownloadMovieFileService service = Robolectric.buildService(DownloadMovieFileService.class, show).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(LocaleTextManager.getInstance().getStringByIndex(171), shown.extras.getString(Notification.EXTRA_TITLE));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        assertEquals(3, opened.mViewPager.getCurrentItem());
    }
}
