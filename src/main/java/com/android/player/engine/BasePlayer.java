package com.android.player.engine;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.android.player.PlayerApi;
import com.android.player.PlayerConfig;
import com.android.player.playback.PlaybackEngine;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public abstract class BasePlayer implements PlayerApi {

    protected PlaybackEngine engine;
    private ErrorListener errorListener;

    protected String dataPath;
    protected boolean useEngine = false;
    protected String secondaryPath;
    private EventListener eventListener;
    private VideoSizeListener videoSizeListener;
    private CompletionListener completionListener;

    public BasePlayer(Context context, PlayerConfig config) {
        loadConfig(config);
        if (useEngine) {
            engine = new PlaybackEngine(this);
        }
    }

    @Override
    public void setConfig(PlayerConfig config) {
        loadConfig(config);
        if (TextUtils.isEmpty(dataPath)) {
            return;
        }
        if (useEngine) {
            if (engine == null) {
                engine = new PlaybackEngine(this);
            }
            engine.setDataSource(dataPath);
        } else {
            openSource(dataPath);
        }
    }

    @Override
    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setSecondaryPath(String secondaryPath) {
        this.secondaryPath = secondaryPath;
        if (useEngine) {
            if (engine != null) {
                engine.setSecondaryPath(secondaryPath);
            }
        }
    }

    @Override
    public void setVideoSizeListener(VideoSizeListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }

    @Override
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void selectTrack(String path) {
        if (useEngine) {
            if (engine != null) {
                engine.setDataSource(path);
            }
        }
    }

    /**
     * Opens the given path directly when no playback engine is in use.
     */
    public abstract void openSource(String path);

    protected void loadConfig(PlayerConfig config) {
        if (config == null) {
            return;
        }
        useEngine = config.isUseEngine();
        dataPath = config.getDataPath();
    }

    protected void notifyError(int errCode, String errMessage) {
        if (errorListener != null) {
            errorListener.onError(this, errCode, errMessage);
        }
    }

    @Override
    public void setDataSource(String path) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public void setDataSourceFd(FileDescriptor fd) throws IOException,
            IllegalArgumentException, IllegalStateException {
    }

    @Override
    public void setDataSourceFdRange(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public void setDataSourceUri(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public void setDataSourceWithHeaders(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public void prepare() throws IllegalStateException {

    }

    @Override
    public void start() throws IllegalStateException {
        if (useEngine) {
            if (engine != null) {
                engine.start();
            }
        }
    }

    @Override
    public void stop() throws IllegalStateException {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void pause() throws IllegalStateException {
        if (useEngine) {
            if (engine != null) {
                engine.pause();
            }
        }
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (useEngine) {
            if (engine != null) {
                engine.seekTo(msec);
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void release() {
        if (useEngine) {
            if (engine != null) {
                engine.release();
            }
        }
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public void setSurface(Surface surface) {

    }

    protected void notifyCompletion() {
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    protected void notifyVideoSize(int mVideoWidth, int mVideoHeight, int videoRotation, float density, float pixelWidthHeightRatio) {
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(this, mVideoWidth, mVideoHeight, videoRotation, density, pixelWidthHeightRatio);
        }
    }

    public void notifyText(String desc) {
        if (eventListener != null) {
            eventListener.onText(this, desc);
        }
    }

    public void notifyProgress(int percent, long nowTime) {
        if (eventListener != null) {
            eventListener.onProgress(this, percent, nowTime);
        }
    }

    public void notifyMessage(String message) {
        if (eventListener != null) {
            eventListener.onMessage(this, message);
        }
    }

    public void notifyPrepared() {
        if (eventListener != null) {
            eventListener.onPrepared(this);
        }
    }

    public void notifySpeedChanged(float mSpeed) {
        if (eventListener != null) {
            eventListener.onSpeedChanged(this, mSpeed);
        }
    }
}
