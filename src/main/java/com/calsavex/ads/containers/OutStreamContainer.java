/*
 * Places an out-stream video ad's view into a container the caller supplies, sized to the device
 * display width. show asks the AdManager for the ad of the stored placement id, and loadAd accepts
 * it only if it is an OutStreamVideoAd and keeps its view. The view is then sized, detached from
 * any earlier parent and added to the container. The shown flag blocks repeat calls until clear
 * resets it.
 */
package com.calsavex.ads.containers;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calsavex.ads.AdManager;
import com.calsavex.ads.Controller;
import com.calsavex.ads.ads.BaseAd2;
import com.calsavex.ads.ads.OutStreamVideoAd;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

public class OutStreamContainer {
    private Context context;
    private AdManager placementManager;
    private String placementId;
    private View view;
    private boolean shown;
    /**
     * Fixed part of the view height in dp, added to the scaled video height; static, so a change
     * affects every container.
     */
    public static int defaultHeight = 60;

    private BaseAd2 ad;

    public OutStreamContainer(Context context, AdManager placementManager, String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.placementManager = placementManager;

        this.shown = false;
    }

    /**
     * A null ad returns at once and leaves ad and view as they were; any other type than
     * OutStreamVideoAd throws. Initialization and view errors are only logged, so view may keep
     * its earlier value or stay null.
     */
    private void loadAd(BaseAd2 ad) throws DioSdkException{
        if (ad != null) {
            if (!(ad instanceof OutStreamVideoAd)) {
                throw new DioSdkException("trying to load a non-infeed ad as infeed (outstream)");
            }
        } else {
            return;
        }
        this.ad = ad;
        try {
            if (!ad.isSkippable()) {
                this.ad.initialize(this.context);
            }
            this.view = ((OutStreamVideoAd)this.ad).getView();
        } catch (DioSdkInternalException exc) {
            Log.e("OutStreamContainer", exc.getLocalizedMessage());
        } catch (AdViewException exc) {
            Log.e("OutStreamContainer", "Player is not defined.");
            exc.printStackTrace();
        }
    }

    /**
     * Builds a RelativeLayout that spans its parent's width and wraps its height.
     */
    public static RelativeLayout createLayout(Context context) {
        RelativeLayout l = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        l.setLayoutParams(params);

        return l;
    }

    public void show(ViewGroup scrollView) {
        if (this.shown)
            return;

        try {
            // A DioSdkException is only logged; the null check below then decides whether anything
            // is displayed.
            this.loadAd(this.placementManager.getPlacement(this.placementId).getAdRequest().getAd());
        } catch (DioSdkException exc) {
            Log.e(OutStreamContainer.class.getSimpleName(), exc.getLocalizedMessage());
        }

        if (this.ad != null && this.view != null) {
            int displayWidth = Controller
                    .getInstance()
                    .deviceDescriptor
                    .getDisplayWidth();
            // Scales the ad's aspect ratio to the display width: a 640x360 ad on a 1080 px display
            // gives 360 / 640 * 1080 = 607 px. The float cast keeps the ratio from truncating to 0
            // or 1.
            int videoHeight = (int) ((float) ad.getHeight() / ad.getWidth() * displayWidth);
            // Adds defaultHeight, passed through BaseAd2.dpToPx, to the video height.
            int adHeight = BaseAd2.dpToPx(defaultHeight) + videoHeight;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(displayWidth, adHeight);

            this.view.setLayoutParams(params);

            ViewGroup adContainerLayout = scrollView;
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Resets the container to full width, wrapped height and centred; the centring rule
            // only takes effect when the container's parent is a RelativeLayout.
            adContainerLayout.setLayoutParams(params);

            // detaching view from parent, if any
            ViewGroup parent = (ViewGroup) this.view.getParent();
            // A view can have only one parent, and addView throws IllegalStateException if it is
            // still attached elsewhere, for example from an earlier show.
            if (parent != null)
                parent.removeView(this.view);

            scrollView.addView(this.view);

            // Set only after the view is added, so a failed load leaves show free to try again.
            this.shown = true;
        }
    }

    public boolean isShown() {
        return this.shown;
    }

    /**
     * Removes every child of the container, not only the ad view, and resets the flag so show can
     * run again; a null container only resets the flag.
     */
    public void clear(ViewGroup scrollView) {
        if (scrollView != null)
            scrollView.removeAllViews();

        this.shown = false;
    }

    /**
     * Takes effect only for later initialize calls made by loadAd.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
