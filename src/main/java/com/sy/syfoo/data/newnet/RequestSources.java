/*
 * Builds the app's requests through NewNetApi. Each static method gathers device, locale and
 * install-time values and returns the Flowable for the caller to subscribe to. Every method except
 * getGenrusBean adds the getCommons map. Parameter values are read when a wrapper is called, not
 * when its Flowable is subscribed. getCommons refills one static map on every call, while
 * getCommon2 builds a fresh, smaller map. The saveRagidAndPlaylist overloads fill in fixed values
 * and delegate to a private method that holds the full field list.
 */
package com.sy.syfoo.data.newnet;

import android.os.Build;
import android.text.TextUtils;

import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.base.App;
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
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.ChannelUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class RequestSources {

    /**
     * Copied from AppStorage.appId during class initialization; getCommons reads AppStorage.appId
     * directly instead.
     */
    private static final int appid = AppStorage.appId;
    /**
     * One NewNetApi proxy, created when the class loads and shared by every wrapper below, so
     * ApiClient.retrofit() must be usable by then.
     */
    private static NewNetApi sApiStores = ApiClient.retrofit().create(NewNetApi.class);
    /**
     * getCommons writes into this same instance on every call and returns it, so each request
     * receives the same map object and entries from earlier calls persist.
     */
    public static Map<String,Object> common = new HashMap<>();


    /**
     * Returns a new map on each call, unlike getCommons. Here simcard is the integer 1 or 0, while
     * getCommons stores it as the string "1" or "0".
     */
    public static Map<String,Object> getCommon2(){
            Map<String,Object> common2 = new HashMap<>();
            common2.put("app_id", appid);
            common2.put("country",DeviceUtils.getCountry2());
            common2.put("b_module","bussiness_mode");
            common2.put("timezone",DeviceUtils.getTimeZoneOffset());
            common2.put("channel",ChannelUtil.getChannelName());
            common2.put("brand",DeviceUtils.getBrand());
            common2.put("model",DeviceUtils.getModel());
            common2.put("simcard",DeviceUtils.isSimReady()?1:0);
            return common2;
    }
    /**
     * 公共请求参数
     */
    public static Map<String,Object> getCommons(){
        // Keys are put in order, and a later put for the same key replaces the earlier value:
        // token starts as a timestamp and is overwritten below, and app_id starts as the int
        // AppStorage.appId and ends as its string form.
        common.put("device","android");
        common.put("app_ver",""+LanguageUtils.getVersionName(App.getInstance()));
        common.put("os_ver",Build.VERSION.RELEASE);

        common.put("resolution",DeviceUtils.getResolution(App.getInstance()));
        common.put("deviceNo",DeviceUtils.getAndroidId(App.getInstance()));
        common.put("lang",DeviceUtils.getLanguageCode());
        common.put("token",""+System.currentTimeMillis());
        common.put("mcc",""+DeviceUtils.getCountry2());
        common.put("securitypatch",""+System.currentTimeMillis());
        common.put("launcherpkg","com.sy.syfoo");
        common.put("insttime",""+DeviceUtils.getInstallTimeSeconds());
        // IDFA defaults to an empty string when the preference is unset, so the idfa key is still
        // written.
        String idfa = PrefUtil.getString(App.getAppContext(),"IDFA","");
        common.put("idfa",idfa);
        //共有主参数app_id
        common.put("app_id", AppStorage.appId);
        //安装时间，UNIX时间戳，单位秒
        common.put("installTime",DeviceUtils.getFirstInstallTime()/1000);
        //country
        common.put("country",DeviceUtils.getConfigCountry(AppContextHolder.getContext()));
        String resolution_e = PrefUtil.getString(App.getInstance(),"DOWNLOAD_Resolution","");
        common.put("resolution_e",resolution_e);

         //token
        String token = (String) SettingsStore.get(App.getInstance(), "token", "");
        // A non-empty stored token replaces the earlier timestamp; otherwise a fresh millisecond
        // timestamp string is used.
        if (!TextUtils.isEmpty(token)) {
            common.put("token",token);
        } else {
            common.put("token",""+System.currentTimeMillis());
        }
        //simcard
        common.put("simcard",DeviceUtils.isSimReady()?"1":"0");

        common.put("brand",DeviceUtils.getBrand());
        common.put("model",DeviceUtils.getModel());
        // Replaces the int app_id put earlier, so for an appId of 12 the map holds the string
        // "12".
        common.put("app_id", ""+AppStorage.appId);
        return common;
    }

    /**
     * 分类推荐
     * @param page
     * @param page_size
     */
    public static Flowable<BaseResponse<VideoDetail>> getGenresDatas(int page, int page_size){
        return sApiStores.getGenresDatas(DeviceUtils.getCountry2(),DeviceUtils.getInterestChoose(),page,page_size,
                RequestSources.getCommons());
    }

    /**
     * Sends only the query, with no common map or device fields.
     */
    public static Flowable<SongSearchResponse> getGenrusBean(String query){
        return sApiStores.getGeniusBean(query);
    }

    /**
     * 情绪推荐
     * @param page
     * @param page_size
     */
    public static Flowable<BaseResponse<SearchResult>> getMoodsDatas(int page, int page_size){
        return sApiStores.getMoodsDatas(DeviceUtils.getCountry2(),DeviceUtils.getInterestChoose(),page,page_size,
                RequestSources.getCommons());
    }

    /**
     * 更多视频
     * @param page
     * @param category_id
     */
    public static Flowable<PassionVideoListBean> getMoreVideos(int page, int category_id){
        // Passes the first-install time as DeviceUtils returns it and the server install time,
        // then both parameter maps, so the request carries keys from getCommons and getCommon2.
        return sApiStores.getMorePassionVideos(page, DeviceUtils.getFirstInstallTime(), category_id,
                DeviceUtils.getServerInstallTime(), RequestSources.getCommons(),RequestSources.getCommon2());
    }

    /**
     * 视频加载
     * @param page
     */
    public static Flowable<PassionVideoListBean> getNetVideos(int page){
        // Sets examine to 0; otherwise it uses the same inputs as getMoreVideos, without a
        // category.
        return sApiStores.getNetVideos(page, DeviceUtils.getFirstInstallTime(), 0,
                DeviceUtils.getServerInstallTime(), RequestSources.getCommons(),RequestSources.getCommon2());
    }

    /**
     * 播客分类接口
     */
    public static Flowable<PodcastCategoryBean> getPodcastCategoryDatas(){
        // installTime is sent as a string, sel_country as an empty string, and type as the fixed
        // value 4.
        return sApiStores.getPodcastCategoryDatas(DeviceUtils.getCountry2(), DeviceUtils.getFirstInstallTime() + "",
                "", 4,AppStorage.appId,RequestSources.getCommons());
    }

    /**
     * 播客列表
     * @param podcast_gid
     */
    public static Flowable<PodcastPlaylistBean> getPodcastListDatas(String podcast_gid){
        return sApiStores.getPodcastListDatas(DeviceUtils.getCountry2(), podcast_gid, AppStorage.appId,RequestSources.getCommons());
    }

    /**
     * 推荐
     * @param page
     * @param page_size
     */
    public static Flowable<BaseResponse<RecommendPlaylistPageBean>> getRecomdDatas(int page, int page_size){
        // Divides by 1000, the same conversion getCommons applies to its installTime entry; for
        // example, 123456789000 becomes 123456789.
        return sApiStores.getRecomdDatas(DeviceUtils.getFirstInstallTime()/1000
                ,DeviceUtils.getCountry2()
                ,DeviceUtils.getInterestChoose(),page,
                page_size,DeviceUtils.getServerInstallTime(),RequestSources.getCommons());
    }

    public static Flowable<ServerTimeBean> getServerInstallTime(){
        return sApiStores.getServerInstallTime(RequestSources.appid, RequestSources.getCommons());
    }

    public static Flowable<ConfigResponse> getShareInterface(String sharelink,String resolution_e){
        return sApiStores.getShareInterface(sharelink,resolution_e,
                RequestSources.getCommons());
    }

    /**
     * 分类标签接口
     */
    public static Flowable<TabGenresBean> getTabGenresBean(){
        // Reads INTEREST_CHOOSE from SettingsStore with an empty default, whereas the genre, mood
        // and recommend calls use DeviceUtils.getInterestChoose().
        String interestChoose = (String) SettingsStore.get(App.getInstance().getApplicationContext(),
                "INTEREST_CHOOSE", "");

        // Appending "" makes the country argument a String; a null country would be sent as the
        // text "null".
        return sApiStores.getTabGenresBeans(DeviceUtils.getCountry2() + "",interestChoose,RequestSources.appid,RequestSources.getCommons());
    }

    /**
     * 视频标签接口
     * @param page
     */
    public static Flowable<YtbVideoDetailResponse> getTabVideoBean(int page){
        return sApiStores.getTabVideoBeans(page,RequestSources.appid,RequestSources.getCommons());
    }

    public static Flowable<PassionVideoListBean> getVideoRecommendBean(String youtube_id,int category_id){
        return sApiStores.getVideoRecommend(youtube_id,category_id,RequestSources.getCommons());
    }

    public static Flowable<CommonResultBean> postFeedBack(int video_id,
                                                    int fdbk_type,
                                                    int report_type){
        return sApiStores.postFeedBack(video_id,fdbk_type,report_type,RequestSources.getCommons());
    }

    /**
     * 保存ragid与playlistid
     * @param sync_flag
     * @param regid
     * @param playlistid
     */
    private static Flowable<CommonResultBean> saveRagidAndPlaylist(int sync_flag, String sync_content,String regid, String pl_name,String playlistid,String song_id,String app_id,String ytb_id){
        // Private; it is reached only through the two public overloads at the end of the class,
        // which supply the fixed values.
        return sApiStores.saveRagidAndPlaylist(sync_flag,sync_content,regid,pl_name,playlistid,song_id,app_id,ytb_id,RequestSources.getCommons());
    }

    public static Flowable<BaseResponse<LyricBean>> searchLrcBean(String yid, String song_name){
        return sApiStores.searchLrcBean(yid, song_name, RequestSources.getCommons());
    }

    /**
     * 视频收藏列表接口
     */
    public static Flowable<VideoFavListBean> videoFavList(){
        // user_id comes from DeviceUtils.getLoginUserId when the method is called, so the caller
        // passes nothing.
        return sApiStores.videoFavList(DeviceUtils.getLoginUserId(),getCommons());
    }

    /**
     * 视频收藏与取消收藏操作接口
     * @param vid
     * @param flag
     */
    public static Flowable<CommonResultBean> videoFavOperation(int vid, int flag){
        // vid is sent as its decimal string, so 42 becomes "42"; flag passes through as an int.
        return sApiStores.videoFavOperation(DeviceUtils.getLoginUserId(),vid+"",flag,getCommons());
    }

    /**
     * 用户视频收藏信息同步接口
     * @param json_video_infos vid json数组
     */
    public static Flowable<CommonResultBean> videoLoginSync(String json_video_infos){
        return sApiStores.videoLoginSync(json_video_infos,DeviceUtils.getLoginUserId(),getCommons());
    }

    public static Flowable<CommonResultBean> saveRagidAndPlaylist(String sync_content, String regid){
        // Uses sync_flag 5, with pl_name, pl_id, song_id and ytb_id all "0" and app_id as the
        // string form of appid.
        return saveRagidAndPlaylist(5,sync_content,regid,"0","0","0",appid+"","0");
    }

    public static Flowable<CommonResultBean> saveRagidAndPlaylist(int sync_flag, String regid, String pl_name,String playlistid,String song_id,String ytb_id){
        // Keeps the caller's sync_flag and ids but fixes sync_content to the empty JSON object
        // "{}".
        return saveRagidAndPlaylist(sync_flag,"{}",regid,pl_name,playlistid,song_id,appid+"",ytb_id);
    }
}
