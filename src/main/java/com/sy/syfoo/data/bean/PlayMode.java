/*
 * Three playback modes in a cycle: switchNextMode steps LIST to SHUFFLE, SHUFFLE to SINGLE and
 * SINGLE back to LIST, and getDefault supplies LIST.
 */
package com.sy.syfoo.data.bean;

public enum PlayMode {
    SINGLE,
    LIST,
    SHUFFLE;

    public static PlayMode getDefault(){
        return LIST;
    }

    public static PlayMode switchNextMode(PlayMode mode){
        // A null mode restarts the cycle at the default, LIST.
        if(mode == null)
            return getDefault();

        switch (mode){
            case LIST:
                return SHUFFLE;
            case SHUFFLE:
                return SINGLE;
            case SINGLE:
                return LIST;
        }
        // Not reached by the three current constants; a constant added without a case would fall
        // back to LIST here.
        return getDefault();
    }
}
