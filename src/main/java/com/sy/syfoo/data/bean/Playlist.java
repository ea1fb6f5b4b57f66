/*
 * Keeps an ordered song list with a cursor, playingIndex, and moves that cursor according to
 * playMode. The litesuits ORM annotations map it to the playlist table, storing songs as a
 * one-to-many relation, while @Ignore fields live only in memory. prepare() puts an unset cursor
 * on the first song and next() or last() then move it; insertions and removals before the cursor
 * shift it so it keeps naming the same song, and each of them resets numOfSongs to the list size.
 */
package com.sy.syfoo.data.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

@Table("playlist")
public class Playlist implements Serializable {

    public static final String COLUMN_FAVORITE = "favorite";
    public static final int NO_POSITION = -1;

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    @Unique
    public String name;

    @Column(value = COLUMN_FAVORITE)
    public boolean favorite;

    public String cover;

    public Date createdAt;
    public Date updatedAt;

    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    public List<Song> songs = new ArrayList<>();

    @Ignore
    public int playingIndex = NO_POSITION;
    public PlayMode playMode = PlayMode.LIST;

    /**
     * Cached count that each add and remove method resets to songs.size(); the single-song
     * constructor sets it to 1.
     */
    public int numOfSongs;

    @Ignore
    public boolean isChecked;

    @Unique
    public String albumId;

    public Playlist(Song song) {
        songs.add(song);
        numOfSongs = 1;
    }

    public Playlist() {
    }

    // Picks a random index, rerolling when it hits the current one and another song exists
    private int randomPlayIndex() {
        Random random = new Random();
        // nextInt throws for a bound of zero, so songs must be non-empty; last() and next() check
        // that before calling.
        int randomIndex = random.nextInt(songs.size());
        if (songs.size() > 1 && randomIndex == playingIndex) {
            return randomPlayIndex();
        }
        return randomIndex;
    }

    /**
     * Appends only when the song neither equals an entry nor shares a youtube_id with one, so a
     * duplicate is silently dropped; the cursor needs no shift because the song goes at the end.
     */
    public void addSong(@Nullable Song song) {
        if (song != null && !songs.contains(song)) {
            for (Song song1 : songs) {
                if (song1.youtube_id.equals(song.youtube_id)){
                    return;
                }
            }
            songs.add(song);
            numOfSongs = songs.size();
        }
    }

    /**
     * Inserts at addPosition after removing an entry with the same youtube_id (the last such
     * entry, as the loop never stops early), so the song is moved rather than duplicated. Example:
     * [A,B,C,D] with playingIndex 3 and a new B at 0: B leaves slot 1, the cursor drops to 2,
     * insertion at 0 lifts it back to 3, still D. A position at or past the end appends; a
     * negative one makes List.add throw.
     */
    public void addSong(@Nullable Song song,int addPosition) {
        if (song != null && !songs.contains(song)) {
            int oldPosition = -1;
            for (int i=0;i<songs.size();i++){
                if (TextUtils.equals(songs.get(i).youtube_id,song.youtube_id)){
                    oldPosition =i;
                }
            }
            // Must be computed before the removal below changes playingIndex; when the song being
            // moved is the current one, the cursor follows it to its new slot.
            boolean movingCurrent = oldPosition != -1 && oldPosition == playingIndex;
            if (oldPosition!=-1 &&oldPosition<songs.size()){
                songs.remove(oldPosition);
                if (playingIndex > oldPosition) {
                    playingIndex--;
                }
            }

            if (addPosition<songs.size()){
                songs.add(addPosition,song);
                if (playingIndex != NO_POSITION && addPosition <= playingIndex) {
                    playingIndex++;
                }
            }else {
                songs.add(song);
            }
            if (movingCurrent) {
                playingIndex = songs.indexOf(song);
            }
            numOfSongs = songs.size();
        }
    }
    /**
     * Inserts the whole batch without any duplicate check. Inserting at or before the cursor
     * shifts it by the batch size: playingIndex 2 with three songs inserted at 1 becomes 5.
     */
    public void addSong(@Nullable List<Song> song,int addPosition) {
        if (song != null && !song.isEmpty()) {
            if (songs!=null &&songs.size()!=0){
                if (addPosition>=songs.size()){
                    songs.addAll(song);
                }else {
                    songs.addAll(addPosition,song);
                    if (playingIndex != NO_POSITION && addPosition <= playingIndex) {
                        playingIndex += song.size();
                    }
                }
            }else {
                songs.addAll(song);
            }

            numOfSongs = songs.size();
        }
    }

    public Song getCurrentSong() {
        if (playingIndex == NO_POSITION) {
            return null;
        }

        if (songs != null && songs.size() > playingIndex) {
            return songs.get(playingIndex);
        } else {
            return null;
        }
    }


    public Song getCurrentSongNew(String youtube_id) {
        if (youtube_id == null) {
            return null;
        }
        for (Song song : songs) {
            if (song != null && song.getYoutube_id() != null && song.getYoutube_id().equals(youtube_id)) {
                return song;
            }
        }
        return null;
    }

    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    public boolean hasLast() {
        return songs != null && songs.size() != 0;
    }

    /**
     * Reports no next song only for an empty list, or when isCanLoop is set, the mode is LIST and
     * the cursor sits on the last index, e.g. index 2 of 3 songs.
     */
    public boolean hasNext(boolean isCanLoop) {

        if (songs.isEmpty()) {
            return false;
        }

        if (isCanLoop && playMode == PlayMode.LIST && (playingIndex + 1) >= songs.size()) {
            return false;
        }

        return true;
    }

    /**
     * Returns false for an empty list; otherwise places an unset cursor on the first song and
     * leaves a set one alone.
     */
    public boolean prepare() {
        if (songs.isEmpty()) {
            return false;
        }

        if (playingIndex == NO_POSITION) {
            playingIndex = 0;
        }

        return true;
    }

    /**
     * LIST steps back and wraps, so index 0 of four songs goes to 3; SHUFFLE picks a random other
     * index; any other mode, such as SINGLE, keeps the cursor and returns the same song.
     */
    public Song last() {
        if (songs == null || songs.isEmpty()) {
            return null;
        }
        switch (playMode) {
            case LIST:
                playingIndex--;
                playingIndex = playingIndex < 0 ? (songs.size() - 1) : playingIndex;
                break;

            case SHUFFLE:
                playingIndex = randomPlayIndex();
                break;

            default:
                break;
        }
        return songs.get(playingIndex);
    }

    /**
     * Unlike last(), SINGLE also steps back here, so this variant moves even in single mode; modes
     * not listed keep the cursor.
     */
    public Song last(boolean check) {
        if (songs == null || songs.isEmpty()) {
            return null;
        }
        switch (playMode) {
            case SINGLE:
                playingIndex--;
                playingIndex = playingIndex < 0 ? (songs.size() - 1) : playingIndex;
                break;
            case LIST:
                playingIndex--;
                playingIndex = playingIndex < 0 ? (songs.size() - 1) : playingIndex;
                break;
            case SHUFFLE:
                playingIndex = randomPlayIndex();
                break;
        }
        return songs.get(playingIndex);
    }

    /**
     * LIST advances and wraps from the last index to 0; SHUFFLE picks randomly; other modes keep
     * the cursor.
     */
    public Song next() {
        if (songs == null || songs.isEmpty()) {
            return null;
        }
        switch (playMode) {
            case LIST:
                playingIndex++;
                playingIndex = playingIndex >= songs.size() ? 0 : playingIndex;
                break;

            case SHUFFLE:
                playingIndex = randomPlayIndex();
                break;

            default:
                break;
        }
        // A cursor past the end falls back to the first song, while NO_POSITION left in place by a
        // non-moving mode makes get throw, which is caught and turned into null.
        try {

            if (songs.size() > playingIndex) {

                return songs.get(playingIndex);
            } else {
                return songs.get(0);
            }
        } catch (Exception e) {

            return null;
        }
    }

    public Song next(boolean check) {
        if (songs == null || songs.isEmpty()) {
            return null;
        }
        switch (playMode) {
            case SINGLE:
                playingIndex++;
                playingIndex = playingIndex < songs.size() ? playingIndex : 0;
                break;
            case LIST:
                playingIndex++;
                playingIndex = playingIndex < songs.size() ? playingIndex : 0;
                break;
            case SHUFFLE:
                playingIndex = randomPlayIndex();
                break;
        }
        return songs.get(playingIndex);
    }

    /**
     * Removes by equals first and, failing that, by matching youtube_id. Only a cursor after the
     * removed slot shifts down; when the current song is removed the cursor stays put and now
     * names the song that slid into its slot, or equals the size if it was last, so
     * getCurrentSong() then returns null.
     */
    public boolean removeSong(Song song) {
        if (song==null){
            return  false;
        }
        int index = songs.indexOf(song);
        if (index != -1) {
            Song removeSong = songs.remove(index);
            if (removeSong != null) {
                if (playingIndex > index) {
                    playingIndex--;
                }
                numOfSongs = songs.size();
                return true;
            }
        } else {
            index = -1;
            Iterator<Song> iterator = songs.iterator();
            while (iterator.hasNext()) {
                Song songtem = iterator.next();
                ++index;
                if (song.youtube_id.equals(songtem.youtube_id)) {
                    if (playingIndex > index) {
                        playingIndex--;
                    }
                    iterator.remove();
                    numOfSongs = songs.size();
                    return true;
                }
            }
        }

        return false;
    }
}
