package com.sy.syfoo.data.newnet;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient 构建工具：每次返回一个带默认超时的新 Builder
 */
public class OkHttpClientUtils {

    private static final long TIMEOUT_SECONDS = 20;

    private final OkHttpClient.Builder okHttpBuilder;

    private OkHttpClientUtils() {
        okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }

    public static OkHttpClientUtils newInstance() {
        return new OkHttpClientUtils();
    }

    public OkHttpClient.Builder getOkHttpBuilder() {
        return okHttpBuilder;
    }
}
