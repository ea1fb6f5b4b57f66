package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

// 合集列表：每组一个合集，含若干影片
public class CollectionListBean extends BaseResponse {

    public List<CategoryGroup> data;

    public static class CategoryGroup implements Serializable {
        public String cid;
        public String cname;
        public String ccover;
        public List<CollectionMovie> cmlist;
    }

    public static class CollectionMovie implements Serializable {
        public String id;
        public String title;
        public String cover;
        public String rate;
    }
}
