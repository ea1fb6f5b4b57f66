/*
 * Models a three-level result: a top object with a status code, a message and a list of DataBean
 * genres, each genre holding an id, a name and a list of GenresDataBean entries that carry names,
 * cover values, a feed value and a long id. The list getters at both levels, and three of the
 * entry's String getters, replace null with an empty value and store it, so later calls return
 * that same object; every other getter returns its field as stored.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GenreListBean implements Serializable {


    private  List<DataBean> data;
    private  int status;
    private  String msg;

    /**
     * Creates and keeps an empty ArrayList when data is null, so callers can loop over or add to
     * the result without a null check; items added to the returned list go into this bean.
     */
    public List<DataBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Passing null here is allowed: the next getData call builds a fresh empty list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public  static class DataBean {
        private  List<GenresDataBean> genres_data;
        private  int genres_id;
        private  String genres_name;

        /**
         * Same lazy empty list as getData, stored in genres_data.
         */
        public List<GenresDataBean> getGenres_data() {
            if (genres_data == null) {
                genres_data = new ArrayList<>();
            }
            return genres_data;
        }

        public int getGenres_id() {
            return genres_id;
        }

        public String getGenres_name() {
            return genres_name;
        }

        public void setGenres_data(List<GenresDataBean> genres_data) {
            this.genres_data = genres_data;
        }

        public void setGenres_id(int genres_id) {
            this.genres_id = genres_id;
        }

        public void setGenres_name(String genres_name) {
            this.genres_name = genres_name;
        }

        public  static class GenresDataBean {
            private  String authorname;
            private  String bigcover;
            private  String feedurl;
            private  long pdcst_id;
            private  String pdcst_name;
            private  String smallcover;

            /**
             * Can return null, as can getSmallcover; only getBigcover, getFeedurl and
             * getPdcst_name replace null with an empty string.
             */
            public String getAuthorname() {
                return authorname;
            }

            public String getBigcover() {
                if (bigcover == null) {
                    bigcover = "";
                }
                return bigcover;
            }

            public String getFeedurl() {
                if (feedurl == null) {
                    feedurl = "";
                }
                return feedurl;
            }


            public long getPdcst_id() {
                return pdcst_id;
            }

            public String getPdcst_name() {
                if (pdcst_name == null) {
                    pdcst_name = "";
                }
                return pdcst_name;
            }

            public String getSmallcover() {
                return smallcover;
            }

            public void setAuthorname(String authorname) {
                this.authorname = authorname;
            }

            public void setBigcover(String bigcover) {
                this.bigcover = bigcover;
            }

            public void setFeedurl(String feedurl) {
                this.feedurl = feedurl;
            }

            public void setPdcst_id(long pdcst_id) {
                this.pdcst_id = pdcst_id;
            }

            public void setPdcst_name(String pdcst_name) {
                this.pdcst_name = pdcst_name;
            }

            public void setSmallcover(String smallcover) {
                this.smallcover = smallcover;
            }


        }
    }
}
