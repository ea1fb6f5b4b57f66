/*
 * Sends the app's HTTP calls through xUtils and turns each outcome into a ResultCallback call with
 * a numeric status. requestGet and requestPost follow one flow: capture the URL and a flat
 * parameter string, check connectivity, send with a 10-second connect timeout, report timing
 * through ReportHelper, then hand over the body or the error. requestPost first adds device and
 * session fields and accepts only a parsed status of 200. -2 means no network or a transport
 * error, -1 an exception while handling the body, and 0 an empty GET body.
 */
package com.sy.syfoo.api;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.util.NetUtils;
import com.sy.syfoo.data.bean.ContentLengthBean;
import com.sy.syfoo.data.bean.PagedResponse;
import com.sy.syfoo.data.bean.RequestLog;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.StringFormatter;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpRequests {


    public static final boolean DEBUG = false;



    /**
     * Sets path as the save target on params and sends it as a GET. The saved File goes to
     * callback.onSuccess and any error goes to onFailed as the throwable's toString().
     * Cancellation and progress events are ignored, so a cancelled download reaches neither
     * callback method. params is changed in place, and callback must not be null because it is
     * called without a check.
     */
    public static void downloadFile(RequestParams params, String path, FileDownloadCallback callback) {
        params.setSaveFilePath(path);
        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onFailed(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    /**
     * Both hosts come from string resources, so they are changed in the resources and not in this
     * class.
     */
    public static String getApiHost() {
        return AppContextHolder.getString(R.string.API_HOST);
    }

    public static String getApiPointHost() {
        return AppContextHolder.getString(R.string.API_POINT_HOST);
    }

    /**
     * 接口地址(不带末尾的"/", 后接"/NNN/")
     */
    public static String getMLAllUrl() {
        String host = getApiHost();
        // Removes at most one trailing slash: "api/" gives "api", "api//" gives "api/", and "api"
        // comes back unchanged.
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    private static void logRequestTime(long startTime, long endTime, String reqUrl, String reqParams) {
        // Turns the elapsed milliseconds into seconds: 1500 ms gives 1.5, which the ten-decimal
        // format reports as "1.5000000000".
        double costTime = (double) (endTime - startTime) / 1000;
        //点上报时间
        ReportHelper.reportRequestTime(reqUrl, reqParams, StringFormatter.format("%.10f", costTime));
    }


    private static long getContentLength(HttpURLConnection httpURLConnection) {
        // Returns -1 when there is no connection, no Content-Length header, or a header that is
        // not a valid long. A parse failure is printed and swallowed.
        if (httpURLConnection == null) {
            return -1;
        }
        long contentLength = -1;
        String length = httpURLConnection.getHeaderField("Content-Length");
        if (length != null && !TextUtils.isEmpty(length)) {
            try {
                contentLength = Long.parseLong(length);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        }
        LogUtils.d("通过响应头获取 ContentLength:" + contentLength);
        return contentLength;
    }


    /**
     * Joins the string parameters in order as key=value pairs separated by "&", with values added
     * as they are and not encoded: a=1 and token=x give "a=1&token=x". A second copy, with the
     * token value replaced by "***", goes to the log along with each pair. The returned string is
     * not sent; it only feeds the timing reports and the error records, while xUtils sends params
     * itself.
     */
    private static String buildParamString(RequestParams params) {
        StringBuffer buffer = new StringBuffer();
        StringBuffer logBuffer = new StringBuffer();
        List<KeyValue> kvs = params.getStringParams();
        for (int i = 0; i < kvs.size(); i++) {
            KeyValue keyValue = kvs.get(i);
            if (i != 0) {
                buffer.append("&");
                logBuffer.append("&");
            }
            buffer.append(keyValue.key + "=" + keyValue.getValueStr());
            // the session token is masked in log output
            String logValue = "token".equals(keyValue.key) ? "***" : keyValue.getValueStr();
            logBuffer.append(keyValue.key + "=" + logValue);
            LogUtils.i("[" + keyValue.key + "] == [" + logValue + "]");
        }
        LogUtils.i("拼接参数详情：" + logBuffer.toString());
        return buffer.toString();
    }

    /**
     * Adds the device, app, locale and session fields that requestPost sends with every call, and
     * returns the same params object it was given. installTime is divided by 1000 before it is
     * sent.
     */
    private static RequestParams addCommonParams(RequestParams params) {
        params.addParameter("device", "android");
        params.addParameter("app_ver", DeviceUtils.getVersionCode(App.getInstance()) + "");
        params.addParameter("os_ver", Build.VERSION.RELEASE);
        params.addParameter("resolution", DeviceUtils.getResolution(App.getInstance()));
        params.addParameter("deviceNo", DeviceUtils.getImeil(App.getInstance()));
        params.addParameter("country", DeviceUtils.getConfigCountry(AppContextHolder.getContext()));
        params.addParameter("lang", DeviceUtils.getLanguage());
        params.addParameter("app_id", AppStorage.appId);
        params.addParameter("installTime", DeviceUtils.getFirstInstallTime() / 1000);
        params.addParameter("resolution_e", PrefUtil.getString(App.getInstance(), "DOWNLOAD_Resolution", ""));
        String token = (String) SettingsStore.get(App.getInstance(), "token", "");
        // When no token is stored, the current time in milliseconds is sent in its place, so the
        // token field always has a value.
        if (!TextUtils.isEmpty(token)) {
            params.addParameter("token", token);
        } else {
            params.addParameter("token", System.currentTimeMillis() + "");
        }
        //广告 IDFA
        params.addParameter("idfa", PrefUtil.getString(App.getAppContext(), "IDFA", ""));
        //sim卡标识是否可读
        params.addParameter("simcard", DeviceUtils.isSimReady() ? "1" : "0");
        //手机品牌
        params.addParameter("brand", DeviceUtils.getBrand());
        //手机型号
        params.addParameter("model", DeviceUtils.getModel());

        return params;
    }


    /**
     * Sends params as a GET without the common fields that requestPost adds, and never reads the
     * body's status: any non-empty body goes to onSuccess with status 200.
     */
    public static void requestGet(RequestParams params, final ResultCallback callback, final String logtag) {
        // These are captured as finals so that the anonymous callback below can use them in timing
        // reports and error records.
        final String url = getRequestUrl(params);
        final String requestParam = buildParamString(params);
        final long startTime = System.currentTimeMillis();
        params.setConnectTimeout(10000);
        // This is decided once here. DetailedCallback receivers also get the raw body, or "exp",
        // as the extra argument on failures.
        final boolean isDetailsCallback = callback instanceof DetailedCallback;
        boolean isNetworkConnected = NetUtils.isNetworkConnected();
        // When offline, the callback fires at once on the calling thread with -2 and localized
        // text 334, and nothing is sent or timed.
        if (!isNetworkConnected) {
            if (TextUtils.isEmpty(logtag)) {
                LogUtils.e("[netAccess faile]: 无网络");
            } else {
                LogUtils.e("[" + logtag + "]-[netAccess faile]: 无网络");
            }
            callback.onFailure(-2, LocaleTextManager.getInstance().getStringByIndex(334));

            return;
        }
        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(logtag)) {
                    LogUtils.d("[netAccess success]: " + result);
                } else {
                    LogUtils.d("[" + logtag + "]-[netAccess success]: " + result);
                }
                // Timing is reported before the callback runs, so time spent in the callback is
                // not counted.
                long endTime = System.currentTimeMillis();
                logRequestTime(startTime, endTime, url, requestParam);


                try {
                    // A null or empty body counts as failure status 0 with the message
                    // "no_result".
                    if (TextUtils.isEmpty(result)) {
                        callback.onFailure(0, "no_result");
                        return;
                    }

                    callback.onSuccess(200, result);

                } catch (final Exception e) {
                    if (isDetailsCallback) {
                        ((DetailedCallback) callback).onDetailedFailure(-1, "json解析失败：" + e.toString(), result);
                        Log.d("jsonerror", url);
                    } else {
                        callback.onFailure(-1, "json解析失败：" + e.toString());
                        Log.d("jsonerror", url);
                    }

                    RequestLog data = new RequestLog();
                    data.url = url;
                    data.requestParam = requestParam;
                    data.result = result;
                    data.errorMsg = e.toString();
                    data.startTime = "" + startTime;
                    data.endTime = System.currentTimeMillis() + "";

                    JsonUtils.toJson(data);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (TextUtils.isEmpty(logtag)) {
                    LogUtils.e("[netAccess faile]: " + throwable.toString());
                } else {
                    LogUtils.e("[" + logtag + "]-[netAccess faile]: " + throwable.toString());
                }

                // Transport errors map to -2. Detailed callbacks get "exp" as the extra argument
                // because there is no body to pass.
                if (isDetailsCallback) {
                    ((DetailedCallback) callback).onDetailedFailure(-2, "网络错误:" + throwable.toString(), "exp");
                } else {
                    callback.onFailure(-2, "网络错误:" + throwable.toString());
                }

                // Unlike in onSuccess, timing here is reported after the callback has run.
                long endTime = System.currentTimeMillis();
                logRequestTime(startTime, endTime, url, requestParam);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Logs the URI held by params and returns it unchanged.
     */
    private static String getRequestUrl(RequestParams params) {
        LogUtils.i("[url] == [" + params.getUri() + "]");
        return params.getUri();
    }


    // adds the common parameters and checks the status field of the response
    public static void requestPost(RequestParams params, final ResultCallback callback, final String logtag)
    {
        // The common fields must go in first, so that the parameter string, the log and the timing
        // report below all include them.
        params = addCommonParams(params);
        final String url = getRequestUrl(params);
        final String requestParam = buildParamString(params);
        final long startTime = System.currentTimeMillis();
        params.setConnectTimeout(10000);
        final boolean isDetailsCallback = callback instanceof DetailedCallback;
        boolean isNetworkConnected = NetUtils.isNetworkConnected();
        if (!isNetworkConnected) {
            if (TextUtils.isEmpty(logtag)) {
                LogUtils.e("[netAccess faile]: 无网络");
            } else {
                LogUtils.e("[" + logtag + "]-[netAccess faile]: 无网络");
            }
            callback.onFailure(-2, LocaleTextManager.getInstance().getStringByIndex(334));

            return;
        }
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(logtag)) {
                    LogUtils.d("[netAccess success]: " + result);
                } else {
                    LogUtils.d("[" + logtag + "]-[netAccess success]: " + result);
                }
                long endTime = System.currentTimeMillis();
                logRequestTime(startTime, endTime, url, requestParam);
                try {
                    // The body must parse to a PagedResponse with status 200. Any other status is
                    // passed on with the server's msg, and DetailedCallback receivers also get the
                    // raw body; a body with status 3 gives onFailure(3, msg).
                    PagedResponse resp = JsonUtils.parseObject(result, PagedResponse.class);
                    if (resp.status == 200) {
                        callback.onSuccess(resp.status, result);
                    } else {
                        if (callback instanceof DetailedCallback) {
                            ((DetailedCallback) callback).onDetailedFailure(resp.status, resp.msg, result);
                        } else {
                            callback.onFailure(resp.status, resp.msg);
                        }
                    }

                } catch (final Exception e) {


                    // Any exception in the block above lands here as status -1. That includes a
                    // failed parse, a NullPointerException if resp is null, and an exception
                    // thrown by the callback itself.
                    if (isDetailsCallback) {
                        ((DetailedCallback) callback).onDetailedFailure(-1, "json解析失败：" + e.toString(), result);
                        Log.d("jsonerror", url);
                    } else {
                        callback.onFailure(-1, "json解析失败：" + e.toString());
                        Log.d("jsonerror", url);
                    }

                    RequestLog data = new RequestLog();
                    data.url = url;
                    data.requestParam = requestParam;
                    data.result = result;
                    data.errorMsg = e.toString();
                    data.startTime = "" + startTime;
                    data.endTime = System.currentTimeMillis() + "";

                    JsonUtils.toJson(data);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (TextUtils.isEmpty(logtag)) {
                    LogUtils.e("[netAccess faile]: " + throwable.toString());
                } else {
                    LogUtils.e("[" + logtag + "]-[netAccess faile]: " + throwable.toString());
                }

                if (isDetailsCallback) {
                    ((DetailedCallback) callback).onDetailedFailure(-2, "网络错误:" + throwable.toString(), "exp");
                } else {
                    callback.onFailure(-2, "网络错误:" + throwable.toString());
                }

                //点上报请求时间
                long endTime = System.currentTimeMillis();
                logRequestTime(startTime, endTime, url, requestParam);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    //=======================测试网络是否畅通===================================
    public static String testNetConnect(String urlStr) {
        // Uses "LogShow" as the log tag.
        return testNetConnectWithTag("LogShow", urlStr);
    }

    /**
     * Opens a plain HttpURLConnection synchronously, so it blocks the calling thread for up to the
     * 5-second connect timeout and again for the 5-second read timeout; on Android it must run off
     * the main thread. It returns the JSON of a ContentLengthBean for a 200 reply, and an empty
     * string for any other code or for an exception.
     */
    public static String testNetConnectWithTag(String tag, String urlStr) {
        LogUtils.d(tag, "【testNetConnectRequest...run...】");

        HttpURLConnection httpURLConnection = null;
        try {
            String result = "";
            URL url = new URL(urlStr);
            httpURLConnection = (HttpURLConnection) url.openConnection();

            // Asking for the identity encoding keeps the server from compressing the body, so
            // Content-Length gives the size of the uncompressed body.
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setConnectTimeout(5000);

            int responseCode = -1;

            responseCode = httpURLConnection.getResponseCode();

            if (responseCode == 200) { //连接成功
                LogUtils.d(tag, "【testNetConnectRequest...connect...success】");
                ContentLengthBean contentLengthInfo = new ContentLengthBean();
                // contentLength is -1 when the header is missing or unreadable, and that -1 is
                // still serialized into the result.
                contentLengthInfo.contentLength = getContentLength(httpURLConnection);
                result = JsonUtils.toJson(contentLengthInfo);
                LogUtils.d(tag, "【success result】:" + result);
            } else {
                LogUtils.e(tag, "【testNetConnectRequest...connect...fail】");
            }

            return result;

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(tag, "【testNetConnectRequest...exception】:" + e.toString());
            return "";
        } finally {
            // Runs on every exit, both the normal return and the exception path, so the connection
            // is released whenever it was opened.
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
