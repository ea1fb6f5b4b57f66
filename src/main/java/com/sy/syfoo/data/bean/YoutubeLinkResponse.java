/*
 * Response mapping ids to media links: a status string, a message and a list of DataBean entries.
 * Each entry pairs ytb_id with a LinkBean holding mp4, m4a and mp3 link strings. All nested
 * classes are static, and none of the classes here implements Serializable, unlike most sibling
 * responses.
 */
package com.sy.syfoo.data.bean;

import java.util.List;

public class YoutubeLinkResponse {

    private String msg;
    /**
     * A String, so callers compare status as text, not as a number.
     */
    private String status;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private LinkBean link;
        private String ytb_id;

        public LinkBean getLink() {
            return link;
        }

        public void setLink(LinkBean link) {
            this.link = link;
        }

        public String getYtb_id() {
            return ytb_id;
        }

        public void setYtb_id(String ytb_id) {
            this.ytb_id = ytb_id;
        }

        /**
         * One string per format; any of them stays null when absent from the data, so callers
         * check the format they pick before using it.
         */
        public static class LinkBean {

            private String mp4;
            private String m4a;
            private String mp3;

            public String getMp4() {
                return mp4;
            }

            public void setMp4(String mp4) {
                this.mp4 = mp4;
            }

            public String getM4a() {
                return m4a;
            }

            public void setM4a(String m4a) {
                this.m4a = m4a;
            }

            public String getMp3() {
                return mp3;
            }

            public void setMp3(String mp3) {
                this.mp3 = mp3;
            }
        }
    }
}
