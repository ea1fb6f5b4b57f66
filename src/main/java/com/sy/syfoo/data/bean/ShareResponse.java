package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

// 共享下载链接
public class ShareResponse implements Serializable {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private LinkBean link;

        public LinkBean getLink() {
            return link;
        }
    }

    public static class LinkBean implements Serializable {
        private String mp4;

        public String getMp4() {
            return mp4;
        }
    }
}
