/*
 * Reads playlists, artists and song details from the LiteOrm database and derives counts from
 * them. loadPlaylists is the shared entry point for playlists: it queries every Playlist row and,
 * when the "_KEY_FAVORITE" or "_KEY_RECENTLY" playlist is missing, builds that default, saves it
 * and appends it to the returned list. The favorite and recent lookups then scan that list by
 * name. Local and downloaded song counts are delegated to SongDao.
 */
package com.sy.syfoo.personal;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.sy.syfoo.base.App;
import com.sy.syfoo.core.db.SongDao;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.data.bean.Artist;
import com.sy.syfoo.data.bean.LocalSongBean;
import com.sy.syfoo.data.bean.Playlist;
import com.sy.syfoo.data.bean.Song;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.util.DefaultPlayLists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlaylistDao {

    public static Playlist getFavoritePlaylist(){
        List<Playlist> favSongs = loadPlaylists();
        Iterator localIterator = favSongs.iterator();
        Playlist playlist = null;
        //look for existing playlist by its name
        while (localIterator.hasNext()) {
            playlist = (Playlist) localIterator.next();
            // Returns the first playlist whose name is "_KEY_FAVORITE", or null when the scan
            // finds none.
            if (playlist.name.equals("_KEY_FAVORITE")) return playlist;
        }
        return null;
    }

    public static int getFavoriteSongCount() {
        Playlist favChannel = getFavoritePlaylist();
        // A missing playlist and a null song list both count as 0.
        return favChannel!=null && favChannel.songs!=null? favChannel.songs.size(): 0;
    }

    public static int getLocalSongCount() {
        return SongDao.getLocalSongs().size();
    }

    public static int getDownloadedSongCount() {
        return SongDao.getDownloadedSongs().size();
    }

    public static List<Playlist> getAlbumPlaylists() {
        List tmpList = new ArrayList();
        List<Playlist> playlists = loadPlaylists();
        for (Playlist channel : playlists) {
            // Only playlists with a non-null albumId count as album playlists.
            if (channel.albumId != null) tmpList.add(channel);
        }
        return tmpList;
    }

    public static int getAlbumPlaylistCount() {
        return getAlbumPlaylists().size();
    }

    /**
     * 查询播放列表
     * @return
     */
    private static List<Playlist> loadPlaylists() {

        // The query rows are copied here only for the two name checks; the list returned is the
        // query result itself, to which any defaults are appended.
        List localArrayList1 = new ArrayList();
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList localArrayList2 = db.query(Playlist.class);
        if ((localArrayList2 != null) && (localArrayList2.size() > 0))
            localArrayList1.addAll(localArrayList2);
        // i works as a found flag here, set to 1 once "_KEY_FAVORITE" is seen, so 0 after the loop
        // means the default must be created.
        int i = 0;
        Iterator localIteratorChannel = localArrayList1.iterator();
        while (localIteratorChannel.hasNext()) {
            Playlist localChannel = (Playlist) localIteratorChannel.next();
            if (localChannel.name.equals("_KEY_FAVORITE")) {
                i = 1;
                break;
            }
        }
        if (i == 0) {
            Playlist localChannel = DefaultPlayLists.createFavoritePlaylist(App.getAppContext());
            long result = db.save(localChannel);
            localArrayList2.add(localChannel);
            // A save result of 1 is logged as success and anything else as failure; the playlist
            // is appended to the returned list either way.
            LogUtils.info("Create default playlist(Favorite) with " + (result == 1 ? "success" : "failure"));
        }
        // The flag's meaning flips: 1 now means "_KEY_RECENTLY" has not been found, and starting
        // at 1 makes an empty list create the default too.
        i = 1;
        Iterator localIteratorRecent = localArrayList1.iterator();
        while (localIteratorRecent.hasNext()) {
            Playlist localChannel = (Playlist) localIteratorRecent.next();
            if (localChannel.name.equals("_KEY_RECENTLY")) {
                i = 0;
                break;
            } else {
                i = 1;
            }
        }
        if (i == 1) {
            Playlist localChannel = DefaultPlayLists.createRecentlyPlayedPlaylist(App.getAppContext());
            long result = db.save(localChannel);
            localArrayList2.add(localChannel);
            LogUtils.info("Create default playlist(recent) with " + (result == 1 ? "success" : "failure"));
        }
        // Every call repeats both checks against the stored rows, so a default that was not saved
        // is built and saved again on the next call.
        return localArrayList2;
    }

    public static List<Song> getRecentSongs(){
        List<Playlist> playlists = loadPlaylists();
        Iterator localIterator = playlists.iterator();
        Playlist playlist = null;
        //look for existing playlist by its name
        while (localIterator.hasNext()) {
            Playlist candidate = (Playlist) localIterator.next();
            // The break keeps the first match, so later duplicates with the same name are ignored.
            if (candidate.name.equals("_KEY_RECENTLY")) {
                playlist = candidate;
                break;
            }
        }
        List<Song> tmpList = new ArrayList<Song>();
        // The songs are copied into a new list, and a missing playlist or song list yields an
        // empty list rather than null.
        if (playlist!=null && playlist.songs!=null) tmpList.addAll(playlist.songs);
        return tmpList;
    }

    public static Playlist getRecentlyPlayedPlaylist(){
        List<Playlist> playlists = loadPlaylists();
        Iterator localIterator = playlists.iterator();
        Playlist playlist = null;
        //look for existing playlist by its name
        while (localIterator.hasNext()) {
            playlist = (Playlist) localIterator.next();
            // Same scan as getFavoritePlaylist, returning the first "_KEY_RECENTLY" playlist or
            // null.
            if (playlist.name.equals("_KEY_RECENTLY")) return playlist;
        }
        return null;
    }

    public static int getRecentSongCount() {
        Playlist chnl = getRecentlyPlayedPlaylist();
        return chnl!=null && chnl.songs!=null? chnl.songs.size(): 0;
    }

    public static List<Artist> getAllArtists(){

        List<Artist> tmpList = new ArrayList<Artist>();
        DataBase db = LiteOrmHelper.getInstance();
        // A null or empty query result leaves tmpList empty, so callers always get a non-null
        // list.
        ArrayList<Artist> list = db.query(Artist.class);
        if ((list != null) && (list.size() > 0))
            tmpList.addAll(list);

        return tmpList;
    }

    public static int getArtistCount() {
        return getAllArtists().size();
    }

    public static List<LocalSongBean> getSongDetails(int songId) {
        DataBase db = LiteOrmHelper.getInstance();
        QueryBuilder qb = QueryBuilder.create(LocalSongBean.class)
                .whereIn("songId", songId);
        List<LocalSongBean> list = db.query(qb);

        List<LocalSongBean> tmpList = new ArrayList<LocalSongBean>();

        if ((list != null) && (list.size() > 0))
            tmpList.addAll(list);

        return tmpList;
    }

}
