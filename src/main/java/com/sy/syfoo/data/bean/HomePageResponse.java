/*
 * Models a home page reply as a tree of plain serializable beans with no logic beyond getters and
 * setters. The root holds status, msg, paging counts, a region, keyword strings, a list of
 * DataBeanS shortcuts and a list of DataBeanX sections. Each section carries a list of DataBean
 * entries and a list of DataBeanT charts. Both entries and charts lead down to Movies20Bean items,
 * which can nest further Movies20Bean lists through s_mlist. The classes hold data only and run no
 * checks, so every constraint on values has to be kept by the code that fills them.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. It implements Serializable but declares no serialVersionUID, so Java
 * serialization derives one from the class shape. Adding, removing or retyping a field changes
 * that value and stops bytes written under the earlier shape from being read back. Every nested
 * class here is static, so each can be built on its own without an outer instance.
 */
public class HomePageResponse implements Serializable {

    /**
     * Top-level sections stay null until setData runs. Nothing here fills in an empty list, so
     * callers reading getData must handle null.
     */
    private List<DataBeanX> data;
    private List<String> kws;
    private String msg;
    /**
     * pagecnt is an int, like status and total below, so an unset value reads as 0 rather than
     * null, and a real 0 cannot be told apart from a missing one.
     */
    private int pagecnt;
    private String region;
    /**
     * Shortcut entries are kept separate from the sections in data. Their type is DataBeanS, which
     * has no nested lists.
     */
    private List<DataBeanS> shortcut;
    /**
     * status is an int at this level, while DataBean.status further down is a String, so the two
     * cannot be compared without converting one of them.
     */
    private int status;
    private int total;

    /**
     * Returns the stored list itself, not a copy. Adding to or clearing the result changes this
     * response, and the result is null if setData was never called.
     */
    public List<DataBeanX> getData() {
        return data;
    }

    public List<String> getKws() {
        return kws;
    }

    public String getMsg() {
        return msg;
    }

    public int getPagecnt() {
        return pagecnt;
    }

    public String getRegion() {
        return region;
    }

    public List<DataBeanS> getShortcut() {
        return shortcut;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * through getData.
     */
    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public void setKws(List<String> kws) {
        this.kws = kws;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPagecnt(int pagecnt) {
        this.pagecnt = pagecnt;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setShortcut(List<DataBeanS> shortcut) {
        this.shortcut = shortcut;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Chart block attached to a section through DataBeanX.data_charts. Besides its own labels it
     * carries a list of Movies20Bean, the same item type that DataBean uses, so chart items and
     * regular entries share one item shape.
     */
    public static class DataBeanT implements Serializable {

        private String g1;

        public String getG1() {
            return g1;
        }

        public void setG1(String g1) {
            this.g1 = g1;
        }

        public String getG2() {
            return g2;
        }

        public void setG2(String g2) {
            this.g2 = g2;
        }

        /**
         * g2 and the fields at the end of this class are declared after the accessors that use
         * them. Java resolves fields by name across the whole class body, so their position has no
         * effect.
         */
        private String g2;

        public String getCover() {
            return cover;
        }

        /**
         * Returns the chart's item list by reference. The element type is reached through two
         * levels of nesting, DataBeanX.DataBean.Movies20Bean.
         */
        public List<DataBeanX.DataBean.Movies20Bean> getData() {
            return data;
        }

        public String getInfo_type() {
            return info_type;
        }

        public String getInfo_type_2() {
            return info_type_2;
        }

        public String getName() {
            return name;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setData(List<DataBeanX.DataBean.Movies20Bean> data) {
            this.data = data;
        }

        public void setInfo_type(String info_type) {
            this.info_type = info_type;
        }

        public void setInfo_type_2(String info_type_2) {
            this.info_type_2 = info_type_2;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String cover;
        private String info_type;
        private String info_type_2;
        private String name;
        private List<DataBeanX.DataBean.Movies20Bean> data;
    }

    /**
     * Shortcut entry with four String fields. order is a String here, whereas DataBeanX and
     * Movies20Bean store order as an int. Sorting shortcuts by this text puts "10" before "9", so
     * numeric ordering needs the value parsed first.
     */
    public static class DataBeanS implements Serializable {

        private String order;
        private String type;

        public String getName() {
            return name;
        }

        public String getOrder() {
            return order;
        }

        public String getType() {
            return type;
        }

        public String getVal() {
            return val;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVal(String val) {
            this.val = val;
        }

        private String name;
        private String val;
    }

    /**
     * One home page section. It holds two child lists, data of DataBean entries and data_charts of
     * DataBeanT charts, both declared at the end of the class. Either list may be null
     * independently of the other.
     */
    public static class DataBeanX implements Serializable {

        private String cover;
        private String data_type;
        private String display_type;
        private String info_type;
        private String link1;
        private String link2;
        private String module_key;
        private String moreflag;
        private String name;
        private String open_mode;
        private String open_mode_value;
        private String secname;
        private String seeall;
        private String seeall_value;
        private String subtitle;
        private String top_coll;
        /**
         * order and total are ints defaulting to 0. Every other scalar field of a section is a
         * String and defaults to null.
         */
        private int order;
        private int total;
        /**
         * playlist_key is a String, while DataBean.playlist_id is an int, so matching one against
         * the other requires a conversion.
         */
        private String playlist_key;

        public String getCover() {
            return cover;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Returns the chart list by reference, or null if setData_charts was never called,
         * independently of getData.
         */
        public List<DataBeanT> getData_charts() {
            return data_charts;
        }

        public String getData_type() {
            return data_type;
        }

        public String getDisplay_type() {
            return display_type;
        }

        public String getInfo_type() {
            return info_type;
        }

        public String getLink1() {
            return link1;
        }

        public String getLink2() {
            return link2;
        }

        public String getModule_key() {
            return module_key;
        }

        public String getMoreflag() {
            return moreflag;
        }

        public String getName() {
            return name;
        }

        public String getOpen_mode() {
            return open_mode;
        }

        public String getOpen_mode_value() {
            return open_mode_value;
        }

        public int getOrder() {
            return order;
        }

        public String getPlaylist_key() {
            return playlist_key;
        }

        public String getSecname() {
            return secname;
        }

        public String getSeeall() {
            return seeall;
        }

        public String getSeeall_value() {
            return seeall_value;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTop_coll() {
            return top_coll;
        }

        public int getTotal() {
            return total;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setData_charts(List<DataBeanT> data_charts) {
            this.data_charts = data_charts;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public void setDisplay_type(String display_type) {
            this.display_type = display_type;
        }

        /**
         * The parameter is named info_type_2 but is written to info_type. DataBeanX has no
         * info_type_2 field, so this is the only setter that changes what getInfo_type returns.
         */
        public void setInfo_type(String info_type_2) {
            this.info_type = info_type_2;
        }

        public void setLink1(String link1) {
            this.link1 = link1;
        }

        public void setLink2(String link2) {
            this.link2 = link2;
        }

        public void setModule_key(String module_key) {
            this.module_key = module_key;
        }

        public void setMoreflag(String moreflag) {
            this.moreflag = moreflag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpen_mode(String open_mode) {
            this.open_mode = open_mode;
        }

        public void setOpen_mode_value(String open_mode_value) {
            this.open_mode_value = open_mode_value;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPlaylist_key(String playlist_key) {
            this.playlist_key = playlist_key;
        }

        public void setSecname(String secname) {
            this.secname = secname;
        }

        public void setSeeall(String seeall) {
            this.seeall = seeall;
        }

        public void setSeeall_value(String seeall_value) {
            this.seeall_value = seeall_value;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTop_coll(String top_coll) {
            this.top_coll = top_coll;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * The two lists are not linked: setting data leaves data_charts untouched, and the reverse
         * also holds.
         */
        private List<DataBean> data;
        private List<DataBeanT> data_charts;

        /**
         * One entry inside a section. Its scalar fields are Strings except new_conf_type, order,
         * playlist_id and total, which are ints defaulting to 0. It links to two separate
         * Movies20Bean lists, m20 and tt20, and to a params list of FlexHomeResponse.Params.
         */
        public static class DataBean implements Serializable {

            private String api;
            private String browser;
            private String comment;
            private String country;
            private String cover;
            private String cover2;
            private String create_time;
            private String creator_id;
            private String desc;
            private String detail;
            private String dislikes;
            private String fav;
            private String id;
            private String imdb_id;
            private String img;
            private String lang;
            /**
             * m20 is exposed as getMovies_20 and setMovies_20, so the bean property name movies_20
             * differs from the field name. Java serialization writes the field name m20, while
             * tools that map by getter and setter see movies_20.
             */
            private List<Movies20Bean> m20;
            private String name;
            private String new_conf_artist;
            private String new_conf_desc;
            private String new_conf_duration;
            private String new_conf_name;
            private String new_conf_name_2;
            private String new_conf_pub;
            private String new_conf_rate;
            /**
             * new_conf_type is the only int among the new_conf_ fields. The others, including
             * new_conf_rate and new_conf_duration, are Strings and read as null when unset.
             */
            private int new_conf_type;
            private String new_conf_value;
            private String new_img;
            private int order;
            private int playlist_id;
            private String recognition;
            private String region;
            private String share;
            private String star_name;
            private String status;
            private String t_eid;
            private String t_sid;
            private String tag;
            private String title;
            private int total;
            private String type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * params is declared as ArrayList, and setParams requires that type, so a List from
             * Arrays.asList or List.of must be copied into an ArrayList before it can be set.
             * Serializing an entry with non-null params succeeds only if each Params element is
             * itself Serializable.
             */
            private ArrayList<FlexHomeResponse.Params> params;
            /**
             * tt20 is exposed as getTvshow_info and setTvshow_info, so its property name differs
             * from the field name in the same way as m20. The two lists are independent and can
             * hold different items.
             */
            private List<Movies20Bean> tt20;
            private String ss_eps;

            public String getSs_eps() {
                return ss_eps;
            }

            public void setSs_eps(String ss_eps) {
                this.ss_eps = ss_eps;
            }

            public String getSs_id() {
                return ss_id;
            }

            public void setSs_id(String ss_id) {
                this.ss_id = ss_id;
            }

            private String ss_id;

            public String getApi() {
                return api;
            }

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

            public String getCover2() {
                return cover2;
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

            public String getDetail() {
                return detail;
            }

            public String getDislikes() {
                return dislikes;
            }

            public String getFav() {
                return fav;
            }

            public String getId() {
                return id;
            }

            public String getImdb_id() {
                return imdb_id;
            }

            public String getImg() {
                return img;
            }

            public String getLang() {
                return lang;
            }

            public List<Movies20Bean> getMovies_20() {
                return m20;
            }

            public String getName() {
                return name;
            }

            public String getNew_conf_artist() {
                return new_conf_artist;
            }

            public String getNew_conf_desc() {
                return new_conf_desc;
            }

            public String getNew_conf_duration() {
                return new_conf_duration;
            }

            public String getNew_conf_name() {
                return new_conf_name;
            }

            public String getNew_conf_name_2() {
                return new_conf_name_2;
            }

            public String getNew_conf_pub() {
                return new_conf_pub;
            }

            public String getNew_conf_rate() {
                return new_conf_rate;
            }

            public int getNew_conf_type() {
                return new_conf_type;
            }

            public String getNew_conf_value() {
                return new_conf_value;
            }

            public String getNew_img() {
                return new_img;
            }

            public int getOrder() {
                return order;
            }

            /**
             * Returns the stored ArrayList by reference. The declared return type lets callers use
             * ArrayList-only methods such as ensureCapacity on the bean's own list.
             */
            public ArrayList<FlexHomeResponse.Params> getParams() {
                return params;
            }

            public int getPlaylist_id() {
                return playlist_id;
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

            public String getStar_name() {
                return star_name;
            }

            public String getStatus() {
                return status;
            }

            public String getT_eid() {
                return t_eid;
            }

            public String getT_sid() {
                return t_sid;
            }

            public String getTag() {
                return tag;
            }

            public int getTotal() {
                return total;
            }

            /**
             * Returns tt20, not m20. The two getters look alike in purpose but read different
             * fields.
             */
            public List<Movies20Bean> getTvshow_info() {
                return tt20;
            }

            public String getType() {
                return type;
            }

            public void setApi(String api) {
                this.api = api;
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

            public void setCover2(String cover2) {
                this.cover2 = cover2;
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

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setDislikes(String dislikes) {
                this.dislikes = dislikes;
            }

            public void setFav(String fav) {
                this.fav = fav;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImdb_id(String imdb_id) {
                this.imdb_id = imdb_id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setLang(String lang) {
                this.lang = lang;
            }

            public void setMovies_20(List<Movies20Bean> m20) {
                this.m20 = m20;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNew_conf_artist(String new_conf_artist) {
                this.new_conf_artist = new_conf_artist;
            }

            public void setNew_conf_desc(String new_conf_desc) {
                this.new_conf_desc = new_conf_desc;
            }

            public void setNew_conf_duration(String new_conf_duration) {
                this.new_conf_duration = new_conf_duration;
            }

            public void setNew_conf_name(String new_conf_name) {
                this.new_conf_name = new_conf_name;
            }

            public void setNew_conf_name_2(String new_conf_name_2) {
                this.new_conf_name_2 = new_conf_name_2;
            }

            public void setNew_conf_pub(String new_conf_pub) {
                this.new_conf_pub = new_conf_pub;
            }

            public void setNew_conf_rate(String new_conf_rate) {
                this.new_conf_rate = new_conf_rate;
            }

            public void setNew_conf_type(int new_conf_type) {
                this.new_conf_type = new_conf_type;
            }

            public void setNew_conf_value(String new_conf_value) {
                this.new_conf_value = new_conf_value;
            }

            public void setNew_img(String new_img) {
                this.new_img = new_img;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setParams(ArrayList<FlexHomeResponse.Params> params) {
                this.params = params;
            }

            public void setPlaylist_id(int playlist_id) {
                this.playlist_id = playlist_id;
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

            public void setStar_name(String star_name) {
                this.star_name = star_name;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setT_eid(String t_eid) {
                this.t_eid = t_eid;
            }

            public void setT_sid(String t_sid) {
                this.t_sid = t_sid;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setTvshow_info(List<Movies20Bean> tt20) {
                this.tt20 = tt20;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Leaf item type shared by DataBean.m20, DataBean.tt20 and DataBeanT.data. Its scalar
             * fields are Strings except order, an int defaulting to 0. It can also contain a list
             * of its own type in s_mlist, forming a tree of any depth.
             */
            public static class Movies20Bean implements Serializable {

                private String country;
                private String cover;
                private String detail;
                private String flag;
                private String hotOrTop;
                private String id;
                private String imdb_id;
                /**
                 * m_type_2 backs two accessor pairs, getM_type/setM_type and
                 * getM_type_2/setM_type_2. There is no separate m_type field.
                 */
                private String m_type_2;
                private String pub_date;

                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                private String tags;
                private String open_type;

                public String getOpen_type() {
                    return open_type;
                }

                public void setOpen_type(String open_type) {
                    this.open_type = open_type;
                }

                private String quality;
                private String rate;
                private String status;
                private String title;
                private String ss_eps;
                private String new_flag;

                public String getCnts() {
                    return cnts;
                }

                public void setCnts(String cnts) {
                    this.cnts = cnts;
                }

                private String cnts;

                public String getStars() {
                    return stars;
                }

                public void setStars(String stars) {
                    this.stars = stars;
                }

                private String stars;

                public String getYid() {
                    return yid;
                }

                public void setYid(String yid) {
                    this.yid = yid;
                }

                private String yid;

                /**
                 * views and cnts are Strings, so any arithmetic or numeric sort on them needs
                 * parsing first. An unset value is null, not 0.
                 */
                public String getViews() {
                    return views;
                }

                public void setViews(String views) {
                    this.views = views;
                }

                private String views;

                public String getSs_eps() {
                    return ss_eps;
                }

                public void setSs_eps(String ss_eps) {
                    this.ss_eps = ss_eps;
                }

                public String getStar_name() {
                    return star_name;
                }

                public void setStar_name(String star_name) {
                    this.star_name = star_name;
                }

                private String star_name;

                public String getNew_flag() {
                    return new_flag;
                }

                public void setNew_flag(String new_flag) {
                    this.new_flag = new_flag;
                }

                public void setQuality(String quality) {
                    this.quality = quality;
                }

                public String getQuality() {
                    return quality;
                }

                public List<Movies20Bean> getS_mlist() {
                    return s_mlist;
                }

                public void setS_mlist(List<Movies20Bean> s_mlist) {
                    this.s_mlist = s_mlist;
                }

                /**
                 * s_mlist nests items of this same class, so code that walks it must recurse. Java
                 * serialization follows these references too. An item reached twice is written
                 * once and restored as one shared object, and a very deep chain makes
                 * serialization recurse just as deep.
                 */
                private List<Movies20Bean> s_mlist;

                public String getCountry() {
                    return country;
                }

                public String getCover() {
                    return cover;
                }

                public String getDetail() {
                    return detail;
                }

                public String getFlag() {
                    return flag;
                }

                public String getHotOrTop() {
                    return hotOrTop;
                }

                public String getId() {
                    return id;
                }

                public String getImdb_id() {
                    return imdb_id;
                }

                /**
                 * Reads the same field as getM_type_2. Example: after setM_type("a") followed by
                 * setM_type_2("b"), both getM_type() and getM_type_2() return "b", because the
                 * last write wins.
                 */
                public String getM_type() {
                    return m_type_2;
                }

                public String getM_type_2() {
                    return m_type_2;
                }

                public String getPub_date() {
                    return pub_date;
                }

                public String getRate() {
                    return rate;
                }

                public String getStatus() {
                    return status;
                }

                public String getTitle() {
                    return title;
                }

                public void setCountry(String country) {
                    this.country = country;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }

                public void setHotOrTop(String hotOrTop) {
                    this.hotOrTop = hotOrTop;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setImdb_id(String imdb_id) {
                    this.imdb_id = imdb_id;
                }

                /**
                 * Writes m_type_2, overwriting whatever setM_type_2 stored earlier.
                 */
                public void setM_type(String m_type_2) {
                    this.m_type_2 = m_type_2;
                }

                public void setM_type_2(String m_type_2) {
                    this.m_type_2 = m_type_2;
                }

                public void setPub_date(String pub_date) {
                    this.pub_date = pub_date;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * order is an int here, defaulting to 0 when never set, whereas DataBeanS.order is
                 * a String.
                 */
                private int order;

                public int getOrder() {
                    return order;
                }

                public void setOrder(int order) {
                    this.order = order;
                }

            }
        }
    }
}
