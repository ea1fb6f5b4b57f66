/*
 * Places the in-feed ad of one placement into a layout supplied by the caller and records whether
 * it is shown. show fetches the ad through the AdManager, which must also be an AdConfig, and
 * initializes it unless it is skippable. It then sizes the ad's view from the full-width and
 * smart-format settings and adds it to the layout. hide clears that layout and resets the flag, so
 * the next show fetches the placement's ad again.
 */
package com.calsavex.ads.containers;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calsavex.ads.AdConfig;
import com.calsavex.ads.AdManager;
import com.calsavex.ads.Controller;
import com.calsavex.ads.ads.BaseAd2;
import com.calsavex.ads.ads.infeed.AdSizeable;
import com.calsavex.ads.ads.AdFactory;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

public class InfeedContainer {

    private String adUnitId;
    private Context context;
    private BaseAd2 ad;
    private View view;
    private boolean shown;
    private AdManager adManager;

    public InfeedContainer(Context context, AdManager adManager, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adManager = adManager;
        this.shown = false;
    }

    /**
     * Accepts only AdSizeable ads, and a null ad keeps the earlier fields. Only
     * DioSdkInternalException and AdViewException are caught here; after either one, view is not
     * updated.
     */
    private void loadAd(BaseAd2 ad) throws DioSdkException {
        if (ad != null) {
            if (ad instanceof AdSizeable) {
                this.ad = ad;
                try {
                    if (!ad.isSkippable()) {
                        this.ad.initialize(this.context);
                    }
                    this.view = ((AdSizeable) this.ad).getView();
                } catch (DioSdkInternalException e) {
                    Log.e(InfeedContainer.class.getSimpleName(), e.getLocalizedMessage());
                } catch (AdViewException e) {
                    Log.e(InfeedContainer.class.getSimpleName(), "Player is not defined");
                }
            } else {
                throw new DioSdkException("trying to load a non-infeed ad as infeed");
            }
        }
    }

    /**
     * Builds a full-width, content-height RelativeLayout to pass to show and hide.
     */
    public static RelativeLayout createLayout(Context context) {
        RelativeLayout res = new RelativeLayout(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        res.setLayoutParams(params);

        return res;
    }

    public void show(ViewGroup layout) {
        // Repeat calls while shown do nothing. After a failed load, shown stays false, so a later
        // call tries again.
        if (this.shown) {
            return;
        }

        try {
            BaseAd2 ad = adManager.getPlacement(this.adUnitId).getAdRequest().getAd();
            this.loadAd(ad);
        } catch (DioSdkException e) {
            Log.e(InfeedContainer.class.getSimpleName(), e.getLocalizedMessage());
        }

        if (this.ad == null || this.view == null) {
            return;
        }

        RelativeLayout.LayoutParams playerParams;

        // Casting adManager to AdConfig throws ClassCastException if the manager does not
        // implement it.
        boolean isFullWidth = ((AdConfig)this.adManager).isFullWidth();
        boolean smartFormat = ((AdConfig) this.adManager).isSmartFormat();
        if (isFullWidth) {
            Controller controller = Controller.getInstance();
            int w = controller.deviceInfo.getScreenWidth();

            if (smartFormat && this.ad instanceof AdFactory.VideoAd) {
                // Smart-format video keeps the ad's own aspect ratio across the screen width: a
                // 640 by 360 ad on a 1080 px screen gets 360/640 × 1080 = 607 px of height.
                playerParams = new RelativeLayout.LayoutParams(w, (int) ((float) ad.getHeight() / ad.getWidth() * w));
            } else {
                // Other ads get a box about five sixths as tall as the screen is wide, close to
                // 900 px for a 1080 px screen.
                playerParams = new RelativeLayout.LayoutParams(w, (int) (w * 0.8333333F));
            }

        } else {
            // When not full width, both branches give a fixed 300 by 250 dp box.
            if (smartFormat && this.ad instanceof AdFactory.VideoAd) {
                playerParams = new RelativeLayout.LayoutParams(
                        BaseAd2.dpToPx(300),
                        BaseAd2.dpToPx(250)
                );
            } else {
                playerParams = new RelativeLayout.LayoutParams(
                        BaseAd2.dpToPx(300),
                        BaseAd2.dpToPx(250)
                );
            }
        }


        playerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        this.view.setLayoutParams(playerParams);

        RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        pLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The caller's layout params are replaced, so the container spans the full width with
        // content height.
        layout.setLayoutParams(pLayoutParams);

        ViewGroup parent = (ViewGroup) this.view.getParent();

        if (parent != null) {
            parent.removeView(this.view);
        }

        layout.addView(this.view);

        this.shown = true;
    }

    public boolean isShown() {
        return this.shown;
    }

    /**
     * Removes every child of the given layout, not just the ad view.
     */
    public void hide(ViewGroup layout) {

        if (layout != null) {
            layout.removeAllViews();
        }

        this.shown = false;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
