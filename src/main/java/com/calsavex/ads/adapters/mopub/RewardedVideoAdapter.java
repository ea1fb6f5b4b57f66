/*
 * A MoPub custom full-screen adapter for rewarded video from the ad SDK, with the whole
 * load-and-event listener chain written as nested anonymous classes that write back into this
 * adapter's fields. load reads the placement id, forwards consent and requests an ad. The
 * ad-loaded callback stores the ad, which show needs later, and attaches an interaction listener
 * that maps SDK events to MoPub events. onInvalidate drops the stored ad and the placement's
 * registry entry.
 */
package com.calsavex.ads.adapters.mopub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsavex.ads.Controller;
import com.calsavex.ads.consent.ConsentState;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.listeners.AdRequestListener;
import com.calsavex.ads.Placement;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.mopub.common.MoPub;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Date;
import java.util.Map;

public class RewardedVideoAdapter extends BaseAd {
    /**
     * Read from the "placementid" extra in load; each placement-checking callback compares the
     * ad's placement against it.
     */
    private String placementId;
    /**
     * Set only in onAdLoaded and cleared in onInvalidate; show depends on it being non-null.
     */
    private com.calsavex.ads.ads.Ad ad;

    private Controller controller;

    /**
     * Runs only when the controller is initialized. A null placement ends the load with no MoPub
     * callback. An SDK exception thrown while creating or sending the request becomes
     * ADAPTER_CONFIGURATION_ERROR.
     */
    private void loadRewardedAd(Context context) {
        try {
            Placement adManager = this.controller.getPlacement(this.placementId);
            if (adManager != null) {
                com.calsavex.ads.AdRequest loader = adManager.newAdRequest();
                loader.setAdRequestListener(new AdRequestListener() {
                    @Override
                    public void onNoAds(DIOError dioError) {
                        // An empty response maps to NETWORK_NO_FILL, the same code the out-stream
                        // adapter uses.
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
                    }

                    @Override
                    public void onAdReceived(com.calsavex.ads.AdProvider initialAd) {
                        initialAd.setAdLoadListener(new com.calsavex.ads.listeners.AdLoadListener() {
                            @Override
                            public void onAdLoaded(com.calsavex.ads.ads.Ad ad) {
                                // The ad is stored even when its placement does not match, but in
                                // that case MoPub receives neither a loaded nor a failed callback.
                                RewardedVideoAdapter.this.ad = ad;

                                if(ad.getPlacementId().equals(RewardedVideoAdapter.this.placementId)) {
                                    mLoadListener.onAdLoaded();
                                }

                                // Attached whether or not the placement matched. Every callback
                                // below checks mInteractionListener for null before using it.
                                // Close is forwarded for any placement; the other events only for
                                // this adapter's placement.
                                RewardedVideoAdapter.this.ad.setEventListener(new com.calsavex.ads.listeners.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked(com.calsavex.ads.ads.Ad ad) {
                                        if(ad.getPlacementId().equals(RewardedVideoAdapter.this.placementId)) {
                                            if (mInteractionListener != null) {
                                                mInteractionListener.onAdClicked();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onAdClosed(com.calsavex.ads.ads.Ad ad) {
                                        if (mInteractionListener != null) {
                                            mInteractionListener.onAdDismissed();
                                        }
                                    }

                                    @Override
                                    public void onAdShown(com.calsavex.ads.ads.Ad ad) {
                                        if(ad.getPlacementId().equals(RewardedVideoAdapter.this.placementId)) {
                                            if (mInteractionListener != null) {
                                                // A matching show produces two MoPub events in this
                                                // order, shown and then impression, because
                                                // automatic tracking is off.
                                                mInteractionListener.onAdShown();
                                                mInteractionListener.onAdImpression();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onAdCompleted(com.calsavex.ads.ads.Ad ad) {
                                        if(ad.getPlacementId().equals(RewardedVideoAdapter.this.placementId)) {
                                            if (mInteractionListener != null) {
                                                // Completion grants a successful reward with MoPub's
                                                // no-label default amount; no reward value is read
                                                // from the SDK's ad.
                                                mInteractionListener.onAdComplete(MoPubReward.success(MoPubReward.NO_REWARD_LABEL, MoPubReward.DEFAULT_REWARD_AMOUNT));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShow(com.calsavex.ads.ads.Ad ad) {
                                        if(ad.getPlacementId().equals(RewardedVideoAdapter.this.placementId)) {
                                            if (mInteractionListener != null) {
                                                mInteractionListener.onAdFailed(MoPubErrorCode.INTERNAL_ERROR);
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onAdError(DIOError dioError) {
                                // Errors after the ad was received map to FULLSCREEN_LOAD_ERROR,
                                // unlike NETWORK_NO_FILL for an empty response.
                                mLoadListener.onAdLoadFailed(MoPubErrorCode.FULLSCREEN_LOAD_ERROR);
                            }
                        });

                        try {
                            // Called only after the load listener is attached. An SDK exception
                            // here maps to INTERNAL_ERROR.
                            initialAd.loadAd();
                        } catch (DioSdkException e) {
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                        }
                    }
                });
                loader.requestAd();
            }
        } catch (DioSdkException e) {
            this.mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            Log.e("dio.adapters.rewVid", e.getLocalizedMessage());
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
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        // With automatic tracking off, impression and click events come only from the listener set
        // up in loadRewardedAd.
        setAutomaticImpressionAndClickTracking(false);

        Map<String, ?> extras = adData.getExtras();
        this.placementId = (String) extras.get("placementid");

        this.controller = Controller.getInstance();

        ConsentState consentDisclosed = ConsentState.UNKNOWN;
        ConsentState isGDPRApplied = ConsentState.UNKNOWN;

        // If MoPub's personal-information manager throws, both consent values stay UNKNOWN and are
        // still forwarded.
        try {
            consentDisclosed = MoPub.getPersonalInformationManager().canCollectPersonalInformation() ?
                    ConsentState.YES : ConsentState.NO;

            isGDPRApplied = MoPub.getPersonalInformationManager().gdprApplies() ?
                    ConsentState.YES : ConsentState.NO;

        } catch (Exception e) {
            e.printStackTrace();
        }

        controller.getConsentManager().setConsent(consentDisclosed, isGDPRApplied, "", new Date().getTime());

        // With an uninitialized controller the load only logs and issues no MoPub callback.
        if (!controller.isInitialized()) {
            Log.d("dio.adapters.rewVid", "Controller not initialized! ");
        } else {
            // Here the request starts before the mediation platform is set, the reverse of the
            // out-stream adapter's order.
            loadRewardedAd(context);
            controller.setMediationPlatform(Controller.MediationPlatform.MOPUB);
        }
    }

    @Override
    protected void show() {
        // Uses the controller's context, not an Activity from MoPub. ad is null before onAdLoaded
        // and after onInvalidate, so show needs a completed load.
        this.ad.showAd(controller.getContext());
    }

    @Override
    protected void onInvalidate() {
        // Unlike the out-stream adapter, this only drops the reference and does not close the ad.
        ad = null;
        AdRegistry.getInstance().removeAd(this.placementId);
    }
}
