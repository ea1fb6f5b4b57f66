/*
 * Response shape for a download list: an int status and a message wrap a DataBean, whose dl_list
 * holds one PullMydlInfoBean2 per entry. Both nested classes are inner, not static, so creating an
 * instance needs an enclosing DownloadListResponse.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class DownloadListResponse implements Serializable {

    public int status;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public class PullMydlInfoBean2 implements Serializable {

        public String yid;
        /**
         * dl_date and size are strings, so sorting by them compares text, not dates or numbers.
         */
        public String dl_date;
        public String size;
        public String definition;
        public String path;
        public String title;
        public String artist;
        public long id;

        public boolean isSelect;
        public boolean isFavoutite;
        public String video_type;

    }

    public class DataBean implements Serializable {
        public List<PullMydlInfoBean2> dl_list;
    }
}
