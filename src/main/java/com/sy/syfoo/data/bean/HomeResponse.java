/*
 * Holds a serializable home-screen response: an int status, a string message and a DataBean with
 * two int playlist ids and seven lists of section entries. The seven lists use seven distinct
 * element types. Three share the same eleven string fields, one adds a twelfth, two song types
 * pair an int order with strings, and a banner type mixes ints and strings. Every class has only
 * fields with getters and setters, so lists stay null and ints stay 0 until set, and callers check
 * getData() and each list for null before iterating.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Any field
 * change makes earlier serialized HomeResponse streams fail to deserialize with
 * InvalidClassException.
 */
public class HomeResponse implements Serializable {

    /**
     * status is a primitive int, so a response whose status was never set reads 0; no code here
     * attaches a meaning to any particular value.
     */
    private int status;
    /**
     * msg is a free-form string with no check; it may be null whatever status holds.
     */
    private String msg;
    /**
     * data is independent of status and may be null even when status is set, so check it before
     * calling getData().getBanner() or the other list getters.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Both playlist ids are ints that default to 0, while entries in charts_playlists carry
         * their id as a String. Matching one against the other needs a conversion:
         * String.valueOf(42) equals "42", but a stored "042" would not match.
         */
        private int newrelease_plid;
        private int toptrack_plid;
        private List<BannerBean> banner;
        private List<ChartsPlaylistsBean> charts_playlists;
        private List<MoodsInfoBean> moods_info;
        private List<GenresInfoBean> genres_info;
        private List<NewreleaseSongsBean> newrelease_songs;
        private List<RecommandInfoBean> recommand_info;
        /**
         * Each of the seven lists is set separately, so any of them may be null or empty while the
         * others are filled.
         */
        private List<ToptrackSongsBean> toptrack_songs;

        public int getNewrelease_plid() {
            return newrelease_plid;
        }

        public int getToptrack_plid() {
            return toptrack_plid;
        }

        /**
         * Returns the stored list itself, so a caller that sorts or edits it changes the list this
         * bean holds; it is null until setBanner runs.
         */
        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ChartsPlaylistsBean> getCharts_playlists() {
            return charts_playlists;
        }

        public List<MoodsInfoBean> getMoods_info() {
            return moods_info;
        }

        public List<GenresInfoBean> getGenres_info() {
            return genres_info;
        }

        public List<NewreleaseSongsBean> getNewrelease_songs() {
            return newrelease_songs;
        }

        public List<RecommandInfoBean> getRecommand_info() {
            return recommand_info;
        }

        public List<ToptrackSongsBean> getToptrack_songs() {
            return toptrack_songs;
        }

        public void setNewrelease_plid(int newrelease_plid) {
            this.newrelease_plid = newrelease_plid;
        }

        public void setToptrack_plid(int toptrack_plid) {
            this.toptrack_plid = toptrack_plid;
        }

        /**
         * Keeps the caller's list without copying, so later changes to that list show through
         * getBanner as well.
         */
        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setCharts_playlists(List<ChartsPlaylistsBean> charts_playlists) {
            this.charts_playlists = charts_playlists;
        }

        public void setMoods_info(List<MoodsInfoBean> moods_info) {
            this.moods_info = moods_info;
        }

        public void setGenres_info(List<GenresInfoBean> genres_info) {
            this.genres_info = genres_info;
        }

        public void setNewrelease_songs(List<NewreleaseSongsBean> newrelease_songs) {
            this.newrelease_songs = newrelease_songs;
        }

        public void setRecommand_info(List<RecommandInfoBean> recommand_info) {
            this.recommand_info = recommand_info;
        }

        public void setToptrack_songs(List<ToptrackSongsBean> toptrack_songs) {
            this.toptrack_songs = toptrack_songs;
        }

        /**
         * Mixes int and String members: id and playlist_id are ints defaulting to 0, while img and
         * new_img are two independent strings that may each be null.
         */
        public static class BannerBean implements Serializable {
            private int id;
            private String img;
            private int playlist_id;
            private String new_img;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getPlaylist_id() {
                return playlist_id;
            }

            public String getNew_img() {
                return new_img;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setPlaylist_id(int playlist_id) {
                this.playlist_id = playlist_id;
            }

            public void setNew_img(String new_img) {
                this.new_img = new_img;
            }
        }

        /**
         * Every field is a String, including id, create_time, status and play_cnts, so numeric use
         * needs parsing by the caller. Integer.parseInt("1200") gives 1200, while both null and
         * "1.2k" throw NumberFormatException.
         */
        public static class ChartsPlaylistsBean implements Serializable {
            private String id;
            private String create_time;
            private String creator_id;
            private String type;
            private String desc;
            private String status;
            private String cover;
            private String name;
            private String tag_id;
            private String tag;
            private String play_cnts;

            public String getId() {
                return id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getCreator_id() {
                return creator_id;
            }

            public String getType() {
                return type;
            }

            public String getDesc() {
                return desc;
            }

            public String getStatus() {
                return status;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getTag_id() {
                return tag_id;
            }

            public String getTag() {
                return tag;
            }

            public String getPlay_cnts() {
                return play_cnts;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setCreator_id(String creator_id) {
                this.creator_id = creator_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setPlay_cnts(String play_cnts) {
                this.play_cnts = play_cnts;
            }
        }

        /**
         * Has the same eleven fields as ChartsPlaylistsBean but is a separate type, so a
         * List<MoodsInfoBean> cannot be passed where a List<ChartsPlaylistsBean> is expected. Code
         * that treats both alike must be written per type or copy the fields across.
         */
        public static class MoodsInfoBean implements Serializable {
            private String id;
            private String create_time;
            private String creator_id;
            private String type;
            private String desc;
            private String status;
            private String cover;
            private String name;
            private String tag_id;
            private String tag;
            private String play_cnts;

            public String getId() {
                return id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getCreator_id() {
                return creator_id;
            }

            public String getType() {
                return type;
            }

            public String getDesc() {
                return desc;
            }

            public String getStatus() {
                return status;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getTag_id() {
                return tag_id;
            }

            public String getTag() {
                return tag;
            }

            public String getPlay_cnts() {
                return play_cnts;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setCreator_id(String creator_id) {
                this.creator_id = creator_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setPlay_cnts(String play_cnts) {
                this.play_cnts = play_cnts;
            }
        }

        /**
         * A third copy of that eleven-field shape. A change to one of the three classes does not
         * carry over to the others, so fields that must match have to be kept in step by hand.
         */
        public static class GenresInfoBean implements Serializable {
            private String id;
            private String create_time;
            private String creator_id;
            private String type;
            private String desc;
            private String status;
            private String cover;
            private String name;
            private String tag_id;
            private String tag;
            private String play_cnts;

            public String getId() {
                return id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getCreator_id() {
                return creator_id;
            }

            public String getType() {
                return type;
            }

            public String getDesc() {
                return desc;
            }

            public String getStatus() {
                return status;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getTag_id() {
                return tag_id;
            }

            public String getTag() {
                return tag;
            }

            public String getPlay_cnts() {
                return play_cnts;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setCreator_id(String creator_id) {
                this.creator_id = creator_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setPlay_cnts(String play_cnts) {
                this.play_cnts = play_cnts;
            }
        }

        /**
         * order is an int that reads 0 when unset. Nothing here sorts the list by it, so list
         * position and order values can disagree.
         */
        public static class NewreleaseSongsBean implements Serializable {
            private int order;
            private String name;
            private String cover;
            private String artist_name;
            /**
             * The field is named yid, but its accessors are getYoutube_id and setYoutube_id. Bean
             * introspection therefore reports the property youtube_id, while field-level
             * reflection sees yid.
             */
            private String yid;

            public int getOrder() {
                return order;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getArtist_name() {
                return artist_name;
            }

            /**
             * Returns yid even though the method name does not say so; renaming the field leaves
             * this name unchanged, and the other way round.
             */
            public String getYoutube_id() {
                return yid;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setArtist_name(String artist_name) {
                this.artist_name = artist_name;
            }

            public void setYoutube_id(String yid) {
                this.yid = yid;
            }
        }

        /**
         * Adds new_song to the eleven shared fields, also as a String, so any non-text use still
         * needs parsing by the caller.
         */
        public static class RecommandInfoBean implements Serializable {
            private String id;
            private String create_time;
            private String creator_id;
            private String type;
            private String desc;
            private String status;
            private String cover;
            private String name;
            private String tag_id;
            private String tag;
            private String play_cnts;
            /**
             * new_song is null until setNew_song runs and carries no default.
             */
            private String new_song;

            public String getId() {
                return id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getCreator_id() {
                return creator_id;
            }

            public String getType() {
                return type;
            }

            public String getDesc() {
                return desc;
            }

            public String getStatus() {
                return status;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getTag_id() {
                return tag_id;
            }

            public String getTag() {
                return tag;
            }

            public String getPlay_cnts() {
                return play_cnts;
            }

            public String getNew_song() {
                return new_song;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setCreator_id(String creator_id) {
                this.creator_id = creator_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setPlay_cnts(String play_cnts) {
                this.play_cnts = play_cnts;
            }

            public void setNew_song(String new_song) {
                this.new_song = new_song;
            }
        }

        /**
         * Matches NewreleaseSongsBean field for field, including the yid field behind
         * getYoutube_id, yet it is a distinct type and cannot be cast to or stored as that class.
         */
        public static class ToptrackSongsBean implements Serializable {
            private int order;
            private String name;
            private String cover;
            private String artist_name;
            private String yid;

            public int getOrder() {
                return order;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getArtist_name() {
                return artist_name;
            }

            /**
             * As in NewreleaseSongsBean, the accessor name does not follow the field name, so
             * bean-based and field-based readers see different names for the same value.
             */
            public String getYoutube_id() {
                return yid;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setArtist_name(String artist_name) {
                this.artist_name = artist_name;
            }

            public void setYoutube_id(String yid) {
                this.yid = yid;
            }
        }
    }
}
