package com.calsavex.ads.ads.infeed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.calsavex.ads.AdScreenshot;
import com.calsavex.ads.Controller;
import com.calsavex.ads.ads.BaseAd2;
import com.calsavex.ads.ads.components.VideoPlayer;
import com.calsavex.ads.ads.media.MediaLoader;
import com.calsavex.ads.ads.utils.RectUtils;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the video ad units: picks the media file out of the ad JSON, builds and configures the
 * player and starts playback.
 */
public abstract class BaseVideoAd extends BaseAd2 {

    public static final String TAG = "BaseVideoAd";

    protected VideoPlayer videoPlayer;
    protected VideoPlayer player;
    protected JSONObject mediaFile;
    protected String mediaUrl;
    protected String clickUrl;

    public BaseVideoAd(String placementId, JSONObject adJson, JSONObject adPayload) {
        super(placementId, adJson, adPayload);
        this.clickUrl = adJson.optString("clickUrl", "");
    }

    /**
     * Picks the first progressive video of the ad.
     */
    protected void parseMediaFile() throws DioSdkInternalException {
        JSONArray videos = adJson.optJSONArray("videos");
        if (videos == null || videos.length() == 0) {
            throw new DioSdkInternalException("Ad has no video in placement " + placementId);
        }
        JSONObject chosen = null;
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.optJSONObject(i);
            if (video != null && "progressive".equals(video.optString("delivery", "progressive"))
                    && !video.optString("url").isEmpty()) {
                chosen = video;
                break;
            }
        }
        if (chosen == null) {
            throw new DioSdkInternalException("Ad has no progressive video in placement " + placementId);
        }
        mediaFile = chosen;
        mediaUrl = chosen.optString("url");
    }

    protected void inflateCoverLayout() throws DioSdkInternalException {
        if (mediaFile == null) {
            parseMediaFile();
        }
    }

    @Override
    protected void loadInternal() {
        try {
            parseMediaFile();
        } catch (DioSdkInternalException e) {
            Log.e(TAG, e.getLocalizedMessage());
            notifyPreloadError();
            return;
        }
        onLoadRequested();
        notifyPreloadSuccess();
    }

    protected void onLoadRequested() {
        Controller.getInstance().logMessage("Video ad load requested in placement " + placementId, 3, TAG);
    }

    protected void onLoadStarted() {
        onLoadRequested();
    }

    @Override
    public int getWidth() {
        return mediaFile != null ? mediaFile.optInt("width", super.getWidth()) : super.getWidth();
    }

    @Override
    public int getHeight() {
        return mediaFile != null ? mediaFile.optInt("height", super.getHeight()) : super.getHeight();
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    protected void createPlayer() throws DioSdkInternalException {
        if (contextRef == null || contextRef.get() == null) {
            throw new DioSdkInternalException("No context to create the player in");
        }
        videoPlayer = new VideoPlayer();
        player = videoPlayer;
        videoPlayer.initialize(contextRef.get());
    }

    protected void setupPlayer() throws DioSdkInternalException {
        inflateCoverLayout();
        createPlayer();
        configurePlayer();
        configure();
        videoPlayer.setCompletionListener(new VideoPlayer.CompletionListener() {
            @Override
            public void onComplete() {
                notifyCompleted();
            }
        });
    }

    protected void configurePlayer() {
    }

    protected void configure() {
    }

    protected void startPlayback() {
        if (videoPlayer == null || mediaUrl == null) {
            return;
        }
        File cached = MediaLoader.cacheFile(mediaUrl);
        videoPlayer.play(cached.exists() ? Uri.fromFile(cached) : Uri.parse(mediaUrl), 0.0);
    }

    protected void finishInitialization() {
        startPlayback();
    }

    public void showAd() {
        startPlayback();
    }

    public View getView() throws AdViewException {
        if (videoPlayer == null) {
            throw new AdViewException();
        }
        return videoPlayer.getView();
    }

    @Override
    public void onPause() {
        if (videoPlayer != null) {
            videoPlayer.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        if (videoPlayer != null) {
            videoPlayer.resumePlayback();
        }
    }

    @Override
    public void onClose() {
        super.onClose();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public void requestScreenshot(ScreenshotCallback callback) {
        if (videoPlayer == null || videoPlayer.getView().getWidth() == 0 || videoPlayer.getView().getHeight() == 0) {
            callback.onCaptured(null);
            return;
        }
        View view = videoPlayer.getView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Rect area = new Rect();
        Point offset = new Point();
        view.getGlobalVisibleRect(area, offset);
        callback.onCaptured(new AdScreenshot(bitmap, view.getWidth(), view.getHeight(), view.getWidth(),
                view.getHeight(), getWidth(), getHeight(), RectUtils.offsetRect(area, offset)));
    }
}
