package com.calsavex.ads;

import android.os.Bundle;

import com.calsavex.ads.ads.BaseAd2;

/**
 * Stand-in for display.io's activity hosting the active full-screen ad (Controller.setActiveAd):
 * it hands itself to the ad and passes pause, resume and finish on.
 */
public class DioActivity extends DioGenericActivity {

    private BaseAd2 ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = Controller.getInstance().getActiveAd();
        if (ad == null) {
            finish();
            return;
        }
        try {
            ad.initialize(this);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ad != null) {
            ad.onActivityPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ad != null) {
            ad.onActivityResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null && isFinishing()) {
            ad.onClose();
            Controller.getInstance().setActiveAd(null);
        }
    }
}
