package com.sy.syfoo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;

import com.litesuits.orm.LiteOrm;
import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.bean.MessageListResponse;
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.DownloadRecordDao;
import com.sy.syfoo.downservice.FileInfo;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.activity.SearchActivity;
import com.sy.syfoo.view.LabelsView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local records, kept the way the screens keep them: download records and notices through
 * AppRepository (AppLocalDataSource), watch history and search words through the movie managers.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalRecordsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DownloadVideo video(String youtubeId, int status, String address) {
        DownloadVideo v = new DownloadVideo();
        v.setYoutubeId(youtubeId);
        v.downStatus = status;
        v.setAddress(address);
        return v;
    }

    private List<String> downloads() {
        List<String> ids = new ArrayList<>();
        for (DownloadVideo v : AppRepository.getInstance().getDownloads(context).toBlocking().first()) {
            ids.add(v.getYoutubeId() + ":" + v.getTitle());
        }
        return ids;
    }

    @Test
    public void downloadRecordsAreRenamedListedWithoutVanishedFilesAndRemoved() throws Exception {
        AppRepository repo = AppRepository.getInstance();
        repo.clearVideo().toBlocking().first();
        File kept = File.createTempFile("done", ".mp4");
        repo.insertDownVideo(video("abc", 2, "/nowhere/abc.mp4")).toBlocking().first();
        repo.insertDownVideo(video("gone", 8, "/nowhere/gone.mp4")).toBlocking().first();
        repo.insertDownVideo(video("done", 8, kept.getPath())).toBlocking().first();
        FileInfo info = new FileInfo();
        info.youtubeId = "abc";
        info.name = "x=ytbMy Song";
        info.status = 2;
        DownloadRecordDao.getInstance(context).updateRecordTitle(info);

        // 已完成但文件已不在的记录被清掉
        assertEquals(Arrays.asList("abc:My Song", "done:null"), downloads());
        DownloadVideo first = repo.getDownloads(context).toBlocking().first().get(0);
        assertTrue(repo.removeDownVideo(first).toBlocking().first());
        assertEquals(Arrays.asList("done:null"), downloads());
        assertTrue(repo.clearVideo().toBlocking().first());
        assertEquals(0, downloads().size());
    }

    @Test
    public void noticesMarkedReadStayReadWhenFetchedAgain() {
        AppRepository repo = AppRepository.getInstance();
        LiteOrmHelper.getInstance().deleteAll(MessageListResponse.DataBean.class);
        List<MessageListResponse.DataBean> fetched = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            MessageListResponse.DataBean n = new MessageListResponse.DataBean();
            n.setJobid("j" + i);
            n.setPush_time(i);
            fetched.add(n);
        }
        repo.insertNotices(fetched).toBlocking().first();
        repo.updateNotices(fetched.subList(0, 1)).toBlocking().first();
        fetched.get(0).setUnread(0);
        repo.insertNotices(fetched).toBlocking().first();

        List<String> listed = new ArrayList<>();
        for (MessageListResponse.DataBean n : repo.noticeList().toBlocking().first()) {
            listed.add(n.getJobid() + ":" + n.getUnread());
        }
        assertEquals(Arrays.asList("j2:0", "j1:1"), listed);
    }

    @Test
    public void tvHistoryKeepsOneRowPerShowNewestFirstWithTheLastPosition() {
        DataManager history = DataManager.getInstance();
        LiteOrmHelper.getInstance().deleteAll(MovieTvHistory.class);
        for (String id : new String[]{"2001", "2002"}) {
            MovieTvHistory h = new MovieTvHistory();
            h.movieId = id;
            h.listId = id + "@@TV1";
            history.saveHistory(h);
        }
        // 播放页退出时记下进度，再次打开同一集时进度为 0
        MovieTvHistory seen = history.findHistory("2001");
        seen.playProgress = 95;
        history.saveHistory(seen);
        MovieTvHistory reopened = new MovieTvHistory();
        reopened.movieId = "2001";
        reopened.listId = "2001@@TV1";
        history.saveHistory(reopened);

        List<MovieTvHistory> rows = history.getHistoryList();
        assertEquals(2, rows.size());
        assertEquals("2001", rows.get(0).movieId);
        assertEquals(95, rows.get(0).playProgress);
    }

    @Test
    public void searchPageShowsTheTenNewestWordsOnceAndClearsThem() throws Exception {
        MovieDownloadManager words = MovieDownloadManager.getInstance();
        words.clearSearchHistory();
        for (int i = 1; i <= 11; i++) {
            words.addSearchHistory("w" + i);
        }
        words.addSearchHistory("w1");
        Activity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LabelsView shown = page.findViewById(R.id.dcMM);
        assertEquals(Arrays.asList("w1", "w11", "w10", "w9", "w8", "w7", "w6", "w5", "w4", "w3"), shown.getLabels());

        page.findViewById(R.id.dGtH).performClick();
        assertEquals(0, words.getSearchHistory().size());
        assertEquals(View.GONE, shown.getVisibility());
    }

    @Test
    public void upgradeFromVersion11AddsTheHistoryProgressColumns() throws Exception {
        Field f = LiteOrmHelper.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        Object inUse = f.get(null);
        context.deleteDatabase("imusic.db");
        SQLiteOpenHelper old = new SQLiteOpenHelper(context, "imusic.db", null, 11) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE movietvhistory (movie_id TEXT PRIMARY KEY)");
                d.execSQL("INSERT INTO movietvhistory VALUES ('m1')");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int o, int n) {
            }
        };
        old.getWritableDatabase();
        old.close();
        f.set(null, null);
        try {
            LiteOrm db = LiteOrmHelper.getInstance();
            Cursor c = db.getWritableDatabase().rawQuery("SELECT * FROM movietvhistory", null);
            assertTrue(c.getColumnIndex("totalPlayProgress") >= 0 && c.getColumnIndex("eName") >= 0);
            c.close();
        } finally {
            f.set(null, inUse);
        }
    }
}
