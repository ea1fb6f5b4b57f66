/*
 * Stand-in for com.avery.subtitle.DefaultSubtitleEngine of AveryZhong's SubtitleForAndroid
 * (com.avery:subtitle, served by no registry), as the app's fork uses it: loads an SRT file off the
 * main thread and, once started, hands the cue at the bound ExoPlayer's position (plus the time
 * offset) to the change listener whenever it changes.
 */
package com.avery.subtitle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.avery.subtitle.model.Subtitle;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

public class DefaultSubtitleEngine implements SubtitleEngine {

    private static final String TAG = "SubtitleEngine";
    private static final long REFRESH_INTERVAL = 200L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Player mPlayer;
    private List<Subtitle> mSubtitles;
    private Subtitle mCurrentSubtitle;
    private long mTimeOffset;
    private boolean mStarted;
    private int mLoadId;
    private OnSubtitlePreparedListener mPreparedListener;
    private OnSubtitleChangeListener mChangeListener;

    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            if (!mStarted || mPlayer == null || mPlayer.getPlaybackState() == Player.STATE_IDLE) {
                return;
            }
            notifyChange(find(mPlayer.getCurrentPosition() + mTimeOffset));
            mHandler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    private final Player.EventListener mPlayerListener = new Player.EventListener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            mRefreshRunnable.run();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            mRefreshRunnable.run();
        }
    };

    @Override
    public void bindToMediaPlayer(Player player) {
        if (mPlayer == player) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.removeListener(mPlayerListener);
        }
        mPlayer = player;
        if (player != null) {
            player.addListener(mPlayerListener);
        }
    }

    @Override
    public void setSubtitlePath(final String path) {
        reset();
        final int loadId = ++mLoadId;
        new Thread(() -> {
            try {
                final List<Subtitle> subtitles = SubtitleLoader.loadSubtitle(path);
                mHandler.post(() -> {
                    if (loadId != mLoadId) {
                        return;
                    }
                    mSubtitles = subtitles;
                    if (mPreparedListener != null) {
                        mPreparedListener.onSubtitlePrepared(new ArrayList<>(subtitles));
                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "load " + path + ": " + e.getMessage());
            }
        }, "SubtitleLoader").start();
    }

    private void reset() {
        mStarted = false;
        mHandler.removeCallbacks(mRefreshRunnable);
        mSubtitles = null;
        notifyChange(null);
    }

    @Override
    public void start() {
        mStarted = true;
        mRefreshRunnable.run();
    }

    @Override
    public void setTimeOffset(long offset) {
        mTimeOffset = offset;
        mRefreshRunnable.run();
    }

    @Override
    public void setOnSubtitlePreparedListener(OnSubtitlePreparedListener listener) {
        mPreparedListener = listener;
    }

    @Override
    public void setOnSubtitleChangeListener(OnSubtitleChangeListener listener) {
        mChangeListener = listener;
    }

    /**
     * The cue showing at time: the last one starting at or before it, if it has not ended yet.
     */
    private Subtitle find(long time) {
        if (mSubtitles == null) {
            return null;
        }
        Subtitle found = null;
        for (Subtitle subtitle : mSubtitles) {
            if (subtitle.start.mseconds > time) {
                break;
            }
            found = subtitle;
        }
        if (found != null && found.end != null && time >= found.end.mseconds) {
            return null;
        }
        return found;
    }

    private void notifyChange(Subtitle subtitle) {
        if (subtitle == mCurrentSubtitle) {
            return;
        }
        mCurrentSubtitle = subtitle;
        if (mChangeListener != null) {
            mChangeListener.onSubtitleChanged(subtitle);
        }
    }
}
