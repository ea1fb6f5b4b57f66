package com.android.player;

/**
 * 播放器配置：是否经由播放引擎，以及要打开的地址。
 */
public class PlayerConfig {

    private boolean useEngine;
    private String dataPath;

    public PlayerConfig(String dataPath, boolean useEngine) {
        this.dataPath = dataPath;
        this.useEngine = useEngine;
    }

    public boolean isUseEngine() {
        return useEngine;
    }

    public String getDataPath() {
        return dataPath;
    }
}
