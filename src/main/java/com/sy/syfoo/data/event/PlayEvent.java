/*
 * Carries one boolean play state in the public isPlaying field.
 */
package com.sy.syfoo.data.event;

public class PlayEvent {
    public boolean isPlaying;

    public PlayEvent(boolean isPlaying){
        this.isPlaying = isPlaying;
    }
}
