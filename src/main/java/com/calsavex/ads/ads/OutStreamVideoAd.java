/*
 * An in-feed video ad shown inside a cover layout that the host places in its own view hierarchy.
 * loadInternal fetches the media file and reports the result to the preload listeners. initialize
 * builds the player and the cover layout, then starts a viewability measurer that plays or pauses
 * the video, reports the impression, and starts playback. When playback completes, the layout
 * slides up and removes itself, and the ad closes.
 */
package com.calsavex.ads.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavex.ads.Controller;
import com.calsavex.ads.OutStreamVideoPlacement;
import com.calsavex.ads.R;
import com.calsavex.ads.ads.components.VideoPlayer;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.ads.infeed.AdSizeable;
import com.calsavex.ads.ads.infeed.BaseVideoAd;
import com.calsavex.ads.ads.media.MediaLoader;
import com.calsavex.ads.containers.OutStreamVideoCoverLayout;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class OutStreamVideoAd extends BaseVideoAd implements AdSizeable {


    /**
     * Built in initialize and null before that. getView and onPause rely on it.
     */
    private OutStreamVideoCoverLayout coverLayout;
    /**
     * Created with 50 in the constructor so it exists before initialize. onClose stops it.
     */
    private ViewabilityMeasurer measurer;

    public OutStreamVideoAd(String requestId, JSONObject adJson, JSONObject adPayload) {
        super(requestId, adJson, adPayload);
        measurer = new ViewabilityMeasurer(50);
    }

    /**
     * Always returns an OutStreamVideoAd marked "video"; adUnitName is not used.
     */
    static BaseAd2 createOutStreamAd(String adUnitName, String requestId, JSONObject adJson, JSONObject payloadJson) {
        BaseAd2  ret = new OutStreamVideoAd(requestId, adJson, payloadJson);
        ret.setMarkup("video");
        return ret;
    }

    /**
     * Inflates the layout with the controller's context and colors its texts and background from
     * the placement. The placement must be an OutStreamVideoPlacement, or the cast throws.
     */
    private static OutStreamVideoCoverLayout createCoverLayout(String placementId) {
        Context ctx = Controller.getInstance().getContext();
        OutStreamVideoCoverLayout videoLayout = (OutStreamVideoCoverLayout) LayoutInflater.from(ctx).inflate(R.layout.ad_item_layout, null);
        videoLayout.initChildren();

        int textColor = -1;
        int playColorTo;
        int playColorFrom;

        try {
            OutStreamVideoPlacement param = (OutStreamVideoPlacement) Controller.getInstance().getPlacement(placementId);
            textColor = param.getTextColor();
            playColorFrom = param.getPlayColorFrom();
            playColorTo = param.getPlayColorTo();
        } catch (DioSdkException e) {
            e.printStackTrace();
            playColorFrom = OutStreamVideoPlacement.DEFAULT_PLAY_COLOR_FROM;
            playColorTo = OutStreamVideoPlacement.DEFAULT_PLAY_COLOR_TO;
        }

        TextView adTxt = (TextView) videoLayout.findViewById(R.id.advertisement_text);
        adTxt.setTextColor(textColor);
        TextView spsTxt = (TextView) videoLayout.findViewById(R.id.sponsored_text);
        spsTxt.setTextColor(textColor);
        TextView learnMore = (TextView) videoLayout.findViewById(R.id.learn_more_btn);
        learnMore.setTextColor(textColor);
        TextView learnMoreCollapsed = (TextView) videoLayout.findViewById(R.id.learn_more_btn_collapsed);
        learnMoreCollapsed.setTextColor(textColor);

        // Only the first layer (playColorFrom) shows until a transition is started on this
        // drawable.
        ColorDrawable cd1 = new ColorDrawable(playColorFrom);
        ColorDrawable cd2 = new ColorDrawable(playColorTo);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{cd1, cd2});
        videoLayout.setBackgroundDrawable(td);
        return videoLayout;
    }

    public ViewabilityMeasurer getViewabilityMeasurer() {
        return this.measurer;
    }

    /**
     * Does nothing before the layout exists. Playback is stopped only while the layout is not
     * collapsed.
     */
    @Override
    public void onPause() {
        if(coverLayout == null) {
            return;
        }

        if (getVideoPlayer() != null) {
            if(!coverLayout.isCollapsed()) {
                getVideoPlayer().stopPlayback();
            }
        }
    }

    @Override
    protected void loadInternal() {

        // An inflate failure is only printed, and loading goes on to the media file.
        try {
            inflateCoverLayout();
        } catch (DioSdkInternalException e) {
            e.printStackTrace();
        }

        // Without a mediaFile, every preload listener gets an error and no load starts.
        if (mediaFile == null) {
            for (PreloadListener listener : preloadListeners) {
                listener.onPreloadError();
            }
            return;
        }

        // The URL is also kept in mediaUrl. The listener reports to every preload listener.
        String url = mediaUrl = mediaFile.optString("url");
        MediaLoader loader = new MediaLoader(url);
        loader.setLoadListener(new MediaLoader.LoadListener() {
            @Override
            public void onLoadFailed() {
                for (PreloadListener listener : preloadListeners) {
                    listener.onPreloadError();
                }
                Controller.getInstance().logMessage("Error loading media file",
                        3, "com.calsavex.ads.ads");
            }

            @Override
            public void onLoadSuccess() {
                Log.i("com.calsavex.ads.ads", "Media file loaded successfully");
                Controller.getInstance().logMessage("Media file loaded successfully",
                        3, "com.calsavex.ads.ads");
                for (PreloadListener listener : preloadListeners) {
                    listener.onPreloadSuccess();
                }
            }
        });
        loader.load();

        // Called right after load() starts, without waiting for the load result.
        onLoadStarted();
    }


    /**
     * Restarts playback unless the player is already in the Playing state.
     */
    @Override
    public void onResume() {
        if (getVideoPlayer() != null) {
            if (getVideoPlayer().playerState == VideoPlayer.PlayerState.Playing) {
                return;
            }
            startPlayback();
        }
    }

    /**
     * Throws AdViewException if the player or layout is missing or the layout is collapsed.
     * Otherwise both learn-more buttons open clickUrl on each call.
     */
    @Override
    public View getView() throws AdViewException {
        if(videoPlayer == null || coverLayout == null || coverLayout.isCollapsed()) {
            throw new AdViewException();
        } else {
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openClickUrl(clickUrl);
                }
            };
            coverLayout.learnMore.setOnClickListener(clickListener);
            coverLayout.learnMoreCollapsed.setOnClickListener(clickListener);
            return coverLayout;
        }
    }

    /**
     * Shows a progress bar instead of the timer and turns on viewability changes.
     */
    @Override
    protected void configurePlayer() {
        videoPlayer.setFeature("defaultMute", adJson.optBoolean("defaultMute", false));
        videoPlayer.setFeature("soundControl", Boolean.TRUE);
        videoPlayer.setFeature("showProgress", Boolean.TRUE);
        videoPlayer.setFeature("showTimer", Boolean.FALSE);
        videoPlayer.setFeature("continuous", Boolean.TRUE);
        videoPlayer.setFeature("viewabilityChange", Boolean.TRUE);
        // On completion the layout slides up by its own height over 500 ms and is then removed
        // from its parent. Below API 16 it is removed at once. onClose runs right away, not after
        // the animation.
        videoPlayer.setCompleteListener(
                new VideoPlayer.CompleteListener() {
                    @Override
                    public void onComplete() {

                        if (adListener != null) {
                            adListener.onAdCompleted(OutStreamVideoAd.this);
                        }
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                ((ViewGroup) coverLayout.getParent()).removeView(coverLayout);
                            }
                        };

                        if (Build.VERSION.SDK_INT >= 16) {
                            coverLayout.animate().withEndAction(runnable)
                                    .y(coverLayout.getY() - coverLayout.getHeight())
                                    .setDuration(500).start();
                        } else {
                            runnable.run();
                        }
                        OutStreamVideoAd.this.onClose();
                    }
                }
        );
    }

    @Override
    public void initialize(Context ctx) throws DioSdkInternalException {
        contextRef = new WeakReference<>(ctx);

        // setupPlayer must run first so that videoPlayer exists for the layout and the listeners.
        setupPlayer();

        coverLayout = createCoverLayout(placementId);
        // snap defaults to 1, and any other value turns snapping off.
        int snap = adJson.optInt("snap", 1);
        coverLayout.setSnap(snap == 1);

        // Index 0 puts the player view behind the layout's other children.
        coverLayout.addView(videoPlayer.getPlayerView(), 0);

        videoPlayer.preparePlayback();
        skippable = true;

        measurer.setListener(
                new ViewabilityMeasurer.ViewabilityListener() {
                    @Override
                    public void onViewabilityChanged(int percentage, ViewabilityMeasurer.POSISTION position) {
                        // 50 percent counts as out of view and pauses the video, while 51 counts
                        // as in view. The impression also needs the controller's threshold and
                        // runs only while not yet shown.
                        boolean inview = (percentage > 50);
                        videoPlayer.setInView(inview);

                        if(inview) {
                            if (!shown && (percentage) >= Controller.getInstance().getViewabilityThreshold()) {
                                reportImpression();
                            }

                            // Resumes only if the measurer's last reading is above 50.
                            if (!videoPlayer.isPlaying() && measurer.getLastPercentage() > 50) {
                                videoPlayer.resumePlayback();
                            }
                        } else if(videoPlayer.isPlaying()) {
                            videoPlayer.pausePlayback();
                        }
                    }
                }
        );
        // Measures the player view itself, not the whole cover layout.
        measurer.startMeasuring(videoPlayer.getPlayerView());

        startPlayback();
    }

    /**
     * The superclass close runs first, then the measurer is stopped if one exists.
     */
    @Override
    public void onClose() {
        super.onClose();

         if(measurer != null) {
             measurer.stop();
         }
    }

}
