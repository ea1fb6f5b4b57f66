package com.android.player.playback;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.player.engine.BasePlayer;

/**
 * 播放引擎：经由播放器打开数据源（主地址为空时用备用地址），维护播放状态与进度，并回调播放器。
 */
public class PlaybackEngine {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARED = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_RELEASED = 4;

    private final BasePlayer player;
    private int state = STATE_IDLE;
    private String secondaryPath;
    private long position;
    private long resumedAt;

    public PlaybackEngine(BasePlayer player) {
        this.player = player;
    }

    public void setDataSource(String path) {
        String source = TextUtils.isEmpty(path) ? secondaryPath : path;
        if (state == STATE_RELEASED || TextUtils.isEmpty(source)) {
            return;
        }
        player.openSource(source);
        position = 0;
        state = STATE_PREPARED;
        player.notifyPrepared();
    }

    public void setSecondaryPath(String secondaryPath) {
        this.secondaryPath = secondaryPath;
    }

    public void start() {
        if (state == STATE_PREPARED || state == STATE_PAUSED) {
            resumedAt = SystemClock.elapsedRealtime();
            state = STATE_PLAYING;
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            position = currentPosition();
            state = STATE_PAUSED;
            notifyProgress();
        }
    }

    public void seekTo(long msec) {
        if (state == STATE_IDLE || state == STATE_RELEASED) {
            return;
        }
        position = Math.max(0, msec);
        resumedAt = SystemClock.elapsedRealtime();
        notifyProgress();
    }

    public void release() {
        state = STATE_RELEASED;
    }

    private long currentPosition() {
        return state == STATE_PLAYING ? position + SystemClock.elapsedRealtime() - resumedAt : position;
    }

    private void notifyProgress() {
        long duration = player.getDuration();
        long now = currentPosition();
        player.notifyProgress(duration > 0 ? (int) Math.min(100, now * 100 / duration) : 0, now);
    }
}
