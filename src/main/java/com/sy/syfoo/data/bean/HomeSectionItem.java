/*
 * Flat, method-less holder for one home-screen section: title and display strings, int selectors
 * such as type and exploreType, and a separate list field for each kind of nested content
 * (banners, features, search results, tags, charts, topics, genres, history). Nothing in the class
 * ties type to which list is filled, so readers must null-check whichever list they use.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeSectionItem implements Serializable {
    public String m_type_2;
    public String id;
    public String data_type;
    public String cover;
    public int best;
    public String title;
    public String eps_cnts;
    public String ss_eps;
    public String new_flag;
    public String pub_date;
    public String rate;
    public String moreTitle;
    public String secname;
    public String secdisplayname;

    public List<HomePageResponse.DataBeanX.DataBean> bannerData;
    public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> featureData;
    public List<SearchMovieBean.SearchMovieDetailBean2> SearchData;
    public List<SearchMovieBean.SearchMovieDetailBean2> longFeatureData;
    public List<MovieHomeResponse.MovieHomeBean2> dataList;
    public List<HomePageResponse.DataBeanS> smallTagsData;
    public List<HomePageResponse.DataBeanT> featureChartsData;
    public List<HomePageResponse.DataBeanX> newTopicData;
    public List<MovieHomeCategoryResponse.GenresBean2> exploreGenresData;
    public List<String> exploreTagData;
    public List<MovieHistory> historyData;
    public int type;
    public int exploreType;
    public int exploreTitleRes;
    /**
     * Starts at 1 while every other int field starts at 0, so the first page is numbered 1.
     */
    public int page = 1;
    public String open_mode;
    public String videoType;
    public int display_type2;
    public String display_type;
    public String moreflag;
    public int filter_no;
    public int total;
    public String quality;
    public String subtitle;
    public String board;
    public String link1;
    public String link2;
    public String mlist_id;//playlistId

}
