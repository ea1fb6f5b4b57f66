/*
 * Builds and sends the app's HTTP requests. Nearly every static method forms a URL from
 * HttpRequests.getMLAllUrl() plus a fixed path segment, fills a fresh xUtils RequestParams with
 * the caller's values and some fixed ones, and passes it with a tag string to
 * HttpRequests.requestPost. HttpRequests and the ResultCallback handle the transport and the
 * result. getTbSource instead issues a GET on a raw URL, sendRequest downloads a file, and the two
 * fetch methods probe a URL through HttpRequests.testNetConnect inside a ThreadUtils task.
 * retrofit() lazily builds one shared Retrofit instance, which is the only state the class keeps.
 */
package com.sy.syfoo.api;

import android.text.TextUtils;

import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.data.bean.FlexHomeResponse;
import com.sy.syfoo.data.newnet.OkHttpClientUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.ChannelUtil;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.NetUtils;
import com.sy.syfoo.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 封装的请求统一调用类
 */
public class ApiClient {

    /**
     * Cached Retrofit instance. It is null until retrofit() first runs, and nothing in this class
     * resets it afterwards.
     */
    private static Retrofit retrofit;

    /**
     * 新接口(data.newnet)使用的 Retrofit 实例
     */
    public static Retrofit retrofit() {
        // The base URL and OkHttp client are captured on the first call only. A later change in
        // what HttpRequests.getApiHost() returns does not reach the cached instance.
        if (retrofit == null) {
            // Gson converts response bodies to the declared types, and the RxJava2 adapter lets
            // interface methods return RxJava 2 types. Whatever OkHttpClientUtils' builder is
            // configured with applies to every call made through this instance.
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpRequests.getApiHost())
                    .client(OkHttpClientUtils.newInstance().getOkHttpBuilder().build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Unlike the other request methods, the URL is used exactly as passed, with no base URL
     * prepended, and is sent as a GET with no parameters. It shares the "tbsource" tag with
     * getTbSourceInfo.
     */
    public static void getTbSource(String url, ResultCallback callback) {
        HttpRequests.requestGet(new RequestParams(url), callback, "tbsource");
    }

    /**
     * Probes the URL inside a ThreadUtils task, then hands the outcome to ThreadUtils.runOnMain,
     * so the callback runs there rather than on the probing thread. A null or empty result becomes
     * onFailure with code -1 and "connect fail"; any other text becomes onSuccess with code 0 and
     * that text.
     */
    public static void fetchOnMainThread(final String url, final ResultCallback callback) {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // This call blocks until the probe finishes. Running it inside the scheduled task
                // keeps the caller's thread from waiting on it.
                final String result = HttpRequests.testNetConnect(url);
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // TextUtils.isEmpty treats null and "" alike, so a probe that returns
                        // either one is reported as a failure.
                        if (TextUtils.isEmpty(result)) {
                            callback.onFailure(-1, "connect fail");
                        } else {
                            callback.onSuccess(0, result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the same probe and the same -1/0 mapping as fetchOnMainThread. Here the callback is
     * invoked directly on the thread that ran the scheduled task, so a callback that touches views
     * has to move to the main thread itself.
     */
    public static void fetchInBackground(final String url, final ResultCallback callback) {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                final String result = HttpRequests.testNetConnect(url);
                if (TextUtils.isEmpty(result)) {
                    callback.onFailure(-1, "connect fail");
                } else {
                    callback.onSuccess(0, result);
                }
            }
        });
    }

    /**
     * getCastMlist and getCastMlistPage send the same castid parameter under the same tag, but to
     * different path segments.
     */
    public static void getCastMlist(String castId, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/185/";
        RequestParams params = new RequestParams(url);
        params.addParameter("castid", castId);
        HttpRequests.requestPost(params, callback, "show_cast_mlist");
    }

    /**
     * getStarList and getStarsTab take identical arguments and differ only in path segment and
     * tag. page and pageSize are passed through without any range check.
     */
    public static void getStarList(String slistId, int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/188/";
        RequestParams params = new RequestParams(url);
        params.addParameter("slist_id", slistId);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        HttpRequests.requestPost(params, callback, "show_star_list");
    }

    /**
     * The twin of getStarList. Choosing between the two decides only which segment and tag the
     * request uses.
     */
    public static void getStarsTab(String slistId, int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/242/";
        RequestParams params = new RequestParams(url);
        params.addParameter("slist_id", slistId);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        HttpRequests.requestPost(params, callback, "stars_tab");
    }

    /**
     * page_size is fixed at 30, and no page parameter is sent at all.
     */
    public static void getMTab(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/250/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page_size", 30);
        HttpRequests.requestPost(params, callback, "m_tab");
    }

    /**
     * Posts the bare URL without adding any parameters of its own.
     */
    public static void getTTabFlex(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/247/";
        HttpRequests.requestPost(new RequestParams(url), callback, "t_tab_flex_105");
    }

    /**
     * getFeatureSpecial and getFeatureSpecial3 are identical apart from path segment and tag.
     */
    public static void getFeatureSpecial(int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/226/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        HttpRequests.requestPost(params, callback, "mfeature_sp");
    }

    /**
     * The caller supplies the same paging pair as getFeatureSpecial. The response arrives under
     * the "mfeature_sp_3" tag.
     */
    public static void getFeatureSpecial3(int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/220/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        HttpRequests.requestPost(params, callback, "mfeature_sp_3");
    }

    /**
     * The county argument goes out under the key "cntyno", and the other filters keep their own
     * names. Null strings are handed to RequestParams unchanged, so what happens to them is up to
     * xUtils.
     */
    public static void getMlistSpecial(String mlistId, String orderBy, String type, String genre, String pubdate, String county, int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/212/";
        RequestParams params = new RequestParams(url);
        params.addParameter("mlist_id", mlistId);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("orderby", orderBy);
        params.addParameter("type", type);
        params.addParameter("genre", genre);
        params.addParameter("pubdate", pubdate);
        params.addParameter("cntyno", county);
        HttpRequests.requestPost(params, callback, "show_mlist_sp");
    }

    /**
     * Mirrors getMlistSpecial with the same filter keys. The id is sent as tlist_id instead, to
     * another segment and under its own tag.
     */
    public static void getTlistSpecial(String tlistId, String orderBy, String type, String genre, String pubdate, String county, int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/229/";
        RequestParams params = new RequestParams(url);
        params.addParameter("tlist_id", tlistId);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("orderby", orderBy);
        params.addParameter("type", type);
        params.addParameter("genre", genre);
        params.addParameter("pubdate", pubdate);
        params.addParameter("cntyno", county);
        HttpRequests.requestPost(params, callback, "show_tlist_sp_3");
    }

    /**
     * type is sent as an int. shareTrackLink sends the same id/link/type trio to a different
     * segment.
     */
    public static void shareLink(String yid, String link, int type, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/103/";
        RequestParams params = new RequestParams(url);
        params.addParameter("yid", yid);
        params.addParameter("link", link);
        params.addParameter("type", type);
        HttpRequests.requestPost(params, callback, "link_share");
    }

    /**
     * The id is sent under the generic key "id", alongside caller-chosen paging values.
     */
    public static void getYtlistSeeAll(String id, int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/218/";
        RequestParams params = new RequestParams(url);
        params.addParameter("id", id);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        HttpRequests.requestPost(params, callback, "show_ytlist_seeall");
    }

    /**
     * getStarListMore, getMlistMoreById, getMlistMore, getTrendingMore and getTtlistMore all send
     * page, page_size, an id and filter_no. They differ in path segment, in the id's key
     * (slist_id, id, mlist_id or tvlist_id) and in tag. getMlistMoreById and getMlistMore share
     * the "show_mlist_more" tag.
     */
    public static void getStarListMore(int page, int pageSize, String slistId, int filterNo, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/191/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("slist_id", slistId);
        params.addParameter("filter_no", filterNo);
        HttpRequests.requestPost(params, callback, "show_star_list_more");
    }

    public static void getMlistMoreById(int page, int pageSize, String id, int filterNo, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/216/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("id", id);
        params.addParameter("filter_no", filterNo);
        HttpRequests.requestPost(params, callback, "show_mlist_more");
    }

    public static void getMlistMore(int page, int pageSize, String mlistId, int filterNo, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/190/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("mlist_id", mlistId);
        params.addParameter("filter_no", filterNo);
        HttpRequests.requestPost(params, callback, "show_mlist_more");
    }

    /**
     * The trending list id travels under mlist_id, the same key getMlistMore uses.
     */
    public static void getTrendingMore(int page, int pageSize, String mlistId, int filterNo, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/217/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("mlist_id", mlistId);
        params.addParameter("filter_no", filterNo);
        HttpRequests.requestPost(params, callback, "show_trending_more");
    }

    /**
     * The ttlistId argument is sent under the key tvlist_id, whereas getTtlistPageMainInfo sends
     * its id as ttlist_id.
     */
    public static void getTtlistMore(int page, int pageSize, String ttlistId, int filterNo, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/189/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("tvlist_id", ttlistId);
        params.addParameter("filter_no", filterNo);
        HttpRequests.requestPost(params, callback, "show_ttlist_more");
    }

    /**
     * getContentStrategy and getContentStrategyV2 post no parameters and share the
     * "content_strategy" tag. Only their path segments differ.
     */
    public static void getContentStrategy(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/192/";
        HttpRequests.requestPost(new RequestParams(url), callback, "content_strategy");
    }

    public static void getContentStrategyV2(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/181/";
        HttpRequests.requestPost(new RequestParams(url), callback, "content_strategy");
    }

    /**
     * The content field is a fixed English string, so only fbType, yid, msource and cclang vary
     * from call to call. securitypatch carries the preference stored under "IDFA", or "" when none
     * is stored.
     */
    public static void commitUserFeedback(int fbType, String yid, int msource, String cclang, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/5/";
        RequestParams params = new RequestParams(url);
        params.addParameter("fb_type", fbType);
        params.addParameter("yid", yid);
        params.addParameter("content", "Report subtitle time error");
        params.addParameter("msource", msource);
        params.addParameter("cclang", cclang);
        params.addParameter("securitypatch", PrefUtil.getString(App.getAppContext(), "IDFA", ""));
        HttpRequests.requestPost(params, callback, "commit_user_feedback_new");
    }

    /**
     * After the caller's filters and paging, fixed values for sp_src and stageflag=2 are appended.
     * The keys match getFilterPageWithCounty, except that no cntyno is sent.
     */
    public static void getMovieFilterPage(String orderBy, String type, String genre, String pubdate,
                                          int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/153/";
        RequestParams params = new RequestParams(url);
        params.addParameter("orderby", orderBy);
        params.addParameter("type", type);
        params.addParameter("genre", genre);
        params.addParameter("pubdate", pubdate);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("sp_src", "m_123,m_mflx,m_123,tv_mflx");
        params.addParameter("stageflag", 2);
        HttpRequests.requestPost(params, callback, "mmainpage_filter");
    }

    /**
     * The path is also used as the request tag.
     */
    public static void getFilterPageWithCounty(String path, String orderBy, String type, String genre,
                                               String pubdate, int page, int pageSize, String county, ResultCallback callback) {
        // path is joined to getMLAllUrl() with nothing inserted, so it must carry its own slashes
        // the way the fixed segments do. For example, path "/156/" builds the same URL as
        // getMovieFilterByCountry, but here stageflag is always 2 and the tag is "/156/".
        String url = HttpRequests.getMLAllUrl() + path;
        RequestParams params = new RequestParams(url);
        params.addParameter("orderby", orderBy);
        params.addParameter("type", type);
        params.addParameter("genre", genre);
        params.addParameter("pubdate", pubdate);
        params.addParameter("page", page);
        params.addParameter("cntyno", county);
        params.addParameter("page_size", pageSize);
        params.addParameter("sp_src", "m_123,m_mflx,m_123,tv_mflx");
        params.addParameter("stageflag", 2);
        HttpRequests.requestPost(params, callback, path);
    }

    /**
     * Unlike getFilterPageWithCounty, the caller chooses stageflag, and the tag is always
     * "mmainpage_filter" whatever the filters are.
     */
    public static void getMovieFilterByCountry(String orderBy, String type, String genre,
                                               String pubdate, int page, int pageSize, String county,
                                               int stageflag, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/156/";
        RequestParams params = new RequestParams(url);
        params.addParameter("orderby", orderBy);
        params.addParameter("type", type);
        params.addParameter("genre", genre);
        params.addParameter("pubdate", pubdate);
        params.addParameter("page", page);
        params.addParameter("cntyno", county);
        params.addParameter("page_size", pageSize);
        params.addParameter("sp_src", "m_123,m_mflx,m_123,tv_mflx");
        params.addParameter("stageflag", stageflag);
        HttpRequests.requestPost(params, callback, "mmainpage_filter");
    }

    /**
     * Posts the bare URL without any parameters of its own.
     */
    public static void verifyShareLink(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/182/";
        HttpRequests.requestPost(new RequestParams(url), callback, "verify_sharelink");
    }

    /**
     * getFeatureFlexPage and getFeatureFlexT105 send the same four fields with the same fixed
     * values. Only their order, segment and tag differ.
     */
    public static void getFeatureFlexPage(int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/252/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("sp_src", "m_123,m_mflx");
        params.addParameter("page_size", pageSize);
        params.addParameter("stageflag", 2);
        HttpRequests.requestPost(params, callback, "feature_flex_param");
    }

    /**
     * Sends a different fixed sp_src list from the movie requests and adds no stageflag.
     */
    public static void getTtMainPageRecommend(int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/162/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("sp_src", "tv_123,tv_mflx");
        params.addParameter("page_size", pageSize);
        HttpRequests.requestPost(params, callback, "ttmainpage_recommend");
    }

    /**
     * The fixed sp_src and stageflag=2 match getFeatureFlexPage exactly.
     */
    public static void getFeatureFlexT105(int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/245/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("sp_src", "m_123,m_mflx");
        params.addParameter("stageflag", 2);
        HttpRequests.requestPost(params, callback, "feature_flex_t_105");
    }

    /**
     * Same castid field and "show_cast_mlist" tag as getCastMlist, posted to its own segment.
     */
    public static void getCastMlistPage(String castId, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/186/";
        RequestParams params = new RequestParams(url);
        params.addParameter("castid", castId);
        HttpRequests.requestPost(params, callback, "show_cast_mlist");
    }

    /**
     * Uses the same filter keys as getMlistSpecial, with castid in place of a list id and county
     * sent as cntyno.
     */
    public static void getActorMtvInfoFilter(int page, int pageSize, String castId,
                                             String type, String orderBy, String genre, String pubdate, String county, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/187/";
        RequestParams params = new RequestParams(url);
        params.addParameter("castid", castId);
        params.addParameter("type", type);
        params.addParameter("orderby", orderBy);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("genre", genre);
        params.addParameter("pubdate", pubdate);
        params.addParameter("cntyno", county);
        HttpRequests.requestPost(params, callback, "show_actor_mtvinfo_filter");
    }

    /**
     * Several requests share the tag "getNewPageMainInfo": this one, getTtlistPageMainInfo,
     * getMlistPageMainInfo, both movie detail methods and getDeviceInfo.
     */
    public static void getInfoPageMainInfo(String info, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/145/";
        RequestParams params = new RequestParams(url);
        params.addParameter("info", info);
        HttpRequests.requestPost(params, callback, "getNewPageMainInfo");
    }

    /**
     * The id is sent as ttlist_id along with the caller's paging values.
     */
    public static void getTtlistPageMainInfo(String ttlistId, int page,
                                             int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/179/";
        RequestParams params = new RequestParams(url);
        params.addParameter("ttlist_id", ttlistId);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        HttpRequests.requestPost(params, callback, "getNewPageMainInfo");
    }

    /**
     * page and page_size are added first, then each child's getKey1()/getVal1() pair in list
     * order. A null or empty list sends only the paging fields. For example, children
     * [("genre","drama"), ("type","1")] produce page, page_size, genre=drama, type=1. The path
     * also serves as the tag.
     */
    public static void getDynamicFilterPage(String path,
                                            ArrayList<FlexHomeResponse.Params> children,
                                            int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + path;
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        if (children != null && children.size() > 0) {
            for (FlexHomeResponse.Params p : children) {
                params.addParameter(p.getKey1(), p.getVal1());
            }
        }
        HttpRequests.requestPost(params, callback, path);
    }

    /**
     * Builds exactly the parameters getDynamicFilterPage builds. The only difference is the fixed
     * "mmainpage_filter" tag instead of the path.
     */
    public static void getFilterPageByPath(String path,
                                           ArrayList<FlexHomeResponse.Params> children,
                                           int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + path;
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        if (children != null && children.size() > 0) {
            for (FlexHomeResponse.Params p : children) {
                params.addParameter(p.getKey1(), p.getVal1());
            }
        }
        HttpRequests.requestPost(params, callback, "mmainpage_filter");
    }

    /**
     * Fields go out in this order: page, sp_src, page_size, the children pairs in list order, then
     * unixtime and sig when sig is non-empty, and stageflag=2 last. The path doubles as the tag.
     */
    public static void getFilterPageWithUnixSig(String path,
                                                ArrayList<FlexHomeResponse.Params> children,
                                                int page, int pageSize, String unixtime,
                                                String sig, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + path;
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("sp_src", "m_123,m_mflx");
        params.addParameter("page_size", pageSize);
        if (children != null && children.size() > 0) {
            for (FlexHomeResponse.Params p : children) {
                params.addParameter(p.getKey1(), p.getVal1());
            }
        }
        // the timestamp is only sent together with a signature
        if (!TextUtils.isEmpty(sig)) {
            params.addParameter("unixtime", unixtime);
            params.addParameter("sig", sig);
        }
        params.addParameter("stageflag", 2);
        HttpRequests.requestPost(params, callback, path);
    }

    /**
     * Follows the shape of getTtlistPageMainInfo, with the id sent as mlist_id to another segment.
     */
    public static void getMlistPageMainInfo(String mlistId, int page,
                                            int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/177/";
        RequestParams params = new RequestParams(url);
        params.addParameter("mlist_id", mlistId);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        HttpRequests.requestPost(params, callback, "getNewPageMainInfo");
    }

    /**
     * searchSongBestPage and searchSongBest share the "search_song_best" tag but send unrelated
     * fields to different segments.
     */
    public static void searchSongBestPage(int page, String keyword, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/36/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("keyword", keyword);
        HttpRequests.requestPost(params, callback, "search_song_best");
    }

    /**
     * Sends only the two pl_ fields, with no paging.
     */
    public static void searchSongBest(String plContent, String plUrl, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/180/";
        RequestParams params = new RequestParams(url);
        params.addParameter("pl_content", plContent);
        params.addParameter("pl_url", plUrl);
        HttpRequests.requestPost(params, callback, "search_song_best");
    }

    /**
     * searchMttByType is this same request plus v_type. Both post to one segment under one tag
     * with the same fixed sp_src and stageflag.
     */
    public static void searchMtt(String keyword, int page, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/148/";
        RequestParams params = new RequestParams(url);
        params.addParameter("keyword", keyword);
        params.addParameter("page", page);
        params.addParameter("sp_src", "m_123,m_mflx,m_123,tv_mflx");
        params.addParameter("stageflag", 2);
        HttpRequests.requestPost(params, callback, "search_mtt");
    }

    public static void searchMttByType(String keyword, int page, int vType, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/148/";
        RequestParams params = new RequestParams(url);
        params.addParameter("keyword", keyword);
        params.addParameter("page", page);
        params.addParameter("sp_src", "m_123,m_mflx,m_123,tv_mflx");
        params.addParameter("stageflag", 2);
        params.addParameter("v_type", vType);
        HttpRequests.requestPost(params, callback, "search_mtt");
    }

    /**
     * Posts the bare URL without any parameters of its own.
     */
    public static void getReviewMainPage(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/257/";
        HttpRequests.requestPost(new RequestParams(url), callback, "review_mainpage_2");
    }

    /**
     * Sends a single id field.
     */
    public static void getMDetailReview(String id, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/254/";
        RequestParams params = new RequestParams(url);
        params.addParameter("id", id);
        HttpRequests.requestPost(params, callback, "mdetail_review");
    }

    /**
     * The keyword is the only field, and no paging is sent.
     */
    public static void searchReview(String keyword, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/255/";
        RequestParams params = new RequestParams(url);
        params.addParameter("keyword", keyword);
        HttpRequests.requestPost(params, callback, "search_review");
    }

    /**
     * app_id is read from the integer resource R.integer.APP_ID through the application context on
     * every call.
     */
    public static void resetPassword(String email, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/117/";
        RequestParams params = new RequestParams(url);
        params.addParameter("app_id", App.getAppContext().getResources().getInteger(R.integer.APP_ID));
        params.addParameter("email", email);
        HttpRequests.requestPost(params, callback, "resetPassword");
    }

    /**
     * The caller supplies paging; the response uses the "myf_ttmainpage" tag.
     */
    public static void getMyTtMainPage(int page, int pageSize, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/167/";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        HttpRequests.requestPost(params, callback, "myf_ttmainpage");
    }

    /**
     * Sends tt_id to a different segment and tag than getTtDetail, which uses season_id.
     */
    public static void getTtDetailV1(String ttId, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/202/";
        RequestParams params = new RequestParams(url);
        params.addParameter("tt_id", ttId);
        HttpRequests.requestPost(params, callback, "tt_detail_v1");
    }

    /**
     * The segment here is a word rather than a number. getMyTtDetail sends the same tvid and tag
     * without signing fields. A null or empty Sig drops unixtime as well, even when UnixTime is
     * set.
     */
    public static void getMyTtDetailSigned(String tvid, String UnixTime, String Sig, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/myf_ttdetail/";
        RequestParams params = new RequestParams(url);
        params.addParameter("tvid", tvid);
        if (!TextUtils.isEmpty(Sig)) {
            params.addParameter("unixtime", UnixTime);
            params.addParameter("sig", Sig);
        }
        HttpRequests.requestPost(params, callback, "myf_ttdetail");
    }

    /**
     * The unsigned counterpart of getMyTtDetailSigned.
     */
    public static void getMyTtDetail(String tvid, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/169/";
        RequestParams params = new RequestParams(url);
        params.addParameter("tvid", tvid);
        HttpRequests.requestPost(params, callback, "myf_ttdetail");
    }

    /**
     * Unlike the other signed variants, unixtime and sig are always added, even when empty.
     * api_ver 3 is what separates it from getTtOwnLink, which posts to the same segment under the
     * same tag with api_ver 2.
     */
    public static void getTtOwnLinkSigned(String ttId, String UnixTime, String Sig, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/151/";
        RequestParams params = new RequestParams(url);
        params.addParameter("tt_id", ttId);
        params.addParameter("api_ver", 3);
        params.addParameter("unixtime", UnixTime);
        params.addParameter("sig", Sig);
        HttpRequests.requestPost(params, callback, "tt_own_link");
    }

    /**
     * The same segment and tag as the signed variant, but with api_ver 2 and no signing fields.
     */
    public static void getTtOwnLink(String ttId, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/151/";
        RequestParams params = new RequestParams(url);
        params.addParameter("tt_id", ttId);
        params.addParameter("api_ver", 2);
        HttpRequests.requestPost(params, callback, "tt_own_link");
    }

    /**
     * ttId goes out under the key season_id, while getTtDetailV1 and the link methods send tt_id.
     */
    public static void getTtDetail(String ttId, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/160/";
        RequestParams params = new RequestParams(url);
        params.addParameter("season_id", ttId);
        HttpRequests.requestPost(params, callback, "tt_detail");
    }

    /**
     * mUrl is used as given, with no base URL and no parameters. It passes mPath and the callback
     * on to HttpRequests.downloadFile.
     */
    public static void sendRequest(String mUrl, String mPath, FileDownloadCallback callback) {
        RequestParams params = new RequestParams(mUrl);
        HttpRequests.downloadFile(params, mPath, callback);
    }

    /**
     * getMovieDetailPageSigned posts to this same segment and adds api_ver 3, stageflag 2, and
     * unixtime and sig when Sig is non-empty.
     */
    public static void getMovieDetailPage(String mid, String detailFrom, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/144/";
        RequestParams params = new RequestParams(url);
        params.addParameter("m_id", mid);
        params.addParameter("detail_from", detailFrom);
        HttpRequests.requestPost(params, callback, "getNewPageMainInfo");
    }

    public static void getMovieDetailPageSigned(String mid, String detailFrom, String UnixTime, String Sig, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/144/";
        RequestParams params = new RequestParams(url);
        params.addParameter("m_id", mid);
        params.addParameter("detail_from", detailFrom);
        params.addParameter("api_ver", 3);
        params.addParameter("stageflag", 2);
        // Sig alone decides both fields. When it is null or "", neither unixtime nor sig is sent.
        if (!TextUtils.isEmpty(Sig)) {
            params.addParameter("unixtime", UnixTime);
            params.addParameter("sig", Sig);
        }
        HttpRequests.requestPost(params, callback, "getNewPageMainInfo");
    }

    /**
     * The arguments travel under mlink, mid and m_quality. detail_from is fixed to "release5", the
     * same value shareTtLink sends.
     */
    public static void shareMlink(String mlink, String mId, String quality,
                                  ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/146/";
        RequestParams params = new RequestParams(url);
        params.addParameter("mlink", mlink);
        params.addParameter("mid", mId);
        params.addParameter("m_quality", quality);
        params.addParameter("detail_from", "release5");
        HttpRequests.requestPost(params, callback, "mlink_share");
    }

    /**
     * Sends only the source string. The response shares the "tbsource" tag with the GET in
     * getTbSource.
     */
    public static void getTbSourceInfo(String source, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/165/";
        RequestParams params = new RequestParams(url);
        params.addParameter("source", source);
        HttpRequests.requestPost(params, callback, "tbsource");
    }

    /**
     * The link argument, named mlink here, goes under tt_link. api_ver 1 and detail_from
     * "release5" are fixed.
     */
    public static void shareTtLink(String mlink, String ttId,
                                   String quality, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/150/";
        RequestParams params = new RequestParams(url);
        params.addParameter("tt_link", mlink);
        params.addParameter("tt_id", ttId);
        params.addParameter("api_ver", 1);
        params.addParameter("tt_quality", quality);
        params.addParameter("detail_from", "release5");
        HttpRequests.requestPost(params, callback, "tt_link_share");
    }

    /**
     * Posts the bare URL without any parameters of its own.
     */
    public static void getDiscoveryPage(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/230/";
        HttpRequests.requestPost(new RequestParams(url), callback, "discovery_page_2");
    }

    /**
     * mt_charts_paging
     *
     * @param pageSize 每页数据数
     */
    public static void getMtChartsPaging(String g1, String g2, int page, int pageSize, ResultCallback callback) {
        // The paging variant of getMtCharts. The caller supplies page and page_size, and the tag
        // is "mt_charts_paging" rather than "mt_charts".
        String url = HttpRequests.getMLAllUrl() + "/232/";
        RequestParams params = new RequestParams(url);
        params.addParameter("g1", g1);
        params.addParameter("g2", g2);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        HttpRequests.requestPost(params, callback, "mt_charts_paging");
    }

    /**
     * getSearchPageByType and getMovieSearchPage share the "msearch_page" tag. Only this one sends
     * a type.
     */
    public static void getSearchPageByType(int type, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/219/";
        RequestParams params = new RequestParams(url);
        params.addParameter("type", type);
        HttpRequests.requestPost(params, callback, "msearch_page");
    }

    /**
     * page_size is fixed at 30 and stageflag at 2, so only keyword and page vary between calls.
     */
    public static void searchUnion(String keyword, int page, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/205/";
        RequestParams params = new RequestParams(url);
        params.addParameter("keyword", keyword);
        params.addParameter("page", page);
        params.addParameter("page_size", 30);
        params.addParameter("stageflag", 2);
        HttpRequests.requestPost(params, callback, "search_union");
    }

    /**
     * Posts the bare URL to its own segment without any parameters.
     */
    public static void getMovieSearchPage(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/158/";
        HttpRequests.requestPost(new RequestParams(url), callback, "msearch_page");
    }

    /**
     * The segment is a word rather than a number, and no parameters are added.
     */
    public static void getConfig(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/config/";
        HttpRequests.requestPost(new RequestParams(url), callback, "config");
    }

    /**
     * Sends only app_id, read from R.integer.APP_ID. The response shares the "getAdTimeTimesInfo"
     * tag with both submit methods.
     */
    public static void getAdTimeInfo(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/84/";
        RequestParams params = new RequestParams(url);
        params.addParameter("app_id", App.getAppContext().getResources().getInteger(R.integer.APP_ID));
        HttpRequests.requestPost(params, callback, "getAdTimeTimesInfo");
    }

    /**
     * Each entry of the list is sent as data_0, data_1, ...
     */
    public static void submitAdTimeDataByType(String yid, List<String> dataList, int fType, ResultCallback callback) {
        // Keys are numbered from 0 by list position, and yid and f_type follow. ["x","y","z"]
        // yields data_0=x, data_1=y, data_2=z. An empty list sends only yid and f_type, and a null
        // list throws NullPointerException at dataList.size() before anything is sent.
        String url = HttpRequests.getMLAllUrl() + "/125/";
        RequestParams params = new RequestParams(url);
        for (int i = 0; i < dataList.size(); ++i) {
            String dataCode = dataList.get(i);
            params.addParameter("data_" + i, dataCode);
        }
        params.addParameter("yid", yid);
        params.addParameter("f_type", fType);
        HttpRequests.requestPost(params, callback, "getAdTimeTimesInfo");
    }

    /**
     * Each entry of the list is sent as data_0, data_1, ...
     */
    public static void submitAdTimeData(String yid, List<String> dataList, String sParams, ResultCallback callback) {
        // Uses the same data_ numbering and null/empty behaviour as submitAdTimeDataByType, but
        // posts to another segment with sparams in place of f_type.
        String url = HttpRequests.getMLAllUrl() + "/124/";
        RequestParams params = new RequestParams(url);
        for (int i = 0; i < dataList.size(); ++i) {
            String dataCode = dataList.get(i);
            params.addParameter("data_" + i, dataCode);
        }
        params.addParameter("sparams", sParams);
        params.addParameter("yid", yid);
        HttpRequests.requestPost(params, callback, "getAdTimeTimesInfo");
    }

    /**
     * Sends the uid as the only field.
     */
    public static void getUserInfo(String uid, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/115/";
        RequestParams params = new RequestParams(url);
        params.addParameter("uid", uid);
        HttpRequests.requestPost(params, callback, "getUserInfo");
    }

    /**
     * favTtIds is sent as one string value, exactly as the caller passes it.
     */
    public static void checkMyTtUpdate(String favTtIds, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/193/";
        RequestParams params = new RequestParams(url);
        params.addParameter("favttids", favTtIds);
        HttpRequests.requestPost(params, callback, "is_my_tt_update");
    }

    /**
     * Each value is read from the device or app at call time. The time-zone offset becomes a
     * string by concatenation with "". simcard is "1" when DeviceUtils.isSimReady() is true and
     * "0" otherwise. apk_name is the running package name, and mheader is a fixed "2".
     */
    public static void getDeviceInfo(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/87/";
        RequestParams params = new RequestParams(url);
        params.addParameter("timezone", "" + DeviceUtils.getTimeZoneOffset());
        params.addParameter("channel", ChannelUtil.getChannelName());
        params.addParameter("brand", DeviceUtils.getBrand());
        params.addParameter("model", DeviceUtils.getModel());
        params.addParameter("device_type", DeviceUtils.getScreenSizeType(App.getAppContext()));
        params.addParameter("simcard", DeviceUtils.isSimReady() ? "1" : "0");
        params.addParameter("net", NetUtils.getVpnInterfaceNames());
        params.addParameter("mheader", "2");
        params.addParameter("apk_name", "" + App.getInstance().getPackageName());
        HttpRequests.requestPost(params, callback, "getNewPageMainInfo");
    }

    /**
     * share_desc is sent as an empty string rather than left out.
     */
    public static void getTakePartInfo(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/78/";
        RequestParams params = new RequestParams(url);
        params.addParameter("share_desc", "");
        HttpRequests.requestPost(params, callback, "take_part_info");
    }

    /**
     * Posts the bare URL without any parameters of its own.
     */
    public static void getTrailer(ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/194/";
        HttpRequests.requestPost(new RequestParams(url), callback, "trailer");
    }

    /**
     * vType is a String here, while linkMflxResource and searchMttByType send their type as an
     * int.
     */
    public static void getVideoSubtitle(String vId, String vType, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/163/";
        RequestParams params = new RequestParams(url);
        params.addParameter("v_id", vId);
        params.addParameter("v_type", vType);
        HttpRequests.requestPost(params, callback, "video_subtitle");
    }

    public static void shareTrackLink(String id, String link, int type, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/204/";
        RequestParams params = new RequestParams(url);
        params.addParameter("id", id);
        params.addParameter("link", link);
        params.addParameter("type", type);
        HttpRequests.requestPost(params, callback, "track_share");
    }

    /**
     * shareTrack, shareTrackLink and shareTrackVideo share the "track_share" tag but use three
     * segments and different keys. Here the id goes under m_id.
     */
    public static void shareTrack(String id, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/221/";
        RequestParams params = new RequestParams(url);
        params.addParameter("m_id", id);
        HttpRequests.requestPost(params, callback, "track_share");
    }

    /**
     * The video type is sent as vtype, with no underscore, unlike the v_type key used elsewhere.
     */
    public static void shareTrackVideo(String vid, String track, String vType, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/209/";
        RequestParams params = new RequestParams(url);
        params.addParameter("vid", vid);
        params.addParameter("track", track);
        params.addParameter("vtype", vType);
        HttpRequests.requestPost(params, callback, "track_share");
    }

    /**
     * Always requests page 1 with 30 entries. getMtChartsPaging takes caller-chosen paging
     * instead.
     */
    public static void getMtCharts(String g1, String g2, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/231/";
        RequestParams params = new RequestParams(url);
        params.addParameter("g1", g1);
        params.addParameter("g2", g2);
        params.addParameter("page", 1);
        params.addParameter("page_size", 30);
        HttpRequests.requestPost(params, callback, "mt_charts");
    }

    /**
     * getMflxEpisodes and getMflxEpisodesBySsn share the "mflx_eps" tag. The season id goes under
     * season_id here and ssn_id there.
     */
    public static void getMflxEpisodes(String ssnId, String eps, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/200/";
        RequestParams params = new RequestParams(url);
        params.addParameter("season_id", ssnId);
        params.addParameter("season_eps", eps);
        HttpRequests.requestPost(params, callback, "mflx_eps");
    }

    /**
     * Sends only the season id, with no episode list.
     */
    public static void getMflxEpisodesBySsn(String ssnId, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/203/";
        RequestParams params = new RequestParams(url);
        params.addParameter("ssn_id", ssnId);
        HttpRequests.requestPost(params, callback, "mflx_eps");
    }

    /**
     * Keys differ from argument names: listId is sent as content, listType as type, and adId as
     * source.
     */
    public static void getMflxSs3(String listId, int listType, String adId, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/201/";
        RequestParams params = new RequestParams(url);
        params.addParameter("content", listId);
        params.addParameter("type", listType);
        params.addParameter("source", adId);
        HttpRequests.requestPost(params, callback, "mflx_ss3");
    }

    /**
     * linkMflxResource and linkMflxResourceContent share the "mflx_rsrc_link" tag but post
     * different fields to different segments.
     */
    public static void linkMflxResource(String vid, String vLink, int vType, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/164/";
        RequestParams params = new RequestParams(url);
        params.addParameter("v_id", vid);
        params.addParameter("v_link", vLink);
        params.addParameter("v_type", vType);
        HttpRequests.requestPost(params, callback, "mflx_rsrc_link");
    }

    /**
     * Sends only content and an int type.
     */
    public static void linkMflxResourceContent(String content, int type, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/258/";
        RequestParams params = new RequestParams(url);
        params.addParameter("content", content);
        params.addParameter("type", type);
        HttpRequests.requestPost(params, callback, "mflx_rsrc_link");
    }

    /**
     * type is sent as is, and username goes under the key email. appid comes from R.integer.APP_ID
     * and ispub is fixed at 1. id goes under thridparty_g next to the three tp_ fields. reg_id,
     * idfa, bsins and dd come from stored preferences, each "" when absent, and bsins and dd read
     * the same key.
     */
    public static void signUpOrLogin(int type, String username, String password, int id,
                                     String tpId, String face, String name, ResultCallback callback) {
        String url = HttpRequests.getMLAllUrl() + "/109/";
        RequestParams params = new RequestParams(url);
        params.addParameter("type", type);
        params.addParameter("email", username);
        params.addParameter("passwd", password);
        params.addParameter("appid", App.getAppContext().getResources().getInteger(R.integer.APP_ID));
        params.addParameter("ispub", 1);
        // This preference read uses AppContextHolder's context, while the other preference reads
        // in this method use App.getAppContext().
        params.addParameter("reg_id", PrefUtil.getString(AppContextHolder.getContext(), "JPUSH_REGID", ""));
        params.addParameter("idfa", PrefUtil.getString(App.getAppContext(), "IDFA", ""));
        params.addParameter("model", DeviceUtils.getModel());
        params.addParameter("brand", DeviceUtils.getBrand());
        params.addParameter("bsins", PrefUtil.getString(App.getAppContext(), "DOWNLOAD_Resolution", ""));
        params.addParameter("dd", PrefUtil.getString(App.getAppContext(), "DOWNLOAD_Resolution", ""));
        params.addParameter("thridparty_g", id);
        params.addParameter("tp_tpid", tpId);
        params.addParameter("tp_face", face);
        params.addParameter("tp_name", name);
        HttpRequests.requestPost(params, callback, "toLoginSignUp");
    }

}
