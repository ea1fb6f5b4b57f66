package com.sy.syfoo.core.db;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.bean.LocalSong;
import com.sy.syfoo.data.db.LiteOrmHelper;

import java.util.List;

public class SongDao {
    // 下载完成
    private static final int DOWN_STATUS_FINISHED = 8;

    public static List<LocalSong> getLocalSongs() {
        return LiteOrmHelper.getInstance().query(LocalSong.class);
    }

    public static List<DownloadVideo> getDownloadedSongs() {
        return LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadVideo.class)
                .whereEquals("downStatus", DOWN_STATUS_FINISHED));
    }

    public static List<DownMovieBean> queryDownloads() {
        return LiteOrmHelper.getInstance().query(DownMovieBean.class);
    }

    // 扫描后的下载列表写回数据库
    public static void syncList(List<DownMovieBean> list) {
        LiteOrmHelper.getInstance().update(list, ConflictAlgorithm.Replace);
    }
}
