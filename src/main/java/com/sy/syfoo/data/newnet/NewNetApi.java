/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Flowable of the parsed
 * response bean. All but one are form-encoded POSTs. Their explicit @Field parameters become named
 * form fields, and the @FieldMap argument adds every entry of a parameter map, which
 * RequestSources fills from getCommons. The paths start with a slash, so Retrofit resolves them
 * from the root of the base URL's host rather than appending them to its path. Some replies are
 * typed as BaseResponse<T> wrappers and others as plain beans, which decides what a Subscriber
 * such as ApiCallback2 receives in onNext.
 */
package com.sy.syfoo.data.newnet;

import com.sy.syfoo.data.bean.RecommendPlaylistPageBean;
import com.sy.syfoo.data.bean.SearchResult;
import com.sy.syfoo.data.bean.ServerTimeBean;
import com.sy.syfoo.data.bean.ConfigResponse;
import com.sy.syfoo.data.bean.YtbVideoDetailResponse;
import com.sy.syfoo.data.bean.SongSearchResponse;
import com.sy.syfoo.data.bean.VideoDetail;
import com.sy.syfoo.data.bean.VideoFavListBean;
import com.sy.syfoo.data.bean.LyricBean;
import com.sy.syfoo.data.bean.PassionVideoListBean;
import com.sy.syfoo.data.bean.TabGenresBean;
import com.sy.syfoo.data.bean.PodcastCategoryBean;
import com.sy.syfoo.data.bean.CommonResultBean;
import com.sy.syfoo.data.bean.PodcastPlaylistBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewNetApi {

    /**
     * This is the only GET and the only absolute URL, so Retrofit uses it as written instead of
     * the base URL. The q value is appended as a further query parameter after the access_token
     * already in the string. No common parameter map is sent.
     */
    @GET("https://api.genius.com/search?access_token=YOUR_GENIUS_ACCESS_TOKEN")
    Flowable<SongSearchResponse> getGeniusBean(@Query("q") String query);


    //视频收藏列表接口
    @FormUrlEncoded
    @POST("/video_fav_list/")
    Flowable<VideoFavListBean> videoFavList(@Field("user_id") String user_id, @FieldMap Map<String, Object> commons);

    //视频收藏与取消收藏操作接口
    @FormUrlEncoded
    @POST("/video_fav_operation/")
    Flowable<CommonResultBean> videoFavOperation(@Field("user_id") String user_id,
                                           @Field("vid") String vid,
                                           @Field("flag") int flag, @FieldMap Map<String, Object> commons);

    //用户视频收藏信息同步接口
    @FormUrlEncoded
    @POST("/video_login_sync/")
    Flowable<CommonResultBean> videoLoginSync(@Field("fav_video_info") String fav_video_info, @Field("user_id") String user_id, @FieldMap Map<String, Object> commons);


    //播客版块
    @FormUrlEncoded
    @POST("/podcast_genres_topic/")
    Flowable<PodcastCategoryBean> getPodcastCategoryDatas(@Field("country") String country, @Field("installTime") String installTime,
                                                   @Field("sel_country") String sel_country, @Field("type") int type, @Field("app_id")int appid, @FieldMap Map<String, Object> commons);

    /**
     * Fetches the playlists for one podcast_gid. RequestSources fills in country and app_id, so
     * its caller supplies only the group id.
     */
    @FormUrlEncoded
    @POST("/podcast_playlist/")
    Flowable<PodcastPlaylistBean> getPodcastListDatas(@Field("country") String country,
                                             @Field("podcast_gid")String podcast_gid,  @Field("app_id") int app_id, @FieldMap Map<String, Object> commons);

    //视频推荐接口
    @FormUrlEncoded
    @POST("/video_recommand/")
    Flowable<PassionVideoListBean> getVideoRecommend(@Field("youtube_id") String youtube_id,
                                              @Field("category_id") int category_id, @FieldMap Map<String, Object> commons);

    /**
     * 视频检索服务
     */
    @FormUrlEncoded
    @POST("/passion_video_list/")
    Flowable<PassionVideoListBean> getNetVideos(@Field("page") int page, @Field("installTime") long installTime,
                                             @Field("examine") int examine,@Field("installTime_server") long installTime_server, @FieldMap Map<String, Object> commons,@FieldMap Map<String, Object> commons2);

    /**
     * 视频更多检索服务
     */
    @FormUrlEncoded
    @POST("/passion_video_more/")
    Flowable<PassionVideoListBean> getMorePassionVideos(@Field("page") int page, @Field("installTime") long installTime,
                                                   @Field("category") int category, @Field("installTime_server") long installTime_server, @FieldMap Map<String, Object> commons,@FieldMap Map<String, Object> commons2);


    //视频反馈
    @FormUrlEncoded
    @POST("/passion_video_feebback/")
    Flowable<CommonResultBean> postFeedBack(@Field("video_id") int video_id,
                                          @Field("fdbk_type") int fdbk_type,
                                          @Field("report_type") int report_type,
                                          @FieldMap Map<String, Object> commons);

    //分类接口
    @FormUrlEncoded
    @POST("/mainpage_genres_tab/")
    Flowable<TabGenresBean> getTabGenresBeans(@Field("country") String country,
                                            @Field("prefer") String prefer,
                                            @Field("app_id") int app_id,
                                            @FieldMap Map<String, Object> commons);
    //video列表
    @FormUrlEncoded @POST("/mainpage_video/")
    Flowable<YtbVideoDetailResponse> getTabVideoBeans(@Field("page") int page,
                                                 @Field("app_id") int app_id,
                                                 @FieldMap Map<String, Object> commons);

    // 服务器返回时间
    @FormUrlEncoded
    @POST("/dealt_server_installtime/")
    Flowable<ServerTimeBean> getServerInstallTime(@Field("app_id") int app_id, @FieldMap Map<String, Object> commons);

    // 同步
    @FormUrlEncoded
    @POST("/save_regid_playlistid/")
    Flowable<CommonResultBean> saveRagidAndPlaylist(@Field("sync_flag") int sync_flag,
                                              @Field("sync_content") String sync_content,
                                              @Field("reg_id") String reg_id,
                                              @Field("pl_name") String pl_name,
                                              @Field("pl_id") String pl_id,
                                              @Field("song_id") String song_id,
                                              @Field("app_id") String app_id,
                                              @Field("ytb_id") String ytb_id,
                                              @FieldMap Map<String, Object> commons);

    // 歌词
    @FormUrlEncoded
    @POST("/lyric_info/")
    Flowable<BaseResponse<LyricBean>> searchLrcBean(@Field("yid") String yid, @Field("song_name") String song_name, @FieldMap Map<String, Object> commons);


    // 情绪推荐
    @FormUrlEncoded
    @POST("/moods_show_detail/")
    Flowable<BaseResponse<SearchResult>> getMoodsDatas(@Field("country") String country,
                                          @Field("prefer") String prefer,
                                          @Field("page") int page,
                                          @Field("page_size") int page_size,
                                          @FieldMap Map<String, Object> commons);


    /**
     * Both installTime and installTime_server are longs. RequestSources passes the first-install
     * time divided by 1000 and the server install time as DeviceUtils returns it, plus page and
     * page_size for paging. The reply is unwrapped from BaseResponse<RecommendPlaylistPageBean>.
     */
    @FormUrlEncoded
    @POST("/recommand_show_detail/")
    Flowable<BaseResponse<RecommendPlaylistPageBean>> getRecomdDatas(@Field("installTime") long installTime,
                                                @Field("country") String country,
                                                @Field("prefer") String prefer,
                                                @Field("page") int page,
                                                @Field("page_size") int page_size,
                                                @Field("installTime_server") long serverTime,
                                                @FieldMap Map<String, Object> commons);


    /**
     * Uses the same country, prefer, page and page_size fields as getMoodsDatas, but the
     * BaseResponse carries a VideoDetail instead of a SearchResult.
     */
    @FormUrlEncoded
    @POST("/genres_show_detail/")
    Flowable<BaseResponse<VideoDetail>> getGenresDatas(@Field("country") String country,
                                            @Field("prefer") String prefer,
                                            @Field("page") int page,
                                            @Field("page_size") int page_size,
                                            @FieldMap Map<String, Object> commons);

    /**
     * share_desc receives the share link given to RequestSources.getShareInterface. resolution_e
     * is passed here explicitly, and the commons map from getCommons also holds a resolution_e key
     * read from the DOWNLOAD_Resolution preference.
     */
    @FormUrlEncoded
    @POST("/take_part_info/")
    Flowable<ConfigResponse> getShareInterface(@Field("share_desc") String share_desc, @Field("resolution_e") String resolution_e,
                                                    @FieldMap Map<String, Object> commons);

}
