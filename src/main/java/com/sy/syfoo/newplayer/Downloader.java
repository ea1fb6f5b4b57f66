package com.sy.syfoo.newplayer;

import org.schabi.newpipe.extractor.downloader.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * 解析器取网页用的下载器（OkHttp）
 */
public class Downloader extends org.schabi.newpipe.extractor.downloader.Downloader {
    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:68.0) Gecko/20100101 Firefox/68.0";
    private static Downloader instance;
    private final OkHttpClient client;

    private Downloader() {
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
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

    @Override
    public Response get(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", USER_AGENT)
                .build();
        okhttp3.Response response = client.newCall(request).execute();
        try {
            ResponseBody body = response.body();
            return new Response(response.code(), body == null ? "" : body.string());
        } finally {
            response.close();
        }
    }
}
