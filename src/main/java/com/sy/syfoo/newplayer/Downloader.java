package com.sy.syfoo.newplayer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * 网页下载器：同步请求页面，返回状态码、页面内容和跳转后的最终地址
 */
public final class Downloader {

    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:78.0) Gecko/20100101 Firefox/78.0";

    private static Downloader instance;
    private final OkHttpClient client;

    private Downloader() {
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static Downloader getInstance() {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    public Response get(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .header("User-Agent", USER_AGENT)
                .build();
        try (okhttp3.Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            return new Response(response.code(), body == null ? "" : body.string(), response.request().url().toString());
        }
    }

    public static class Response {
        private final int responseCode;
        private final String responseBody;
        private final String latestUrl;

        public Response(int responseCode, String responseBody, String latestUrl) {
            this.responseCode = responseCode;
            this.responseBody = responseBody;
            this.latestUrl = latestUrl;
        }

        public int responseCode() {
            return responseCode;
        }

        public String responseBody() {
            return responseBody;
        }

        public String latestUrl() {
            return latestUrl;
        }
    }
}
