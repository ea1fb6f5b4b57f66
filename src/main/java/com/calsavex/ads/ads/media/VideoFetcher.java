package com.calsavex.ads.ads.media;

/**
 * Fetches a video ahead of playback (through the media cache) for the interscroller.
 */
public class VideoFetcher {

    public interface Listener {

        void onFailed();

        void onSuccess();
    }

    private final MediaLoader loader;
    private Listener listener;

    public VideoFetcher(String url) {
        this.loader = new MediaLoader(url);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        loader.setLoadListener(new MediaLoader.LoadListener() {
            @Override
            public void onLoadFailed() {
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onLoadSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
        loader.load();
    }
}
