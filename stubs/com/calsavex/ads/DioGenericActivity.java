package com.calsavex.ads;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Stand-in for display.io's full-screen ad activity: back and close can be switched off while
 * an ad must not be left, and orientation changes reach the ad.
 */
public class DioGenericActivity extends Activity {

    public interface OrientationListener {

        void onOrientationChanged(int currentOrientation);
    }

    public interface BackListener {

        void onBackPressed();
    }

    private boolean backEnabled = true;
    private boolean closeEnabled = true;
    private OrientationListener orientationListener;
    private BackListener backListener;

    public void setBackEnabled(boolean enabled) {
        this.backEnabled = enabled;
    }

    public void setCloseEnabled(boolean enabled) {
        this.closeEnabled = enabled;
    }

    public boolean isCloseEnabled() {
        return closeEnabled;
    }

    public void setOrientationListener(OrientationListener listener) {
        this.orientationListener = listener;
    }

    public void setBackListener(BackListener listener) {
        this.backListener = listener;
    }

    public int getCurrentOrientation() {
        return getResources().getConfiguration().orientation;
    }

    @Override
    public void onBackPressed() {
        if (backListener != null) {
            backListener.onBackPressed();
        } else if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationListener != null) {
            orientationListener.onOrientationChanged(newConfig.orientation);
        }
    }
}
