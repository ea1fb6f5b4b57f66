/*
 * Holds a detail reply made of an integer status, a message and one DataBean. The DataBean gathers
 * descriptive strings, paging numbers, two filter objects of
 * MovieScreenResponse.MovieOrTVScreenBean2 and six lists of
 * HomePageResponse.DataBeanX.DataBean.Movies20Bean items. Every member is private and reached
 * through plain getters and setters, several of which carry names that differ from the fields they
 * touch.
 */
package com.sy.syfoo.data.bean;

import java.util.List;

public class PlaylistDetailResponse {

    private DataBean data;
    private String msg;
    /**
     * An int here, while DataBean.status is a String.
     */
    private int status;

    /**
     * Returns null when no DataBean was ever set.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Replaces the whole DataBean; nothing merges old and new values.
     */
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
     * Static nested, so it can be created without an enclosing PlaylistDetailResponse.
     */
    public static class DataBean {

        /**
         * Free-form descriptive values, all held as Strings.
         */
        private String country;
        private String cover;
        private String creator_id;
        private String desc;
        private String id;
        private String lang;
        private String name;
        /**
         * page, page_size and total are the only int fields; counters further down such as
         * dislikes, comment, hot, fav and browser stay Strings.
         */
        private int page;
        private int page_size;
        private String recognition;
        private String region;
        private String share;
        /**
         * A String, unlike the outer int status, so numeric checks need parsing first.
         */
        private String status;
        private String tag;
        private int total;
        private String type;
        private String create_time;
        private String dislikes;
        private String comment;
        private String hot;
        private String fav;
        private String browser;
        /**
         * All six lists share the Movies20Bean item type from HomePageResponse, so a change to
         * that class reshapes every one of them.
         */
        private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> minfo_sp;
        /**
         * Two filter objects of the same type, stored separately.
         */
        private MovieScreenResponse.MovieOrTVScreenBean2 mlist_filter;
        private MovieScreenResponse.MovieOrTVScreenBean2 tlist_filter;
        private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> filter_tinfo;
        private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> filter_minfo;
        private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> stars_info;
        /**
         * Read and written through getMovies_info and setMovies_info; no accessor carries the name
         * minfo.
         */
        private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> minfo;
        /**
         * Read and written through getTvshow_info and setTvshow_info; no accessor carries the name
         * ttinfo.
         */
        private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> ttinfo;

        public String getBrowser() {
            return browser;
        }

        public String getComment() {
            return comment;
        }

        public String getCountry() {
            return country;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreator_id() {
            return creator_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getDislikes() {
            return dislikes;
        }

        public String getFav() {
            return fav;
        }

        /**
         * filter_minfo and filter_tinfo are kept apart from minfo and ttinfo in their own fields.
         */
        public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getFilter_minfo() {
            return filter_minfo;
        }

        public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getFilter_tinfo() {
            return filter_tinfo;
        }

        public String getHot() {
            return hot;
        }

        public String getId() {
            return id;
        }

        public String getLang() {
            return lang;
        }

        /**
         * Another list of the same item type, separate from minfo.
         */
        public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getMinfo_sp() {
            return minfo_sp;
        }

        /**
         * Returns the stored filter object as it is, or null if none was set.
         */
        public MovieScreenResponse.MovieOrTVScreenBean2 getMlist_filter() {
            return mlist_filter;
        }

        /**
         * Returns the minfo field despite the accessor's name.
         */
        public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getMovies_info() {
            return minfo;
        }

        public String getName() {
            return name;
        }

        /**
         * page and page_size default to 0 when never set.
         */
        public int getPage() {
            return page;
        }

        public int getPage_size() {
            return page_size;
        }

        public String getRecognition() {
            return recognition;
        }

        public String getRegion() {
            return region;
        }

        public String getShare() {
            return share;
        }

        /**
         * Returns null when no list was set; the field has no default.
         */
        public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getStars_info() {
            return stars_info;
        }

        public String getStatus() {
            return status;
        }

        public String getTag() {
            return tag;
        }

        public MovieScreenResponse.MovieOrTVScreenBean2 getTlist_filter() {
            return tlist_filter;
        }

        /**
         * Defaults to 0 when never set; an int cannot be null, so 0 and an absent value look
         * alike.
         */
        public int getTotal() {
            return total;
        }

        /**
         * Returns the ttinfo field.
         */
        public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getTvshow_info() {
            return ttinfo;
        }

        public String getType() {
            return type;
        }

        public void setBrowser(String browser) {
            this.browser = browser;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDislikes(String dislikes) {
            this.dislikes = dislikes;
        }

        public void setFav(String fav) {
            this.fav = fav;
        }

        public void setFilter_minfo(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> filter_minfo) {
            this.filter_minfo = filter_minfo;
        }

        public void setFilter_tinfo(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> filter_tinfo) {
            this.filter_tinfo = filter_tinfo;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        /**
         * A String id, unlike the int id of Song.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setMinfo_sp(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> minfo_sp) {
            this.minfo_sp = minfo_sp;
        }

        /**
         * Stores the reference as given, so later edits to the filter object show through here.
         */
        public void setMlist_filter(MovieScreenResponse.MovieOrTVScreenBean2 mlist_filter) {
            this.mlist_filter = mlist_filter;
        }

        /**
         * Sets minfo; the parameter keeps the field's name even though the method does not.
         */
        public void setMovies_info(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> minfo) {
            this.minfo = minfo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setRecognition(String recognition) {
            this.recognition = recognition;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setStars_info(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> stars_info) {
            this.stars_info = stars_info;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTlist_filter(MovieScreenResponse.MovieOrTVScreenBean2 tlist_filter) {
            this.tlist_filter = tlist_filter;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Sets ttinfo, mirroring setMovies_info.
         */
        public void setTvshow_info(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> ttinfo) {
            this.ttinfo = ttinfo;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
