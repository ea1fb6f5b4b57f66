package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

// 收藏的视频列表
public class FavVideoResponse extends BaseResponse {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public int video_id;
        public String name;
        public String cover;
        public String youtube_id;
    }
}
