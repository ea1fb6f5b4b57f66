package com.android.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public interface PlayerApi {

    void setConfig(PlayerConfig config);

    void setErrorListener(ErrorListener listener);

    void setSecondaryPath(String secondaryPath);

    void setVideoSizeListener(VideoSizeListener videoSizeListener);

    void setCompletionListener(CompletionListener completionListener);

    void setEventListener(EventListener eventListener);

    void selectTrack(String path);

    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSourceFd(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException;

    void setDataSourceFdRange(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSourceUri(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSourceWithHeaders(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void prepare() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    boolean isPlaying();

    void pause() throws IllegalStateException;

    void seekTo(long msec) throws IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    void release();

    void setVolume(float volume);

    void setSurface(Surface surface);

    interface ErrorListener {
        void onError(PlayerApi player, int errCode, String errMessage);
    }

    interface CompletionListener {
        void onCompletion(PlayerApi player);
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(PlayerApi player, int width, int height, int rotation, float density, float pixelWidthHeightRatio);
    }

    interface EventListener {
        void onText(PlayerApi player, String desc);

        void onProgress(PlayerApi player, int percent, long nowTime);

        void onMessage(PlayerApi player, String message);

        void onPrepared(PlayerApi player);

        void onSpeedChanged(PlayerApi player, float speed);
    }
}
