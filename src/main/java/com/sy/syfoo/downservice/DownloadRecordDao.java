/*
 * Applies download results to stored DownloadVideo rows through LiteOrmHelper's shared database.
 * Each method looks up rows whose youtube_id matches the FileInfo's id and works on the first
 * match. One method deletes all matches. The other two copy status and title onto the first row,
 * strip any "=ytb" prefix from the title, and save it with replace-on-conflict.
 */
package com.sy.syfoo.downservice;

import android.content.Context;
import android.text.TextUtils;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.db.LiteOrmHelper;

import java.util.ArrayList;

public class DownloadRecordDao {


    /**
     * getInstance keeps the first Context it is given. Later calls return the same instance and
     * ignore their argument. The context field is not read by any method shown.
     */
    private static DownloadRecordDao instance;
    private final Context context;

    public DownloadRecordDao(Context context) {

        this.context = context;

    }

    public static DownloadRecordDao getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadRecordDao(context);
        }
        return instance;
    }


    public void markDeleted(FileInfo fileInfo) {
        DataBase db = LiteOrmHelper.getInstance();
        // All matching rows are deleted. The status is set only on the in-memory copy of the first
        // row beforehand, and delete is called whether or not the query found anything.
        ArrayList<DownloadVideo> videos = db.query(QueryBuilder.create(DownloadVideo.class).whereIn("youtube_id", fileInfo.youtubeId));
        if (videos != null && videos.size() > 0) {
            DownloadVideo v = videos.get(0);
            v.downStatus = fileInfo.status;
        }
        db.delete(videos);
    }

    public void updateRecordTitle(FileInfo fileInfo) {
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DownloadVideo> videos = db.query(QueryBuilder.create(DownloadVideo.class).whereIn("youtube_id", fileInfo.youtubeId));
        if (videos != null && videos.size() > 0) {
            DownloadVideo v = videos.get(0);
            v.downStatus = fileInfo.status;
            v.setHasRenamed(true);
            v.setTitle(fileInfo.name);
            // The title becomes the text after the first "=ytb". For example, "ab12=ytbSong.mp3"
            // gives an index of 4 + 4 = 8, so the title is "Song.mp3". If nothing follows the
            // marker, the title stays as the full name set just above.
            if (!TextUtils.isEmpty(fileInfo.name) && fileInfo.name.contains("=ytb")) {
                int index = fileInfo.name.indexOf("=ytb") ;
                if(index>-1){

                    index = index + "=ytb".length();
                    if (fileInfo.name.length() > index) {
                        v.setTitle(fileInfo.name.substring(index, fileInfo.name.length()));
                    }
                }
            }
            // If the query found no row, nothing is written. No new record is created.
            db.update(v, ConflictAlgorithm.Replace);
            System.out.println();
        }

    }

    /**
     * This works like updateRecordTitle, but it also stores the given error text on the row before
     * the update.
     */
    public void saveErrorInfo(FileInfo fileInfo, String error_Analytical_Info) {
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DownloadVideo> videos = db.query(QueryBuilder.create(DownloadVideo.class).whereIn("youtube_id", fileInfo.youtubeId));
        if (videos != null && videos.size() > 0) {
            DownloadVideo v = videos.get(0);
            v.downStatus = fileInfo.status;
            v.setHasRenamed(true);
            v.setTitle(fileInfo.name);
            v.error_Analytical_Info = error_Analytical_Info;
            if (!TextUtils.isEmpty(fileInfo.name) && fileInfo.name.contains("=ytb")) {
                int index = fileInfo.name.indexOf("=ytb") ;
                if(index>-1){

                    index = index + "=ytb".length();
                    if (fileInfo.name.length() > index) {
                        v.setTitle(fileInfo.name.substring(index, fileInfo.name.length()));
                    }
                }
            }
            db.update(v, ConflictAlgorithm.Replace);
            System.out.println();
        }

    }

 
}
