/*
 * Helpers for favourites, membership checks, invite status and sharing, most of them
 * fire-and-forget calls that report back through toasts, RxBus events or stored preferences.
 * Favourite toggles go to the local AppRepository or to the server, depending on a stored login
 * flag. Each toggle also records a red-point entry first. Invite loading rebuilds the shared
 * AppStorage.dataList and the static inviteMessage, then posts "ShareData" so listeners can read
 * them. The share methods show a LoadingDialog, fetch share config from the server, build text and
 * link from it, and open a system chooser.
 */
package com.sy.syfoo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sy.syfoo.base.App;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.data.AppRepository;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.data.bean.ConfigResponse;
import com.sy.syfoo.data.bean.FavChannel;
import com.sy.syfoo.data.bean.RedPoint;
import com.sy.syfoo.data.bean.StatusResponse;
import com.sy.syfoo.data.bean.HomeResponse2;
import com.sy.syfoo.data.bean.FavYtbPlaylist;
import com.sy.syfoo.data.event.ICallback;
import com.sy.syfoo.data.newnet.ApiCallback2;
import com.sy.syfoo.data.newnet.RequestSources;
import com.sy.syfoo.ui.dialogs.RateAppDialog;
import com.sy.syfoo.ui.popwindow.LoadingDialog;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Entry points are static; the only shared mutable state here is inviteMessage plus
 * AppStorage.dataList, both written by loadInviteInfo.
 */
public class ChannelUtil {
    /**
     * Rewritten on each successful loadInviteInfo response that takes a message branch; if the
     * subscription flag is off and the response has no data, it keeps its previous value, which is
     * then appended to the list again.
     */
    public static String inviteMessage = "";



    /**
     * RxJava 2 helper: work runs on the io scheduler and the subscriber receives results on the
     * Android main thread, so UI calls inside it are allowed. The favourite and red-point chains
     * use RxJava 1 schedulers directly instead.
     */
    public static <T> void subscribeAsync(io.reactivex.Flowable<T> observable, org.reactivestreams.Subscriber<T> subscriber) {
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns true only when the dialog was actually shown, so callers can skip other start-up UI
     * in that case.
     */
    public static boolean showStartGuide(Activity activity) {
        // A dialog attached to a null or finishing Activity cannot be shown, so both cases return
        // false without touching preferences.
        if (activity == null)
            return false;
        else if (activity.isFinishing())
            return false;
        else {
            // The flag defaults to true and this method never resets it, so while it stays true
            // every call shows a new dialog.
            if (PrefUtil.getBoolean(activity, "SHOW_STARTS_GUIDE", true)) {
                RateAppDialog rateAppDialog = new RateAppDialog(activity);
                rateAppDialog.show();
                return true;
            }
        }
        return false;
    }

    /**
     * Shortcut that passes an empty channelUrl and no result callback.
     */
    public static void toggleFavorite(Context context, boolean isSave, String id, String url, String title) {
        toggleFavoriteWithChannel(context, isSave, id, url, title, "");
    }

    /**
     * Same as the full variant with a null callback, so no success or failure is reported back.
     */
    public static void toggleFavoriteWithChannel(Context context, boolean isSave, String id, String url, String title, String channelUrl) {
        toggleFavoriteWithCallback(context, isSave, id, url, title, channelUrl, null);
    }

    /**
     * Receives true or false only from the local playlist insert path of
     * toggleFavoriteWithCallback; the other paths never call it.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * Instance-level holder set through setResultCallback; the static toggle methods take their
     * callback as an argument instead.
     */
    ResultCallback resultCallback;

    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Always writes a red-point record first, then branches on the stored IS_LOGIN flag. When it
     * is false, the item is stored locally: isSave true inserts a FavYtbPlaylist, and false
     * inserts a FavChannel carrying channelUrl. When it is true, one server request is sent with
     * code 7 for isSave and 8 otherwise. All feedback arrives asynchronously as toasts.
     */
    public static void toggleFavoriteWithCallback(Context context, boolean isSave, String id, String url, String title, String channelUrl, ResultCallback callback) {
        // The IS_LOGIN flag, default false, decides between local storage and the server request
        // below.
        boolean isVip = App.appUtils.getBoolean("IS_LOGIN", false);
        // The login flag is passed as the red-point isLocal argument, so the stored record's net
        // value equals it; for example, a logged-in user gets setNet(true). hasPoint is always
        // true here.
        saveRedPoint(id, title, isVip, true);
        if (!isVip) {
            if (isSave) {
                // channelUrl is not stored in this branch; only id, url and title go into the
                // playlist record.
                FavYtbPlaylist favYtbPlaylist = new FavYtbPlaylist();
                favYtbPlaylist.setPlaylistId(id);
                favYtbPlaylist.setUrl(url);
                favYtbPlaylist.setTitle(title);
                // The insert runs on io and its callbacks run on the main thread, so the toasts
                // and the caller's callback can touch UI.
                AppRepository.getInstance()
                        .insertFavYtbPlayList(favYtbPlaylist)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<FavYtbPlaylist>>() {
                            // In RxJava 1, onNext comes before onCompleted, so the caller's
                            // callback fires before the success toast appears.
                            @Override
                            public void onCompleted() {
                                ToastUtils.showToast(context, LocaleTextManager.getInstance().getStringByIndex(166));
                            }
                            @Override
                            public void onNext(List<FavYtbPlaylist> favYtbPlaylists) {
                                if (callback != null) {
                                    callback.onResult(true);
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(context, e.getMessage());
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            }
                        });
            } else {
                // The channel URL goes into the channelId field, while id still goes into
                // playlistId.
                FavChannel favChannel = new FavChannel();
                favChannel.setPlaylistId(id);
                favChannel.setUrl(url);
                favChannel.setTitle(title);
                favChannel.setChannelId(channelUrl);
                AppRepository.getInstance()
                        .insertFavYtbChannel(favChannel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<FavChannel>>() {
                            @Override
                            public void onCompleted() {
                                ToastUtils.showToast(context, LocaleTextManager.getInstance().getStringByIndex(373));
                            }
                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(context, e.getMessage());
                            }
                            // The inserted list is ignored, and no ResultCallback is invoked
                            // anywhere in this branch.
                            @Override
                            public void onNext(List<FavChannel> favChannels) {

                            }
                        });
            }
        } else {
            // The integer selects the server action: 7 when isSave is true, 8 otherwise. Network
            // failures show the same text that unrecognised statuses show below.
            DataSource.favYtbPlOrChannel(id, url, title, isSave ? 7 : 8, new ICallback<StatusResponse>() {
                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    // The base ICallback handling runs before the toast logic in both overrides.
                    super.onFailure(call, t);
                    if (isSave) {
                        ToastUtils.showToast(context, LocaleTextManager.getInstance().getStringByIndex(180));
                    } else {
                        ToastUtils.showToast(context, LocaleTextManager.getInstance().getStringByIndex(332));
                    }
                }

                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    super.onResponse(call, response);
                    // A non-successful HTTP response or an empty body produces no toast and no
                    // event.
                    if (response.isSuccessful()) {
                        StatusResponse data = response.body();
                        if (data != null) {
                            // Status 200 is the only case that posts FAV_OR_UNFAV_PLAYLIST, so
                            // listeners refresh only after a confirmed change; the event is posted
                            // before the toast.
                            if (data.getStatus() == 200) {
                                RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                                if (isSave) {
                                    ToastUtils.showToast(context, LocaleTextManager.getInstance().getStringByIndex(166));
                                } else {
                                    ToastUtils.showToast(context, LocaleTextManager.getInstance().getStringByIndex(373));
                                }
                            } else if (data.getStatus() == 201) {
                                // Status 201 gets its own pair of messages, one for saving and one
                                // for removing.
                                if (isSave) {
                                    ToastUtils.showToast(context, LocaleTextManager.getInstance().getStringByIndex(76));
                                } else {
                                    ToastUtils.showToast(context, LocaleTextManager.getInstance().getStringByIndex(493));
                                }
                            } else {
                                // Any other status falls back to the same messages as onFailure.
                                if (isSave) {
                                    ToastUtils.showToast(context, LocaleTextManager.getInstance().getStringByIndex(180));
                                } else {
                                    ToastUtils.showToast(context, LocaleTextManager.getInstance().getStringByIndex(332));
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads CHANNEL_NAME from SettingsStore with "" as the default. The cast requires the stored
     * value to be a String.
     */
    public static String getChannelName() {
        String channelName = (String) SettingsStore.get(App.getInstance().getApplicationContext(), "CHANNEL_NAME", "");
        return channelName;
    }

    /**
     * Rebuilds the encoded form payload of a call's request, for example fields a=1 and b=2 give
     * "a=1&b=2". A body that is not a FormBody, including null, yields "".
     */
    public static String getFormBodyString(Call call) {
        StringBuffer strBody = new StringBuffer();
        RequestBody body = call.request().body();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                // The separator goes before every pair except the first, so there is no leading or
                // trailing "&".
                if (i != 0) {
                    strBody.append("&");
                }
                strBody.append(formBody.encodedName(i) + "=" + formBody.encodedValue(i));
            }
        }
        return strBody.toString();
    }

    /**
     * The list is cleared synchronously before the request, so readers see it empty until the
     * response arrives; on failure it stays empty and no event is posted.
     */
    public static void loadInviteInfo(Context context) {
        AppStorage.dataList.clear();
        ApiClient.verifyShareLink(new com.sy.syfoo.api.ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                HomeResponse2 resp = JsonUtils.parseObject(response, HomeResponse2.class);
                // The subscribed state overrides the server counts entirely: the completed-style
                // message is used, and the guide dialog flag is turned off.
                if (AdConfig.getInstance().isSubscribed()) {
                    ChannelUtil.inviteMessage = LocaleTextManager.getInstance().getStringByIndex(716);
                    PrefUtil.putBoolean(context, "INVITE_FRIEND_FULL_NEW", true);
                    PrefUtil.putBoolean(context, "IS_SHOW_GUIDE_INVITE_DIALOG", false);
                } else {
                    // Compares the current count with the target. For example, cnts 5 and cur_cnts
                    // 2 format the progress text with 3. cur_cnts 0 picks the starting text, and
                    // cur_cnts of 5 or more picks the full text and sets INVITE_FRIEND_FULL_NEW.
                    if (resp.getData() != null) {
                        int cnts = resp.getData().getCnts();
                        int curcnts = resp.getData().getCur_cnts();
                        if (curcnts >= cnts) {
                            inviteMessage = LocaleTextManager.getInstance().getStringByIndex(715);
                            PrefUtil.putBoolean(context, "INVITE_FRIEND_FULL_NEW", true);
                        } else {
                            // When no invites have been counted yet, IS_SHOW_GUIDE_INVITE_DIALOG
                            // is left untouched; only partial progress turns it off.
                            if (curcnts == 0) {
                                PrefUtil.putBoolean(context, "INVITE_FRIEND_FULL_NEW", false);
                                inviteMessage = LocaleTextManager.getInstance().getStringByIndex(714);
                            } else {
                                inviteMessage = StringFormatter.format(LocaleTextManager.getInstance().getStringByIndex(721), cnts - curcnts);
                                PrefUtil.putBoolean(context, "INVITE_FRIEND_FULL_NEW", false);
                                PrefUtil.putBoolean(context, "IS_SHOW_GUIDE_INVITE_DIALOG", false);
                            }
                        }
                    }
                }
                // Server-provided items come first; the entry built below is always appended last.
                if (resp.getData_2() != null) {
                    AppStorage.dataList.addAll(resp.getData_2());
                }
                // Synthetic entry carrying the current inviteMessage, with white colour and type
                // "-100", so the list is never empty after a successful response.
                HomeResponse2.DataBean2 data = new HomeResponse2.DataBean2();
                data.setText(inviteMessage);
                data.setColor("#FFFFFF");
                data.setType("-100");
                AppStorage.dataList.add(data);

                // Posted only after the list is fully rebuilt, so "ShareData" subscribers read the
                // complete list.
                RxBus.getInstance().post("ShareData");

            }

            // Failures are silent: no toast, no event, and the list stays cleared.
            @Override
            public void onFailure(int statusCode, String error) {
            }
        });
    }

    /**
     * Stored flag, default false; it is only read here.
     */
    public static boolean isGpVipUser() {
        return PrefUtil.getBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", false);
    }

    /**
     * Active while now < start + duration. For example, a start of 1,000 and a converted duration
     * of 500 give an end of 1,500, and a current time of 1,500 already counts as expired. With
     * both defaults at 0, the end is 0, so it returns false. Each call also stores the result in
     * GP_TIME_VIP.
     */
    public static boolean isTimeVip() {
        long startTime = PrefUtil.getLong(App.getInstance().getApplicationContext(), "GP_TIME_VIP_START_TIME", 0L);
        int hours = PrefUtil.getInt(App.getInstance().getApplicationContext(), "GP_TIME_VIP_HOURS", 0);
        long hoursInMS = TimeUtils.hoursToMillis(hours);
        if (System.currentTimeMillis() >= (hoursInMS + startTime)) {
            PrefUtil.putBoolean(App.getInstance().getApplicationContext(), "GP_TIME_VIP", false);
            return false;
        } else {
            PrefUtil.putBoolean(App.getInstance().getApplicationContext(), "GP_TIME_VIP", true);
            return true;
        }
    }

    /**
     * True if any one of three conditions holds. Because || short-circuits, isTimeVip is not
     * evaluated when GP_VIP_USER is true, so GP_TIME_VIP is not refreshed on that path.
     * SUPER_VIP_TEST defaults to 1, and only a stored 0 grants access; the cast needs the stored
     * value to be an Integer.
     */
    public static boolean isSuperVip() {
        int superVipTest = (int) SettingsStore.get(AppContextHolder.getContext(), "SUPER_VIP_TEST", 1);
        return isGpVipUser() || isTimeVip() || superVipTest == 0;
    }

    /**
     * Shows a loading dialog, then requests share config for the channel together with the stored
     * DOWNLOAD_Resolution. Only the "app" channel with a "200" status opens a chooser. type 2
     * picks the m7 text and link fields, and any other type picks the 7 fields.
     */
    private static void shareApp(Context context, String channel, int type, int id, String content, String songTitle) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        subscribeAsync(RequestSources.getShareInterface(channel, PrefUtil.getString(context, "DOWNLOAD_Resolution", "")), new ApiCallback2<ConfigResponse>() {
            @Override
            public void onSuccess(ConfigResponse response) {
                // The same guarded dismissal appears in onSuccess, onFailure and onFinish.
                // Whichever runs first closes the dialog, and the later ones see isShowing false.
                // A finishing Activity is skipped, and any exception is swallowed so sharing still
                // proceeds.
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            if (!((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }catch (Exception e){
                }


                // The status is compared as the string "200". Other statuses, other channels or
                // missing data end quietly after the dialog is dismissed.
                if (response != null && response.getData() != null && response.getStatus().equals("200")) {
                    ConfigResponse.DataBean responseInfo = response.getData();
                    if (responseInfo != null) {
                        if (channel.equals("app")) {
                            String app_text = "", app_link = "";
                            if (type == 2) {
                                app_link = responseInfo.getAppm7_link();
                                app_text = responseInfo.getAppm7_text();

                            } else {
                                app_link = responseInfo.getApp7_link();
                                app_text = responseInfo.getApp7_text();
                            }
                            // The report is sent before the chooser opens; the share text is the
                            // text, a newline, then the link.
                            ReportHelper.reportShareApp(id, "more", 1);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            String shareText = app_text + "\n" + app_link;
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, shareText);
                            context.startActivity(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)));
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            if (!((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onFinish() {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            if (!((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }catch (Exception e){
                }
            }
        });
    }

    /**
     * Same request and dismissal pattern as shareApp. For the "app" channel, the text and link are
     * chosen by AdConfig.isMovieShown. Any other channel shares a song link with query parameters
     * and, when path names an existing file, attaches that file.
     */
    private static void shareContent(Context context, String channel, String songId, int id, String path, String songTitle) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        subscribeAsync(RequestSources.getShareInterface(channel, PrefUtil.getString(context, "DOWNLOAD_Resolution", "")), new ApiCallback2<ConfigResponse>() {
            @Override
            public void onSuccess(ConfigResponse response) {
                try{
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            if (!((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }catch (Exception e){
                }

                // A missing response or data returns after dismissal without any feedback to the
                // user.
                if (response == null || response.getData() == null) {
                    return;
                }
                if (response.getStatus().equals("200")) {
                    ConfigResponse.DataBean responseInfo = response.getData();
                    if (responseInfo != null) {
                        // "app" is the only channel name checked; every other value, including
                        // unknown ones, takes the song branch.
                        if (channel.equals("app")) {
                            String app_text = "", app_link = "";
                            if (AdConfig.getInstance().isMovieShown()) {
                                app_link = responseInfo.getAppm_link();
                                app_text = responseInfo.getAppm_text();

                            } else {
                                app_link = responseInfo.getApp_link();
                                app_text = responseInfo.getApp_text();
                            }
                            ReportHelper.reportShareApp(id, "more", 1);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            String shareText = app_text + "\n" + app_link;
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, shareText);
                            context.startActivity(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)));
                        } else {
                            String song_link = "", song_text = "";
                            song_link = responseInfo.getSong_link();
                            // Parameters are appended with no separator, so the configured link is
                            // expected to end with one already. For example, songId "42", title
                            // "My Song" and appId A append
                            // "para1=42&para2=1&para4=A&para3=My_Song". Spaces become underscores
                            // only in the link.
                            song_link += "para1=" + songId + "&para2=1&para4=" + AppStorage.appId + "&para3=" + songTitle.replace(" ", "_");
                            song_text = responseInfo.getSong_text();
                            // Every "xxx" in the template is replaced with the raw title, spaces
                            // kept.
                            song_text = song_text.replace("xxx", songTitle);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            String shareText = song_text + "\n" + song_link;
                            intent.setType("text/plain");
                            intent.putExtra("skip_preview", true);
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                if (file.exists() && file.isFile()) {
                                    String fileName = MediaFileUtils.getFileBaseName(path);
                                    shareText = fileName + "\n" + shareText;
                                    intent.setType("*/*");
                                    Uri fileURI = UriUtils.fromFile(context, file);
                                    intent.putExtra(Intent.EXTRA_STREAM, fileURI);
                                }
                            }
                            // Set after the optional prepend, so the file name is part of the
                            // shared text.
                            intent.putExtra(Intent.EXTRA_TEXT, shareText);
                            context.startActivity(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)));
                            // Unlike the app branch, the click is reported after the chooser
                            // starts.
                            ReportHelper.reportShareClick(id, "ll_more", 3);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            if (!((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }catch (Exception e){
                }

            }

            @Override
            public void onFinish() {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            if (!((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }catch (Exception e){
                }
            }
        });
    }

    /**
     * Fetches config through getTakePartInfo rather than the share interface and dispatches on
     * channel: app, tt_lock, tt, m_lock, mo, top, or a fallback. The m_lock, mo and top branches
     * start the chooser for a result when the context is an Activity. Failures only dismiss the
     * dialog.
     */
    private static void shareToSocial(Context context, String channel, String songId, String songTitle, int id) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        ApiClient.getTakePartInfo(new com.sy.syfoo.api.ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            if (!((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }catch (Exception e){
                }
                // The body arrives as a raw JSON string and is parsed here. A null data object
                // returns with nothing shared.
                ConfigResponse cResponse = JsonUtils.parseObject(response, ConfigResponse.class);
                if (cResponse.getData() == null) {
                    return;
                }
                ConfigResponse.DataBean responseInfo = cResponse.getData();
                if (responseInfo != null) {
                    // One intent is shared by every branch; each branch sets its own type and
                    // text.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    if (channel.equals("app")) {
                        String app_text = "", app_link = "";
                        if (AdConfig.getInstance().isMovieShown()) {
                            app_link = responseInfo.getAppm_link();
                            app_text = responseInfo.getAppm_text();

                        } else {
                            app_link = responseInfo.getApp_link();
                            app_text = responseInfo.getApp_text();
                        }
                        ReportHelper.reportShareApp(id, "more", 1);
                        String shareText = app_text + "\n" + app_link;
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        context.startActivity(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)));
                    } else if (channel.equals("tt_lock")) {
                        String tttext = "", ttlink = "";
                        tttext = responseInfo.getttlockText2();
                        ttlink = responseInfo.getTtlocklink();
                        ttlink += "para1=" + songId + "&para2=3&para4=" + AppStorage.appId + "&para3=" + songTitle.replace(" ", "_");
                        tttext = tttext.replace("xxx", songTitle);
                        String shareText = tttext + "\n" + ttlink;
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        context.startActivity(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)));
                    } else if (channel.equals("tt")) {
                        String tttext = "", ttlink = "";
                        tttext = responseInfo.getTttext();
                        ttlink = responseInfo.getTtlink();
                        ttlink += "para1=" + songId + "&para2=3&para4=" + AppStorage.appId + "&para3=" + songTitle.replace(" ", "_");
                        tttext = tttext.replace("xxx", songTitle);
                        String shareText = tttext + "\n" + ttlink;
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        context.startActivity(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)));
                    } else if (channel.equals("m_lock")) {
                        String tttext = "", ttlink = "";
                        tttext = responseInfo.getmlockText1();
                        ttlink = responseInfo.getMlocklink();
                        ttlink += "para1=" + songId + "&para2=2&para4=" + AppStorage.appId + "&para3=" + songTitle.replace(" ", "_");
                        tttext = tttext.replace("xxx", songTitle);
                        String shareText = tttext + "\n" + ttlink;
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        // With an Activity context, request code 1001 lets that Activity's
                        // onActivityResult see the chooser return. Any other context starts the
                        // chooser without a result.
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)), 1001);
                        } else {
                            context.startActivity(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)));
                        }
                    } else if (channel.equals("mo")) {
                        String mtext = "", mlink = "";
                        mtext = responseInfo.getMtext();
                        mlink = responseInfo.getMlink();
                        mlink += "para1=" + songId + "&para2=2&para4=" + AppStorage.appId + "&para3=" + songTitle.replace(" ", "_");
                        mtext = mtext.replace("xxx", songTitle);
                        String shareText = mtext + "\n" + mlink;
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)), 1001);
                        } else {
                            context.startActivity(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)));
                        }
                    }
                    else if (channel.equals("top")) {
                        // The topic link takes appId first and then songId, the reverse of the
                        // song-style links, and the title is not appended. For example,
                        // "Alpha@Beta" fills xxx1 with Alpha and xxx2 with Beta. The title must
                        // contain an "@", since the second part is read unconditionally.
                        String topicText = "", topicLink = "";
                        topicText = responseInfo.getTopic_text();
                        topicLink = responseInfo.getTopic_link();
                        topicLink += "para1=" + AppStorage.appId + "&para2=" + songId;
                        // songTitle carries two parts separated by "@"
                        String[] split = songTitle.split("@");
                        topicText = topicText.replace("xxx1",split[0]);
                        topicText = topicText.replace("xxx2",split[1]);


                        String shareText = topicText + "\n" + topicLink;
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)), 1001);
                        } else {
                            context.startActivity(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)));
                        }
                    }

                    else {
                        // Unrecognised channels share only the songId as plain text and report the
                        // click afterwards.
                        String shareText = "" + songId;
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        context.startActivity(Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331)));
                        ReportHelper.reportShareClick(id, "ll_more", 3);
                    }
                }
            }

            // No message is shown on failure; the loading dialog is only closed.
            @Override
            public void onFailure(int statusCode, String error) {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            if (!((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }catch (Exception e){
                }

            }
        });
    }

    /**
     * Inserts or updates a red-point record on io. On success, listeners get RX_RED_POINT twice:
     * once from onNext, which also posts the record itself, and once from onCompleted, which also
     * sends the com.sy.syfoo.REDPOINT broadcast. Errors are ignored.
     */
    public static void saveRedPoint(String id, String playlistName, boolean isLocal, boolean hasPoint) {
        RedPoint record = new RedPoint();
        record.setHasPoint(hasPoint);
        record.setPlaylistId(id);
        record.setPointName(playlistName);
        record.setNet(isLocal);
        AppRepository.getInstance()
                .insertOrUpdate(record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RedPoint>() {
                    @Override
                    public void onCompleted() {
                        RxBus.getInstance().post("RX_RED_POINT");
                        App.getInstance().sendBroadcast(new Intent("com.sy.syfoo.REDPOINT"));
                    }
                    @Override
                    public void onNext(RedPoint favYtbPlaylists) {
                        RxBus.getInstance().post("RX_RED_POINT");
                        RxBus.getInstance().post(favYtbPlaylists);
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Passes an empty path, so the file-attachment branch of shareContent never runs from here.
     */
    public static void shareSong(Context context, String channel, String songId, int id, String songTitle) {
        shareContent(context, channel, songId, id, "", songTitle);
    }


    /**
     * Forwards to shareApp with an empty fourth argument, and content moves into the last slot.
     */
    public static void shareAppSimple(Context context, String channel, int type, int id, String content) {
        shareApp(context, channel, type, id, "", content);
    }

    /**
     * Forwards to shareToSocial with the arguments in the same order.
     */
    public static void shareLink(Context context, String channel, String songId, String songTitle, int id) {
        shareToSocial(context, channel, songId, songTitle, id);
    }


    /**
     * Receives the finished text and link separately, so the caller can build its own share UI.
     */
    public interface ShareTextCallback {
        void onTextReady(String tttext, String ttlink);
    }

    /**
     * Uses the same request and text building as shareToSocial, but only for tt_lock and m_lock.
     * Any other channel, a failure or a missing data object never invokes the callback, so callers
     * must not wait on it. The dialog is dismissed before parsing.
     */
    public static void fetchShareText(Activity context, String channel, String songId, String songTitle, ShareTextCallback callback) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        ApiClient.getTakePartInfo(new com.sy.syfoo.api.ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try{
                    // The parameter is already typed as Activity, so no instanceof check is needed
                    // before isFinishing.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        if (!context.isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }catch (Exception e){
                }
                ConfigResponse cResponse = JsonUtils.parseObject(response, ConfigResponse.class);
                if (cResponse.getData() == null) {
                    return;
                }
                ConfigResponse.DataBean responseInfo = cResponse.getData();
                if (responseInfo != null) {
                    if (channel.equals("tt_lock")) {
                        String tttext = "", ttlink = "";
                        tttext = responseInfo.getttlockText2();
                        ttlink = responseInfo.getTtlocklink();
                        ttlink += "para1=" + songId + "&para2=3&para4=" + AppStorage.appId + "&para3=" + songTitle.replace(" ", "_");
                        tttext = tttext.replace("xxx", songTitle);
                        if (callback != null) {
                            callback.onTextReady(tttext, ttlink);
                        }
                    } else if (channel.equals("m_lock")) {
                        String tttext = "", ttlink = "";
                        tttext = responseInfo.getmlockText1();
                        ttlink = responseInfo.getMlocklink();
                        ttlink += "para1=" + songId + "&para2=2&para4=" + AppStorage.appId + "&para3=" + songTitle.replace(" ", "_");
                        tttext = tttext.replace("xxx", songTitle);
                        if (callback != null) {
                            callback.onTextReady(tttext, ttlink);
                        }
                    }
                }
            }

            // On failure only the dialog is closed; the callback is not invoked.
            @Override
            public void onFailure(int statusCode, String error) {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            if (!((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                }catch (Exception e){
                }

            }
        });
    }
}
