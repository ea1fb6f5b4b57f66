package com.calsavex.ads.ads.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calsavex.ads.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video player of the video ads: a video surface in a layout, options (mute, skip, timer...)
 * set by the ad, its state, progress reported each second, and the listeners of its life cycle.
 */
public class VideoPlayer {

    public enum PlayerState {
        Idle,
        Prepared,
        Playing,
        Paused,
        Completed,
        Released
    }

    public interface PlayerStartListener {

        default void onPlayerStart() {
        }

        default void onStart() {
        }
    }

    public interface ShownListener {

        void onShown();
    }

    public interface ErrorListener {

        void onError(int what, int extra, String description);
    }

    public interface CompletionListener {

        void onComplete();
    }

    public interface CompleteListener {

        void onComplete();
    }

    public interface CloseListener {

        void onPlayerClosed();
    }

    public interface ExitListener {

        void onExit();
    }

    public interface EndListener {

        void onEnd();
    }

    public interface ProgressListener {

        void onProgressStopped();

        void onProgress(int videoTime);
    }

    /**
     * Tells its listeners the playback position, in seconds, once a second while playing.
     */
    public class ProgressTracker implements Runnable {

        private final List<ProgressListener> listeners = new ArrayList<>();
        private boolean running;

        public void addProgressListener(ProgressListener listener) {
            listeners.add(listener);
        }

        public void removeProgressListener(ProgressListener listener) {
            listeners.remove(listener);
        }

        void start() {
            if (!running) {
                running = true;
                handler.postDelayed(this, 1000);
            }
        }

        void stop() {
            if (running) {
                running = false;
                handler.removeCallbacks(this);
                for (ProgressListener listener : new ArrayList<>(listeners)) {
                    listener.onProgressStopped();
                }
            }
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            int seconds = videoView.getCurrentPosition() / 1000;
            for (ProgressListener listener : new ArrayList<>(listeners)) {
                listener.onProgress(seconds);
            }
            handler.postDelayed(this, 1000);
        }
    }

    public PlayerState state = PlayerState.Idle;
    public PlayerState playerState = PlayerState.Idle;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private final ProgressTracker progressTracker = new ProgressTracker();

    private RelativeLayout layout;
    private CustomVideoView videoView;
    private MediaPlayer mediaPlayer;
    private Uri uri;
    private int startPosition;
    private boolean inView = true;
    private boolean muted;
    private int skipDelay;
    private boolean skipAllowed;

    private PlayerStartListener startListener;
    private ShownListener shownListener;
    private ErrorListener errorListener;
    private CompletionListener completionListener;
    private CompleteListener completeListener;
    private CloseListener closeListener;
    private ExitListener exitListener;
    private EndListener endListener;

    public void initialize(Context context) {
        layout = new RelativeLayout(context);
        layout.setBackgroundColor(Color.BLACK);
        videoView = new CustomVideoView(context);
        videoView.setId(R.string.videoView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(videoView, params);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                applyVolume();
                setState(PlayerState.Prepared);
                if (startPosition > 0) {
                    videoView.seekTo(startPosition);
                }
                if (inView) {
                    start();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(PlayerState.Completed);
                progressTracker.stop();
                if (completionListener != null) {
                    completionListener.onComplete();
                }
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressTracker.stop();
                if (errorListener != null) {
                    errorListener.onError(what, extra, "Media player error " + what + "/" + extra);
                }
                return true;
            }
        });
        if (getBoolean("defaultMute")) {
            muted = true;
        }
    }

    private void setState(PlayerState newState) {
        state = newState;
        playerState = newState;
    }

    public void setOption(String name, Object value) {
        options.put(name, value);
        if ("defaultMute".equals(name) && Boolean.TRUE.equals(value)) {
            muted = true;
        }
    }

    public void setFeature(String name, Boolean value) {
        setOption(name, value);
    }

    public void setBooleanOption(String name, boolean value) {
        setOption(name, value);
    }

    public void setIntOption(String name, int value) {
        setOption(name, value);
        if ("skipAfter".equals(name)) {
            setSkipDelay(value);
        }
    }

    public boolean getBoolean(String name) {
        return Boolean.TRUE.equals(options.get(name));
    }

    public void setPlayerStartListener(PlayerStartListener listener) {
        this.startListener = listener;
    }

    public void setStartListener(PlayerStartListener listener) {
        this.startListener = listener;
    }

    public void setShownListener(ShownListener listener) {
        this.shownListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    public void setCompleteListener(CompleteListener listener) {
        this.completeListener = listener;
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setExitListener(ExitListener listener) {
        this.exitListener = listener;
    }

    public void setEndListener(EndListener listener) {
        this.endListener = listener;
    }

    public ProgressTracker getProgressTracker() {
        return progressTracker;
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public View getView() {
        return layout;
    }

    public View getPlayerView() {
        return layout;
    }

    public ViewGroup getContainer() {
        return layout;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        layout.setBackground(drawable);
    }

    /**
     * Seconds after the start from which the viewer may skip; the end listener hears when
     * they have passed.
     */
    public void setSkipDelay(int seconds) {
        this.skipDelay = seconds;
    }

    public boolean isSkipAllowed() {
        return skipAllowed;
    }

    public void preparePlayback() {
        if (uri != null && state == PlayerState.Idle) {
            videoView.setVideoURI(uri);
        }
    }

    public void play(Uri uri, double startSeconds) {
        this.uri = uri;
        this.startPosition = (int) (startSeconds * 1000);
        setState(PlayerState.Idle);
        videoView.setVideoURI(uri);
        if (shownListener != null) {
            shownListener.onShown();
        }
    }

    private void start() {
        videoView.start();
        setState(PlayerState.Playing);
        progressTracker.start();
        if (startListener != null) {
            startListener.onPlayerStart();
            startListener.onStart();
        }
        if (!skipAllowed) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skipAllowed = true;
                    if (endListener != null) {
                        endListener.onEnd();
                    }
                }
            }, skipDelay * 1000L);
        }
    }

    public void play() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused) {
            start();
        }
    }

    public void resume() {
        play();
    }

    public void resumePlayback() {
        play();
    }

    public void pause() {
        if (state == PlayerState.Playing) {
            videoView.pause();
            setState(PlayerState.Paused);
            progressTracker.stop();
        }
    }

    public void pausePlayback() {
        pause();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
        setState(PlayerState.Idle);
        progressTracker.stop();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        mediaPlayer = null;
        setState(PlayerState.Released);
    }

    public boolean isPlaying() {
        return state == PlayerState.Playing;
    }

    public double getDuration() {
        return videoView.getDuration() / 1000.0;
    }

    public void mute() {
        muted = true;
        applyVolume();
    }

    public void unmute() {
        muted = false;
        applyVolume();
    }

    public boolean isMuted() {
        return muted;
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Whether the player is on screen; playback waits for it.
     */
    public void setInView(boolean inView) {
        this.inView = inView;
    }

    public void setInViewport(boolean inView) {
        setInView(inView);
    }

    public boolean isInView() {
        return inView;
    }

    /**
     * Back closes the player once skipping is allowed, otherwise it is ignored.
     */
    public void handleBackPress() {
        if (!skipAllowed) {
            return;
        }
        release();
        if (closeListener != null) {
            closeListener.onPlayerClosed();
        }
        if (exitListener != null) {
            exitListener.onExit();
        }
    }
}
