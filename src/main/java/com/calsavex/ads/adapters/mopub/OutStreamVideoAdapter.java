/*
 * A MoPub custom inline adapter that loads an out-stream video ad from the ad SDK and exposes it
 * as a view. load reads the placement id from the MoPub extras, forwards consent and, when the
 * controller is initialized, starts an ad request. That request's listener chain writes ad and
 * adContainer back into the package-visible fields. onInvalidate uses the placementId and adUnitId
 * saved during loading to find and close the ad.
 */
package com.calsavex.ads.adapters.mopub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsavex.ads.Controller;
import com.calsavex.ads.consent.ConsentState;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.Placement;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPub;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Date;
import java.util.Map;

public class OutStreamVideoAdapter extends BaseAd {
    String placementId;
    com.calsavex.ads.ads.Ad ad;
    private String adUnitId;

    private Controller controller;

    RelativeLayout adContainer;

    /**
     * A null placement from the controller ends the load with no callback to MoPub. An SDK
     * exception becomes ADAPTER_CONFIGURATION_ERROR.
     */
    private void loadDioAd(Context context) {
        try {
            Placement adManager = this.controller.getPlacement(this.placementId);
            if (adManager != null) {
                com.calsavex.ads.AdRequest loader = adManager.newAdRequest();

                // The request id is kept so that onInvalidate can look this request up again.
                this.adUnitId = loader.getId();

                loader.setAdRequestListener(new LoadRequestListener(this, context, adManager, loader));
                loader.requestAd();
            }
        } catch (DioSdkException e) {
            this.mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            Log.e("dio.adapters.outstream", e.getLocalizedMessage());
        }

    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity activity, @NonNull AdData adData) {
        return false;
    }

    @NonNull
    @Override
    protected String getAdNetworkId() {
        return "";
    }

    @Nullable
    @Override
    protected View getAdView() {
        // Stays null until AdLoadListener has built the container.
        return this.adContainer;
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        Log.i("dio.adapters.outstream", "Trying to load DIO ad.");
        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, "dio.adapters.outstream", "Trying to load ad from custom network");

        // Impressions and clicks are reported by AdEventListener rather than tracked automatically
        // by MoPub.
        setAutomaticImpressionAndClickTracking(false);

        Map<String, ?> extras = adData.getExtras();
        this.placementId = (String) extras.get("placementid");

        this.controller = Controller.getInstance();

        ConsentState consentDisclosed = ConsentState.UNKNOWN;
        ConsentState isGDPRApplied = ConsentState.UNKNOWN;

        // If reading MoPub's consent state throws, both values stay UNKNOWN and are still passed
        // on.
        try {
            consentDisclosed = MoPub.getPersonalInformationManager().canCollectPersonalInformation() ?
                    ConsentState.YES : ConsentState.NO;

            isGDPRApplied = MoPub.getPersonalInformationManager().gdprApplies() ?
                    ConsentState.YES : ConsentState.NO;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Consent is set before any request is made, with an empty string and the current time in
        // milliseconds as the last two arguments.
        controller.getConsentManager().setConsent(consentDisclosed, isGDPRApplied, "", new Date().getTime());

        // When the controller is not initialized the load only logs, and MoPub gets no load
        // callback from this call.
        if (!controller.isInitialized()) {
            Log.d("dio.adapters.outstream", "Controller not initialized! ");
        } else {
            controller.setMediationPlatform(Controller.MediationPlatform.MOPUB);

            loadDioAd(context);
        }
    }

    @Override
    protected void onInvalidate() {
        ad = null;

        AdRegistry.getInstance().removeAd(this.placementId);

        try {
            // Walks from the placement to the request (found by the id saved in loadDioAd), then
            // to its provider and ad, and closes the ad. SDK exceptions are only logged.
            Controller.getInstance().getPlacement(this.placementId).getAdRequestById(this.adUnitId).getAdProvider().getAd().closeAd();
        } catch (DioSdkException e) {
            Log.e("dio.adapters.outstream", e.getLocalizedMessage());
        }
    }
}
