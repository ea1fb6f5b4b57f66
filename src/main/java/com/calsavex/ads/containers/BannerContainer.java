/*
 * Wraps the banner ad of one placement in a centered RelativeLayout that callers can insert into
 * their own views. getLayout builds the wrapper on first use. It fetches the placement's ad
 * through the AdManager, initializes it unless it is skippable, and sizes its view from the ad's
 * dp dimensions. If the fetch or the load fails, the wrapper stays null and the next getLayout
 * call tries again.
 */
package com.calsavex.ads.containers;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.calsavex.ads.AdManager;
import com.calsavex.ads.ads.Banner;
import com.calsavex.ads.ads.BaseAd2;
import com.calsavex.ads.exceptions.DioSdkException;

public class BannerContainer {

    private String adUnitId;
    private Context context;
    private View view;
    private BaseAd2 ad;
    private RelativeLayout layout;
    private AdManager adManager;

    /**
     *
     * @param context is container context
     * @param adManager is used to get the ad
     * @param adUnitId ad placement id
     */
    public BannerContainer(Context context, AdManager adManager, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adManager = adManager;
    }

    /**
     * A null ad leaves the fields as they are, and any ad that is not a Banner throws. Errors from
     * initialize or getView are only logged, so this.ad can be set while view is not updated.
     */
    private void loadAd(BaseAd2 ad) throws DioSdkException {
        if(ad != null) {
            if(ad instanceof Banner) {
                this.ad = ad;
                try {
                    if(!ad.isSkippable()) {
                        this.ad.initialize(this.context);
                    }
                    this.view = ((Banner)this.ad).getView();
                } catch (Exception e) {
                    Log.e(BannerContainer.class.getSimpleName(), e.getLocalizedMessage());
                }
            } else {
                throw new DioSdkException("Cannot load ad, current ad unit is not a banner");
            }
        }
    }

    public void buildLayout() {
        BaseAd2 ad;
        try {
            // Any failure in the getPlacement chain, including a null step, is caught below and
            // leaves layout unset.
            ad = adManager.getPlacement(this.adUnitId).getAdRequest().getAd();
            this.loadAd(ad);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if(this.ad != null && this.view != null) {
            // The ad reports its size in dp, which is converted to pixels here.
            int width = BaseAd2.dpToPx(this.ad.getWidth());
            int height = BaseAd2.dpToPx(this.ad.getHeight());

            RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(width, height);
            playerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.view.setLayoutParams(playerParams);

            layout = new RelativeLayout(this.context);
            RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            pLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.setLayoutParams(pLayoutParams);

            // A view can have only one parent, so it is detached from any earlier wrapper before
            // being added to the new one.
            if(this.view.getParent() != null) {
                ((ViewGroup)this.view.getParent()).removeView(this.view);
            }

            layout.addView(this.view);
        }
    }

    @Nullable
    public View getLayout() {
        if(this.layout == null) {
            this.buildLayout();
        }

        return this.layout;
    }

    /**
     * Only initialize calls and wrappers built after this call use the new context.
     */
    public void setContext(Context context) {
        this.context = context;
    }


}
