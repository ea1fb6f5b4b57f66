package com.sy.syfoo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.robolectric.RuntimeEnvironment;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.bean.FavYtbPlaylist;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.data.bean.Playlist;
import com.sy.syfoo.data.bean.RedPoint;
import com.sy.syfoo.data.bean.SearchHistory;
import com.sy.syfoo.data.bean.Song;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.DownloadRecordDao;
import com.sy.syfoo.downservice.FileInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The local records, kept through LiteOrmHelper the way the data sources and DAOs call it. */
@RunWith(RobolectricTestRunner.class)
public class LocalRecordsTest {
    private LiteOrm db;

    @Before
    public void freshDatabase() throws Exception {
        Field f = LiteOrmHelper.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        db = LiteOrmHelper.getInstance();
    }

    @Test
    public void searchHistoryKeepsOneRowPerWordNewestLast() {
        for (String w : new String[]{"batman", "dune", "batman"}) {
            SearchHistory h = new SearchHistory();
            h.setText(w);
            assertTrue(db.insert(h, ConflictAlgorithm.Replace) > 0);
        }
        List<SearchHistory> all = db.query(SearchHistory.class);
        assertEquals(2, all.size());
        assertEquals("batman", all.get(1).getText());
        db.delete(all.get(0));
        assertEquals(1, db.query(SearchHistory.class).size());
        assertEquals(1, db.deleteAll(SearchHistory.class));
    }

    @Test
    public void favouritesRefuseDuplicatesAndRedPointsUpdateInPlace() {
        FavYtbPlaylist fav = new FavYtbPlaylist();
        fav.setPlaylistId("PL1");
        assertTrue(db.insert(fav, ConflictAlgorithm.Abort) > 0);
        FavYtbPlaylist again = new FavYtbPlaylist();
        again.setPlaylistId("PL1");
        assertEquals(-1, db.insert(again, ConflictAlgorithm.Abort));

        RedPoint point = new RedPoint();
        point.setPlaylistId("PL1");
        point.setPointName(RedPoint.COLUMN_FAV_VIDEO);
        point.setHasPoint(true);
        db.insert(point, ConflictAlgorithm.Replace);
        point.setHasPoint(false);
        db.insert(point, ConflictAlgorithm.Replace);
        List<RedPoint> points = db.query(QueryBuilder.create(RedPoint.class)
                .whereEquals("pointname", RedPoint.COLUMN_FAV_VIDEO)
                .whereAppendAnd()
                .whereEquals("isNet", String.valueOf(false)));
        assertEquals(1, points.size());
        assertEquals(false, points.get(0).isHasPoint());
        assertEquals(0, db.query(QueryBuilder.create(RedPoint.class)
                .whereEquals("haspoint", String.valueOf(true))).size());
    }

    @Test
    public void historyByMovieKeepsTheLastPositionAndPlaylistsKeepTheirSongs() {
        MovieHistory h = new MovieHistory();
        h.movieId = "m7";
        h.playProgress = 10;
        db.insert(h, ConflictAlgorithm.Replace);
        h.playProgress = 95;
        db.update(h, ConflictAlgorithm.Replace);
        List<MovieHistory> found = db.query(QueryBuilder.create(MovieHistory.class).whereIn("movie_id", "m7"));
        assertEquals(1, found.size());
        assertEquals(95, found.get(0).playProgress);

        Playlist fav = new Playlist();
        fav.name = "_KEY_FAVORITE";
        fav.favorite = true;
        Song song = new Song();
        song.youtube_id = "y1";
        fav.addSong(song);
        db.save(fav);
        Playlist back = db.query(QueryBuilder.create(Playlist.class)
                .whereEquals("favorite", String.valueOf(true))).get(0);
        assertEquals("y1", back.songs.get(0).youtube_id);
    }

    @Test
    public void downloadRecordTakesTheTitleAfterTheYtbMarkAndIsDeleted() {
        DownloadVideo v = new DownloadVideo();
        v.setYoutubeId("abc");
        db.insert(v, ConflictAlgorithm.Replace);
        FileInfo info = new FileInfo();
        info.youtubeId = "abc";
        info.name = "x=ytbMy Song";
        Context context = RuntimeEnvironment.getApplication();
        DownloadRecordDao.getInstance(context).updateRecordTitle(info);
        assertEquals("My Song", db.query(DownloadVideo.class).get(0).getTitle());
        DownloadRecordDao.getInstance(context).markDeleted(info);
        assertEquals(0, db.query(DownloadVideo.class).size());
    }

    @Test
    public void upgradeFromVersion11AddsTheHistoryProgressColumns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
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
        freshDatabase();
        Cursor c = db.getWritableDatabase().rawQuery("SELECT * FROM movietvhistory", null);
        assertTrue(c.getColumnIndex("totalPlayProgress") >= 0 && c.getColumnIndex("eName") >= 0);
        c.close();
    }
}
