/*
 * Lazily builds one OkHttpClient, shared through a public static field, with connect, read and
 * write timeouts of 10 × 60 × 1000 = 600000 ms each.
 */
package com.sy.syfoo.downservice;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientHolder {


    public static OkHttpClient client;
    private static long TIMEOUT_MS = 10 * 60 * 1000;
  
    public static OkHttpClient getClient() {
        // This check is not synchronized, and the public client field can be replaced from
        // outside.
        if (client == null) {
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .build();
        }


        return client;


    }

}
