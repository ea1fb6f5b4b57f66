package com.smaato.sdk.ad;

import com.smaato.sdk.flow.Emitter;
import com.smaato.sdk.flow.Flow;
import com.smaato.sdk.util.Consumer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Stand-in for Smaato's tracking beacon caller: a flow that calls the url and gives whether the
 * server answered 2xx.
 */
public class BeaconTracker {

    public Flow<Boolean> track(final String url) {
        return Flow.create(new Consumer<Emitter<? super Boolean>>() {
            @Override
            public void accept(Emitter<? super Boolean> emitter) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    emitter.onNext(code >= 200 && code < 300);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    public Flow<Boolean> track(List<String> urls) {
        return Flow.fromIterable(urls).flatMap(this::track);
    }
}
