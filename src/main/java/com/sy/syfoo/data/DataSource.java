/*
 * Sends the app's server requests and holds the shared playlists. A static block builds two NetApi
 * clients and a shared map, common, of device and app fields that most requests append. It also
 * listens on RxBus so favorite changes update favoritePlayList on the main thread. Most request
 * methods follow one pattern: note the start time, build the Call, give the callback a listener
 * that reports URL, form body and elapsed seconds through ReportHelper, then enqueue. The token in
 * common is read once at class load and refreshed only by getCategory.
 */
package com.sy.syfoo.data;

import android.os.Build;
import android.text.TextUtils;

import com.sy.syfoo.base.App;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.bean.SearchGossipResponse;
import com.sy.syfoo.data.bean.HotwordResponse;
import com.sy.syfoo.data.bean.StatusResponse;
import com.sy.syfoo.data.bean.SearchPlayListsResponse;
import com.sy.syfoo.data.bean.RecBeanResponse;
import com.sy.syfoo.data.bean.Song;
import com.sy.syfoo.data.bean.FeedBackBean;
import com.sy.syfoo.data.bean.ChartDataBean;
import com.sy.syfoo.data.bean.ProbabilityBean;
import com.sy.syfoo.data.bean.CategoryBean2;
import com.sy.syfoo.data.bean.MessageListResponse;
import com.sy.syfoo.data.bean.UserInfoBean;
import com.sy.syfoo.data.bean.ShareResponse;
import com.sy.syfoo.data.bean.Playlist;
import com.sy.syfoo.data.event.FavoriteChangeEvent;
import com.sy.syfoo.data.event.ICallback;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.StringFormatter;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.RxBus;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.ChannelUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class DataSource {
    /**
     * Shared, mutable fields merged into most requests; it is passed by reference, so a change
     * made here reaches requests built afterward.
     */
    public static Map<String, String> common;
    /**
     * Not assigned in this class; it must be set before a FavoriteChangeEvent arrives, since the
     * bus handler calls into it.
     */
    public static Playlist favoritePlayList;
    public static boolean playBackground = true;
    public static Playlist playList = new Playlist();

    public static Playlist recentPlayList;
    /**
     * Client for the main API host; PointsNetApi targets the point host and is used only by
     * sendDataPoint.
     */
    private static NetApi sNetApi;
    private static NetApi PointsNetApi;
    private static CompositeSubscription mSubscriptions = new CompositeSubscription();

    static {
        sNetApi = NetApi.Creator.getNetApi();
        PointsNetApi = NetApi.Creator2.getNetApi();
        // Events are handled on the main thread, and only FavoriteChangeEvent is acted on: the
        // song is added when its favorite flag is true and removed otherwise. The subscription is
        // held in mSubscriptions, and nothing in this class releases it.
        mSubscriptions.add(RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj instanceof FavoriteChangeEvent) {
                    Song song = ((FavoriteChangeEvent) obj).song;
                    if (song.favorite) {
                        favoritePlayList.addSong(song);
                    } else {
                        favoritePlayList.removeSong(song);
                    }
                }
            }
        }).subscribe(RxBus.mainThreadScheduler()));
        // Filled once at class load, so app version, language, country and the other values are
        // those in effect at that moment.
        common = new HashMap();
        common.put("device", "android");
        common.put("app_ver", "" + LanguageUtils.getAppVersion(App.getInstance()));
        common.put("os_ver", Build.VERSION.RELEASE);
        common.put("resolution", LanguageUtils.getResolution(App.getInstance()));
        common.put("deviceNo", LanguageUtils.getDeviceNo(App.getInstance()));
        common.put("country", DeviceUtils.getConfigCountry(AppContextHolder.getAppContext()));
        LogUtils.log("xaid2"+LanguageUtils.getDeviceNo(App.getInstance()));
        common.put("lang", LanguageUtils.getLanguage());
        LogUtils.log("language============>"+LanguageUtils.getLanguage());

        // With no stored token, the current time in milliseconds, written as a decimal string, is
        // sent as the token instead.
        String token = (String) SettingsStore.get(App.getInstance(), "token", "");
        LogUtils.log("token---common--" + (TextUtils.isEmpty(token) ? "empty" : "set"));
        if (!TextUtils.isEmpty(token)){
            common.put("token", token);
        }else {
            common.put("token",System.currentTimeMillis()+"");
        }
        // An unset preference yields an empty string here, so the idfa and resolution_e keys are
        // always present.
        String idfa = PrefUtil.getString(App.getAppContext(), "IDFA", "");
        common.put("idfa", idfa);
        String downResolution = PrefUtil.getString(App.getInstance(), "DOWNLOAD_Resolution", "");
        common.put("resolution_e", downResolution);
        boolean simReady = DeviceUtils.isSimReady();
        common.put("simcard", simReady ? "1" : "0");
        String brand = DeviceUtils.getBrand();
        common.put("brand", brand);
        String model = DeviceUtils.getModel();
        common.put("model", model);
        common.put("app_id", "" + AppStorage.appId);
    }

    /**
     * Sends str, str2, str3 and i as the ylink, cover, title and flag fields, together with the
     * logged-in user id and common.
     */
    public static void favYtbPlOrChannel(String str, String str2, String str3, int i, final ICallback<StatusResponse> iCallback) {
        String loginUserId = DeviceUtils.getLoginUserId();
        final long currentTimeMillis = System.currentTimeMillis();
        final Call<StatusResponse> call = sNetApi.favYtbPlChannel(str, str2, str3, i, loginUserId, common);
        iCallback.setListener(new ICallback.OnGetResponseTime() {
            public void onResponseTime(long j) {
                // Elapsed seconds with ten decimals. j is treated as a millisecond clock reading
                // like the start, so j taken 1250 ms after the start gives "1.2500000000".
                String format = StringFormatter.format("%.10f", ((double) j - (double) currentTimeMillis) / 1000.0d);
                String formBodyString = ChannelUtil.getFormBodyString(call);
                String url = call.request().url().toString();
                ReportHelper.reportRequest(url, formBodyString, format);
            }
        });
        // The listener is set before enqueue so it is already in place when the callback hears
        // back.
        call.enqueue(iCallback);
    }

    public static void getCategory(final ICallback<CategoryBean2> iCallback) {
        // Re-reads the stored token first, so a token saved after class load is used from here on
        // by every request that shares common.
        resetToken();
        final long currentTimeMillis = System.currentTimeMillis();
        final Call<CategoryBean2> call = sNetApi.showNewCategory(common);
        iCallback.setListener(new ICallback.OnGetResponseTime() {
            public void onResponseTime(long j) {
                String format = StringFormatter.format("%.10f", ((double) j - (double) currentTimeMillis) / 1000.0d);
                String formBodyString = ChannelUtil.getFormBodyString(call);
                String url = call.request().url().toString();
                ReportHelper.reportRequest(url, formBodyString, format);
            }
        });
        call.enqueue(iCallback);
    }

    public static void getChartDatas(final ICallback<ChartDataBean> iCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        final Call<ChartDataBean> call = sNetApi.getChartDatas(common);
        iCallback.setListener(new ICallback.OnGetResponseTime() {
            public void onResponseTime(long j) {
                String format = StringFormatter.format("%.10f", ((double) j - (double) currentTimeMillis) / 1000.0d);
                String formBodyString = ChannelUtil.getFormBodyString(call);
                String url = call.request().url().toString();
                ReportHelper.reportRequest(url, formBodyString, format);
            }
        });
        call.enqueue(iCallback);
    }

    public static void getHotword(final ICallback<HotwordResponse> iCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        final Call<HotwordResponse> call = sNetApi.getHotword(common);
        iCallback.setListener(new ICallback.OnGetResponseTime() {
            public void onResponseTime(long j) {
                String format = StringFormatter.format("%.10f", ((double) j - (double) currentTimeMillis) / 1000.0d);
                String formBodyString = ChannelUtil.getFormBodyString(call);
                String url = call.request().url().toString();
                ReportHelper.reportRequest(url, formBodyString, format);
            }
        });
        call.enqueue(iCallback);
    }

    public static void getProbability(final ICallback<ProbabilityBean> iCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        final Call<ProbabilityBean> call = sNetApi.getProbability(common);
        iCallback.setListener(new ICallback.OnGetResponseTime() {
            public void onResponseTime(long j) {
                String format = StringFormatter.format("%.10f", ((double) j - (double) currentTimeMillis) / 1000.0d);
                String formBodyString = ChannelUtil.getFormBodyString(call);
                String url = call.request().url().toString();
                ReportHelper.reportRequest(url, formBodyString, format);
            }
        });
        call.enqueue(iCallback);
    }

    /**
     * str is sent as the yid field.
     */
    public static void getSingleRecommends(String str, final ICallback<RecBeanResponse> iCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        final Call<RecBeanResponse> call = sNetApi.getRecBeans(str, common);
        iCallback.setListener(new ICallback.OnGetResponseTime() {
            public void onResponseTime(long j) {
                String format = StringFormatter.format("%.10f", ((double) j - (double) currentTimeMillis) / 1000.0d);
                String formBodyString = ChannelUtil.getFormBodyString(call);
                String url = call.request().url().toString();
                ReportHelper.reportRequest(url, formBodyString, format);
            }
        });
        call.enqueue(iCallback);
    }

    /**
     * Sends only the query text; common is not added, and NetApi points this call at a fixed
     * address of its own.
     */
    public static void getThinkWords(String str, final ICallback<SearchGossipResponse> iCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        final Call<SearchGossipResponse> call = sNetApi.getThinkWords(str);
        iCallback.setListener(new ICallback.OnGetResponseTime() {
            public void onResponseTime(long j) {
                String format = StringFormatter.format("%.10f", ((double) j - (double) currentTimeMillis) / 1000.0d);
                String formBodyString = ChannelUtil.getFormBodyString(call);
                String url = call.request().url().toString();
                ReportHelper.reportRequest(url, formBodyString, format);
            }
        });
        call.enqueue(iCallback);
    }

    public static void getYoutubeShare(String str, final ICallback<ShareResponse> iCallback) {
        // Works on a copy of common, so overriding country with the n_ip_2_country preference
        // (empty when unset) leaves the shared map unchanged; the copy is logged before sending.
        HashMap hashMap = new HashMap();
        hashMap.putAll(common);
        String preferenceValue = PrefUtil.getString(AppContextHolder.getAppContext(), "n_ip_2_country", "");
        hashMap.put("country",preferenceValue);
        ReportHelper.logPoint(hashMap);
        final long currentTimeMillis = System.currentTimeMillis();
        final Call<ShareResponse> call = sNetApi.getYoutTtubeShare(str, hashMap);
        iCallback.setListener(new ICallback.OnGetResponseTime() {
            public void onResponseTime(long j) {
                String format = StringFormatter.format("%.10f", ((double) j - (double) currentTimeMillis) / 1000.0d);
                String formBodyString = ChannelUtil.getFormBodyString(call);
                String url = call.request().url().toString();
                ReportHelper.reportRequest(url, formBodyString, format);
            }
        });
        call.enqueue(iCallback);
    }

    public static boolean isDowbload() {
        // True only when the DOWNLOAD_MODE preference is set to true; false when it is unset.
        return PrefUtil.getBoolean(App.getInstance(), "DOWNLOAD_MODE", false);
    }

    /**
     * Builds its own field map instead of using common. deviceNo and xaid both carry getAndroidId,
     * country comes from getCountry2, the token is re-read, and download and d_module both mirror
     * DOWNLOAD_MODE as "1" or "0". mcc is sent as 0 and the install time in seconds is narrowed to
     * int.
     */
    public static void onFeedBackNew(int i, String str, String str2, final ICallback<FeedBackBean> iCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        boolean z = PrefUtil.getBoolean(App.getInstance().getApplicationContext(), "DOWNLOAD_MODE", false);
        HashMap hashMap = new HashMap();
        hashMap.put("device", "android");
        hashMap.put("deviceNo", DeviceUtils.getAndroidId(App.getInstance()));
        hashMap.put("app_ver", "" + LanguageUtils.getAppVersion(App.getInstance()));
        hashMap.put("os_ver", "" + Build.VERSION.RELEASE);
        hashMap.put("resolution", DeviceUtils.getResolution(App.getInstance()));
        hashMap.put("lang", LanguageUtils.getLanguage());
        // With no token saved, the default empty string is sent rather than the time value used in
        // common.
        hashMap.put("token", SettingsStore.get(App.getInstance(), "token", "").toString());
        hashMap.put("country", DeviceUtils.getCountry2());
        hashMap.put("securitypatch", PrefUtil.getString(App.getAppContext(), "IDFA", ""));
        hashMap.put("launcherpkg", "com.sy.syfoo");
        hashMap.put("brand", DeviceUtils.getBrand());
        hashMap.put("model", DeviceUtils.getModel());
        hashMap.put("download", z ? "1" : "0");
        hashMap.put("d_module", !z ? "0" : "1");
        hashMap.put("xaid", DeviceUtils.getAndroidId(App.getInstance()));
        hashMap.put("update_time", AdConfig.getInstance().defaultType);
        final Call<FeedBackBean> call = sNetApi.goFeedBackNew(i, str, str2, 0, (int) DeviceUtils.getInstallTimeSeconds(), AppStorage.appId, hashMap);
        iCallback.setListener(new ICallback.OnGetResponseTime() {
            public void onResponseTime(long j) {
                String format = StringFormatter.format("%.10f", ((double) j - (double) currentTimeMillis) / 1000.0d);
                String formBodyString = ChannelUtil.getFormBodyString(call);
                String url = call.request().url().toString();
                ReportHelper.reportRequest(url, formBodyString, format);
            }
        });
        call.enqueue(iCallback);
    }

    /**
     * No timing listener is set here, so unlike the other requests this one is not reported.
     */
    public static void onGetNoticeList(String str, ICallback<MessageListResponse> iCallback) {
        sNetApi.getNoticeList(str, common).enqueue(iCallback);
    }

    /**
     * Sends the profile text fields as multipart parts with no media type. str5 is a file path and
     * must not be null, since isEmpty is called on it; when it is non-empty, that file is attached
     * as the face part.
     */
    public static void pushUserInfo(String str, String str2, String str3, String str4, String str5, int i, final ICallback<UserInfoBean> iCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        Map hashMap = new HashMap();
        hashMap.put("name", RequestBody.create(null, str));
        hashMap.put("gender", RequestBody.create(null, str2));
        hashMap.put("birth", RequestBody.create(null, str3));
        hashMap.put("uid", RequestBody.create(null, str4));
        hashMap.put("faceflag", RequestBody.create(null, String.valueOf(i)));
        // Stays null when str5 is empty, so no file part is built.
        MultipartBody.Part part = null;
        if (!str5.isEmpty()) {
            File file = new File(str5);
            RequestBody create = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            part = MultipartBody.Part.createFormData("face", file.getName(), create);
        }
        final Call pushUserInfo = sNetApi.pushUserInfo(hashMap, part, common);
        iCallback.setListener(new ICallback.OnGetResponseTime() {
            public void onResponseTime(long j) {
                String format = StringFormatter.format("%.10f", ((double) j - (double) currentTimeMillis) / 1000.0d);
                String formBodyString = ChannelUtil.getFormBodyString(pushUserInfo);
                String url = pushUserInfo.request().url().toString();
                ReportHelper.reportRequest(url, formBodyString, format);
            }
        });
        pushUserInfo.enqueue(iCallback);
    }

    /**
     * Uses the same rule as the static block: the stored token if it is non-empty, otherwise the
     * current time in milliseconds. Either way it overwrites the token in the shared map.
     */
    private static void resetToken() {
        String token = (String) SettingsStore.get(App.getInstance(), "token", "");
        LogUtils.log("token--reset---" + (TextUtils.isEmpty(token) ? "empty" : "set"));
        if (!TextUtils.isEmpty(token)) {
            common.put("token", token);
        } else {
            common.put("token", System.currentTimeMillis() + "");
        }
    }

    /**
     * i is sent as the page field and str as the keyword field.
     */
    public static void searchPlayList(int i, String str, final ICallback<SearchPlayListsResponse> iCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        final Call<SearchPlayListsResponse> call = sNetApi.searchPlayLists(i, str, common);
        iCallback.setListener(new ICallback.OnGetResponseTime() {
            public void onResponseTime(long j) {
                String format = StringFormatter.format("%.10f", ((double) j - (double) currentTimeMillis) / 1000.0d);
                String formBodyString = ChannelUtil.getFormBodyString(call);
                String url = call.request().url().toString();
                ReportHelper.reportRequest(url, formBodyString, format);
            }
        });
        call.enqueue(iCallback);
    }

    /**
     * Goes to the point host with the map as query parameters; common is not added and no timing
     * is reported.
     */
    public static void sendDataPoint(Map<String, String> map, Callback<String> iCallback) {
        PointsNetApi.sendDataPoint(map).enqueue(iCallback);
    }
}
