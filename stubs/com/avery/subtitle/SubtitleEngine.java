/*
 * Stand-in for com.avery.subtitle.SubtitleEngine of AveryZhong's SubtitleForAndroid
 * (com.avery:subtitle, served by no registry), as the app's fork uses it: the engine is bound to an
 * ExoPlayer and shifted by a time offset.
 */
package com.avery.subtitle;

import androidx.annotation.Nullable;

import com.avery.subtitle.model.Subtitle;
import com.google.android.exoplayer2.Player;

import java.util.List;

public interface SubtitleEngine {

    /**
     * Loads the subtitle file; the prepared listener gets its cues on the main thread.
     */
    void setSubtitlePath(String path);

    /**
     * Starts handing the cue at the bound player's position to the change listener.
     */
    void start();

    void bindToMediaPlayer(Player player);

    /**
     * @param offset milliseconds added to the player position before the cue is looked up
     */
    void setTimeOffset(long offset);

    void setOnSubtitlePreparedListener(OnSubtitlePreparedListener listener);

    void setOnSubtitleChangeListener(OnSubtitleChangeListener listener);

    interface OnSubtitlePreparedListener {
        void onSubtitlePrepared(@Nullable List<Subtitle> subtitles);
    }

    interface OnSubtitleChangeListener {
        void onSubtitleChanged(@Nullable Subtitle subtitle);
    }
}
