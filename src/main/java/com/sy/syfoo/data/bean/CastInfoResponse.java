/*
 * Holds a status, a message and one DataBean payload made of two strings, several lists and two
 * filter beans. The lists reuse element types from elsewhere:
 * HomePageResponse.DataBeanX.DataBean.Movies20Bean for items and HomeSectionBean for sections. No
 * field has a default, so every reference starts null and status starts at 0 until a setter runs.
 */
package com.sy.syfoo.data.bean;

import java.util.List;

public class CastInfoResponse {

    private DataBean data;
    private String msg;
    private int status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The payload's four list fields form two pairs: cast_m and cast_tt hold item lists, while
     * cast_m20 and cast_tt20 hold section lists of a different element type.
     */
    public static class DataBean {

        private String scover;
        private String sname;
        private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> cast_info;
        private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> cast_m;

        private List<HomeSectionBean> cast_m20;

        private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> cast_tt;

        private List<HomeSectionBean> cast_tt20;

        private MovieScreenResponse.MovieOrTVScreenBean2 filter;
        private MovieScreenResponse.MovieOrTVScreenBean2 filter_tt;

        public String getScover() {
            return scover;
        }

        public String getSname() {
            return sname;
        }

        public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getCast_info() {
            return cast_info;
        }

        /**
         * The accessor is named cast_movie but reads field cast_m, so code that matches by field
         * name sees cast_m and code that uses getters sees cast_movie.
         */
        public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getCast_movie() {
            return cast_m;
        }


        /**
         * This is the same split as getCast_movie: the accessor says cast_tvshow, but the field is
         * cast_tt.
         */
        public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getCast_tvshow() {
            return cast_tt;
        }

        public MovieScreenResponse.MovieOrTVScreenBean2 getFilter() {
            return filter;
        }

        public MovieScreenResponse.MovieOrTVScreenBean2 getFilter_tt() {
            return filter_tt;
        }

        public void setScover(String scover) {
            this.scover = scover;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setCast_info(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> cast_info) {
            this.cast_info = cast_info;
        }

        public void setCast_movie(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> cast_movie) {
            this.cast_m = cast_movie;
        }


        public void setCast_tvshow(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> cast_tvshow) {
            this.cast_tt = cast_tvshow;
        }

        public void setFilter(MovieScreenResponse.MovieOrTVScreenBean2 filter) {
            this.filter = filter;
        }

        public void setFilter_tt(MovieScreenResponse.MovieOrTVScreenBean2 filter_tt) {
            this.filter_tt = filter_tt;
        }

        /**
         * Returns the HomeSectionBean list in cast_tt20, not the item list in cast_tt; each
         * accessor ending in _20 pairs with a section field.
         */
        public List<HomeSectionBean> getCast_tvshow_20() {
            return cast_tt20;
        }

        public void setCast_tvshow_20(List<HomeSectionBean> cast_tt20) {
            this.cast_tt20 = cast_tt20;
        }

        public List<HomeSectionBean> getCast_movie_20() {
            return cast_m20;
        }

        public void setCast_movie_20(List<HomeSectionBean> cast_m20) {
            this.cast_m20 = cast_m20;
        }

    }
}
