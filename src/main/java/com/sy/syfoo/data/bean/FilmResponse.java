/*
 * Holds msg, an int status and a FilmData object carrying two FilmInfo lists and a vreg string,
 * all as public fields. FilmData is an inner, non-static class, so each instance belongs to an
 * enclosing FilmResponse, while FilmInfo is static and can stand alone.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class FilmResponse implements Serializable {


    public FilmData data;

    public String msg;
    public int status;

    public class FilmData {

        public List<FilmInfo> infolist;
        /**
         * Same element type as infolist but a separate list; nothing here links their contents.
         */
        public List<FilmInfo> infolist_t;
        public String vreg;

    }

    /**
     * Fields are public and also have getters and setters, so reads through either route see the
     * same value; backgroud keeps its spelling in both the field and the accessor names.
     */
    public static class FilmInfo  implements Serializable{

        public String backgroud;
        public String cover;
        public String description;
        public String film_id;
        public String genres;
        public String release;
        public String title;
        public String video_link;

        public String getBackgroud() {
            return backgroud;
        }

        public void setBackgroud(String backgroud) {
            this.backgroud = backgroud;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFilm_id() {
            return film_id;
        }

        public void setFilm_id(String film_id) {
            this.film_id = film_id;
        }

        public String getGenres() {
            return genres;
        }

        public void setGenres(String genres) {
            this.genres = genres;
        }

        public String getRelease() {
            return release;
        }

        public void setRelease(String release) {
            this.release = release;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideo_link() {
            return video_link;
        }

        public void setVideo_link(String video_link) {
            this.video_link = video_link;
        }
    }
}
