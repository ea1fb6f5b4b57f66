/*
 * Stand-in for com.android.player.playback.PlaybackEngine (a private player library, served by no
 * registry): plays a path on Android's MediaPlayer for an engine.BasePlayer and reports back to it;
 * when the path fails it falls back to the secondary path once.
 */
package com.android.player.playback;

import android.media.MediaPlayer;

import com.android.player.engine.BasePlayer;

import java.io.IOException;

public class PlaybackEngine {

    private final BasePlayer player;
    private MediaPlayer mediaPlayer;
    private String secondaryPath;
    private boolean startWhenPrepared;
    private boolean prepared;

    public PlaybackEngine(BasePlayer player) {
        this.player = player;
    }

    public void setSecondaryPath(String secondaryPath) {
        this.secondaryPath = secondaryPath;
    }

    public void setDataSource(String path) {
        release();
        prepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            player.notifyPrepared();
            if (startWhenPrepared) {
                mp.start();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> player.notifyProgress(percent, mp.getCurrentPosition()));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onFailed(path, "error " + what + "/" + extra);
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onFailed(path, e.getMessage());
        }
    }

    private void onFailed(String path, String message) {
        player.notifyMessage(message);
        if (secondaryPath != null && !secondaryPath.equals(path)) {
            String next = secondaryPath;
            secondaryPath = null;
            setDataSource(next);
        }
    }

    public void start() {
        startWhenPrepared = true;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(long msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) msec);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
