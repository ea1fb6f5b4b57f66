package com.sy.syfoo.util;

import com.sy.syfoo.newplayer.Downloader;

import org.schabi.newpipe.extractor.Info;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.stream.StreamInfo;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

/**
 * 解析视频流信息（NewPipe），结果放入 InfoCache
 */
public final class StreamInfoLoader {

    static {
        if (NewPipe.getDownloader() == null) {
            NewPipe.init(Downloader.getInstance());
        }
    }

    private StreamInfoLoader() {
    }

    /**
     * @param forceLoad true 时不读缓存，重新解析
     */
    public static Single<StreamInfo> load(final int serviceId, final String url, final boolean forceLoad) {
        return Single.defer(new Callable<Single<StreamInfo>>() {
            @Override
            public Single<StreamInfo> call() {
                if (forceLoad) {
                    InfoCache.getInstance().remove(serviceId, url);
                } else {
                    Info cached = InfoCache.getInstance().get(serviceId, url);
                    if (cached instanceof StreamInfo) {
                        return Single.just((StreamInfo) cached);
                    }
                }
                return Single.fromCallable(new Callable<StreamInfo>() {
                    @Override
                    public StreamInfo call() throws Exception {
                        return StreamInfo.getInfo(url);
                    }
                }).doOnSuccess(new Consumer<StreamInfo>() {
                    @Override
                    public void accept(StreamInfo info) {
                        InfoCache.getInstance().put(info);
                    }
                });
            }
        });
    }
}
