package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ArtistResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<ArtistBean> artist;

        public static class ArtistBean implements MultiItemEntity, Serializable {
            private String name;
            private String cover;
            private String artist_name;

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getArtist_name() {
                return artist_name;
            }

            @Override
            public int getItemType() {
                return 0;
            }
        }
    }
}
