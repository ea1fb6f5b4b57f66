/*
 * Models a category payload: a status string, a message and a DataBean that groups five sections.
 * bighits carries a name and a plain string list. m_genres and t_genres share GenresBean, whose
 * GenresBean2 entries each carry a cover, two ids, a title and a Movies20Bean list. ts_m and ts_t
 * share TsBean, which pairs a name, seeall and opid with a Movies20Bean list directly.
 */
package com.sy.syfoo.data.bean;

import java.util.List;

public class MovieHomeCategoryResponse {

    private DataBean data;
    private String msg;
    /**
     * Kept as a String, as in ConfigResponse, so it is compared as text.
     */
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * m_genres and t_genres use the same GenresBean type, and ts_m and ts_t the same TsBean type,
     * so any change to GenresBean or TsBean affects both members of each pair.
     */
    public static class DataBean {

        private BighitsBean bighits;
        private GenresBean m_genres;
        private GenresBean t_genres;
        private TsBean ts_m;
        private TsBean ts_t;

        public BighitsBean getBighits() {
            return bighits;
        }

        public GenresBean getM_genres() {
            return m_genres;
        }

        public GenresBean getT_genres() {
            return t_genres;
        }

        public TsBean getTs_m() {
            return ts_m;
        }

        public TsBean getTs_t() {
            return ts_t;
        }

        public void setBighits(BighitsBean bighits) {
            this.bighits = bighits;
        }

        public void setM_genres(GenresBean m_genres) {
            this.m_genres = m_genres;
        }

        public void setT_genres(GenresBean t_genres) {
            this.t_genres = t_genres;
        }

        public void setTs_m(TsBean ts_m) {
            this.ts_m = ts_m;
        }

        public void setTs_t(TsBean ts_t) {
            this.ts_t = ts_t;
        }
    }

    /**
     * Unlike the other sections, its data is a list of plain strings rather than Movies20Bean
     * items; null until setData runs.
     */
    public static class BighitsBean {

        private List<String> data;
        private String name;

        public List<String> getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds a section name and its GenresBean2 entries; the list reference is stored and returned
     * as is, so callers share one list.
     */
    public static class GenresBean {

        private String name;
        private List<GenresBean2> data;

        public List<GenresBean2> getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public void setData(List<GenresBean2> data) {
            this.data = data;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One genre entry with cover and title strings, two separate identifier strings (id and dbid)
     * and its own Movies20Bean list. HomeSectionItem.exploreGenresData holds lists of this type,
     * so field changes here reach that class too.
     */
    public static class GenresBean2 {

        private String bg_cover;
        private String dbid;
        private String id;
        private String title;
        private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> data;

        public String getBg_cover() {
            return bg_cover;
        }

        public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getData() {
            return data;
        }

        public String getDbid() {
            return dbid;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setBg_cover(String bg_cover) {
            this.bg_cover = bg_cover;
        }

        public void setData(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> data) {
            this.data = data;
        }

        public void setDbid(String dbid) {
            this.dbid = dbid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }



    /**
     * Shaped like GenresBean but with seeall and opid strings besides the name, and it holds
     * Movies20Bean items directly instead of nested genre entries.
     */
    public static class TsBean {

        private String seeall;
        private String name;
        private String opid;
        private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> data;

        public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public String getOpid() {
            return opid;
        }

        public String getSeeall() {
            return seeall;
        }

        public void setData(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> data) {
            this.data = data;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpid(String opid) {
            this.opid = opid;
        }

        public void setSeeall(String seeall) {
            this.seeall = seeall;
        }
    }
}
