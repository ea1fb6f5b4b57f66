/*
 * Models a combined search payload: data carries a list of related words and mtt_list, a list of
 * result entries with rating, cover, episode and tag strings plus an eps_list of episode beans.
 * Two further inner classes describe other result kinds, a playlist entry and a video entry with
 * download state, and both report item type 0 to a multi-type adapter. All nested classes are
 * non-static, so creating one needs an enclosing SearchAllResponse instance.
 */
package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchAllResponse implements Serializable {


    public SearchMovieDetailBean1 data;
    public class SearchMovieDetailBean1 {
        public List<String> rltd_word;
        public List<SearceAllSearchMovieDetail> mtt_list;
    }



    public String msg;
    public int status;
    public class SearceAllSearchMovieDetail  {
        public String id;
        /**
         * medit, data_type and best are ints here, while HomeSectionItem keeps data_type as a
         * String, so values moved between the two need conversion.
         */
        public int medit;
        public int data_type;
        public int best;
        public String ssn_id;
        public String country;
        public String board;
        public String ss_eps;
        public String rate;
        public String title;
        public String cover;
        public String quality;
        public String pub_date;
        public String stars;
        public String eps_cnts;
        public String new_flag;
        public String tags;
        public List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
    }


    /**
     * Its id is an int, unlike the String ids of the other beans.
     */
    public class SearceAllPlayListBean implements Serializable , MultiItemEntity{
        private int id;
        private String name;
        private String cover;

        @Override
        public int getItemType() {
            return 0;
        }

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }



    public class SearceAllSearchYoutubeBean implements MultiItemEntity {
        public int id;
        public String name;
        public String cover;
        public String description;
        public int st_auto;
        public int length;
        /**
         * A long, so counts beyond the int range fit.
         */
        public long browser_count;
        public String length_formated;
        public String youtube_id;
        public boolean favorite;
        public String artist_name;

        /**
         * Download bookkeeping is kept private behind getters and setters, while the descriptive
         * fields above are public; progress starts at 0 and nothing here bounds it.
         */
        private int downType ;
        private int downStatus ;
        private long totalSize;
        private int progress = 0;



        public int getDownStatus() {
            return downStatus;
        }

        public int getDownType() {
            return downType;
        }

        public int getProgress() {
            return progress;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public void setDownStatus(int downStatus) {
            this.downStatus = downStatus;
        }

        public void setDownType(int downType) {
            this.downType = downType;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

}
