/*
 * Stand-in for com.android.player.PlayerConfig (a private player library, served by no registry):
 * what a player opens and whether it plays through the PlaybackEngine.
 */
package com.android.player;

public class PlayerConfig {

    private final String dataPath;
    private final boolean useEngine;

    public PlayerConfig(String dataPath, boolean useEngine) {
        this.dataPath = dataPath;
        this.useEngine = useEngine;
    }

    public String getDataPath() {
        return dataPath;
    }

    public boolean isUseEngine() {
        return useEngine;
    }
}
