package com.sy.syfoo.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.PangleAdRenderer;
import com.mopub.nativeads.PangleAdViewBinder;
import com.mopub.nativeads.ViewBinder;
import com.sy.syfoo.R;
import com.sy.syfoo.c.control.settings.AdConfig;

import java.util.List;

public class NativeAdManager {
    private String className = NativeAdManager.class.getSimpleName();
    private static NativeAdManager instance;
    public NativeAd nativeAdOne;
    public NativeAd nativeAdTwo;
    public NativeAd nativeAdThree;
    public NativeAd nativeAdFour;
    public MoPubNative mopubNative;

    private NativeAdManager() {
    }

    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    public void destroyNative(MoPubNative moPubNative) {
        if (moPubNative != null) {
            moPubNative.destroy();
        }
    }

    public void destroyAllNatives(List<MoPubNative> natives) {
        for (MoPubNative item : natives) {
            destroyNative(item);
        }
    }

    public MoPubNative createNativeLoaderWithListener(Context activity, String adUnitId, MoPubNative.MoPubNativeNetworkListener nativeNetworkListener) {
        MoPubNative moPubNative = new MoPubNative(activity, adUnitId, nativeNetworkListener);
        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.f14rate_accurse)
                        .mainImageId(R.id.dDZk)
                        .iconImageId(R.id.dcUG)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build());
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.x18wishes_infinite)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .mediaViewId(R.id.dAYC)
                        .adIconViewId(R.id.dcuB)
                        .callToActionId(R.id.ddfQ)
                        .advertiserNameId(R.id.dawE)
                        .adChoicesRelativeLayoutId(R.id.dcAu)
                        .build()
        );
        final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                new GooglePlayServicesViewBinder.Builder(R.layout.d9quick_counter)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .mediaLayoutId(R.id.dgYU)
                        .iconImageId(R.id.dcUG)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build()
        );

        final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(
                new PangleAdViewBinder.Builder(R.layout.e5collection_extension)
                        .titleId(R.id.dawE)
                        .decriptionTextId(R.id.dffn)
                        .mediaViewIdId(R.id.dgYU)
                        .iconImageId(R.id.dcUG)
                        .callToActionId(R.id.ddfQ)
                        .logoViewId(R.id.dFTZ)
                        .build()
        );

        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
        moPubNative.registerAdRenderer(facebookAdRenderer);
        moPubNative.registerAdRenderer(pangleAdRenderer);
        moPubNative.registerAdRenderer(adRenderer);

        return moPubNative;
    }

    public MoPubNative createNativeLoaderTwo(Context activity, String adUnitId) {
        MoPubNative.MoPubNativeNetworkListener nativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                nativeAdTwo = nativeAd;
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {

            }
        };
        MoPubNative moPubNative = new MoPubNative(activity, adUnitId, nativeNetworkListener);
        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.b15costume_action)
                        .mainImageId(R.id.dDZk)
                        .titleId(R.id.dawE)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build());
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.l8welcomed_color)
                        .titleId(R.id.dawE)
                        .mediaViewId(R.id.dAYC)
                        .callToActionId(R.id.ddfQ)
                        .advertiserNameId(R.id.dawE)
                        .adChoicesRelativeLayoutId(R.id.dcAu)
                        .build()
        );
        final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                new GooglePlayServicesViewBinder.Builder(R.layout.c13queue_command)
                        .titleId(R.id.dawE)
                        .mediaLayoutId(R.id.dgYU)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build()
        );
        final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(
                new PangleAdViewBinder.Builder(R.layout.z23allow_maggot)
                        .titleId(R.id.dawE)
                        .mediaViewIdId(R.id.dgYU)
                        .callToActionId(R.id.ddfQ)
                        .logoViewId(R.id.dFTZ)
                        .build()
        );
        moPubNative.registerAdRenderer(pangleAdRenderer);
        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
        moPubNative.registerAdRenderer(facebookAdRenderer);

        moPubNative.registerAdRenderer(adRenderer);
        return moPubNative;
    }

    public MoPubNative createNativeLoaderThree(Context activity, String adUnitId, MoPubNative.MoPubNativeNetworkListener nativeNetworkListener) {
        MoPubNative moPubNative = new MoPubNative(activity, adUnitId, nativeNetworkListener);
        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.b15costume_action)
                        .mainImageId(R.id.dDZk)
                        .titleId(R.id.dawE)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build());
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.l8welcomed_color)
                        .titleId(R.id.dawE)
                        .mediaViewId(R.id.dAYC)
                        .callToActionId(R.id.ddfQ)
                        .advertiserNameId(R.id.dawE)
                        .adChoicesRelativeLayoutId(R.id.dcAu)
                        .build()
        );
        final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                new GooglePlayServicesViewBinder.Builder(R.layout.c13queue_command)
                        .titleId(R.id.dawE)
                        .mediaLayoutId(R.id.dgYU)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build()
        );

        final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(
                new PangleAdViewBinder.Builder(R.layout.z23allow_maggot)
                        .titleId(R.id.dawE)
                        .mediaViewIdId(R.id.dgYU)
                        .callToActionId(R.id.ddfQ)
                        .logoViewId(R.id.dFTZ)
                        .build()
        );
        moPubNative.registerAdRenderer(pangleAdRenderer);
        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
        moPubNative.registerAdRenderer(facebookAdRenderer);

        moPubNative.registerAdRenderer(adRenderer);
        return moPubNative;
    }

    public MoPubNative createNativeLoaderFour(Context activity, String adUnitId) {
        MoPubNative.MoPubNativeNetworkListener mobilCoreNativeListener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                nativeAdOne = nativeAd;
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {

            }
        };
        MoPubNative moPubNative = new MoPubNative(activity, adUnitId, mobilCoreNativeListener);
        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.l12inviolate_loop)
                        .mainImageId(R.id.dDZk)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build());
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.q18pompous_timestamp)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .mediaViewId(R.id.dAYC)
                        .callToActionId(R.id.ddfQ)
                        .advertiserNameId(R.id.dawE)
                        .adChoicesRelativeLayoutId(R.id.dcAu)
                        .build()
        );
        final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                new GooglePlayServicesViewBinder.Builder(R.layout.d22auto_edge)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .mediaLayoutId(R.id.dgYU)

                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build()
        );

        final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(
                new PangleAdViewBinder.Builder(R.layout.g0network_pages)
                        .titleId(R.id.dawE)
                        .decriptionTextId(R.id.dffn)
                        .mediaViewIdId(R.id.dgYU)
                        .callToActionId(R.id.ddfQ)
                        .logoViewId(R.id.dFTZ)
                        .build()
        );
        moPubNative.registerAdRenderer(pangleAdRenderer);

        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
        moPubNative.registerAdRenderer(facebookAdRenderer);

        moPubNative.registerAdRenderer(adRenderer);
        return moPubNative;
    }

    public MoPubNative createNativeLoaderFive(Context activity, String adUnitId, MoPubNative.MoPubNativeNetworkListener nativeNetworkListener) {
        MoPubNative moPubNative = new MoPubNative(activity, adUnitId, nativeNetworkListener);
        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.l12inviolate_loop)
                        .mainImageId(R.id.dDZk)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build());
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.q18pompous_timestamp)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .mediaViewId(R.id.dAYC)
                        .callToActionId(R.id.ddfQ)
                        .advertiserNameId(R.id.dawE)
                        .adChoicesRelativeLayoutId(R.id.dcAu)
                        .build()
        );
        final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                new GooglePlayServicesViewBinder.Builder(R.layout.d22auto_edge)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .mediaLayoutId(R.id.dgYU)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build()
        );

        final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(
                new PangleAdViewBinder.Builder(R.layout.g0network_pages)
                        .titleId(R.id.dawE)
                        .decriptionTextId(R.id.dffn)
                        .mediaViewIdId(R.id.dgYU)
                        .callToActionId(R.id.ddfQ)
                        .logoViewId(R.id.dFTZ)
                        .build()
        );
        moPubNative.registerAdRenderer(pangleAdRenderer);

        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
        moPubNative.registerAdRenderer(facebookAdRenderer);

        moPubNative.registerAdRenderer(adRenderer);
        return moPubNative;
    }

    public MoPubNative createNativeLoaderSix(Context activity, String adUnitId, MoPubNative.MoPubNativeNetworkListener nativeNetworkListener) {
        MoPubNative moPubNative = new MoPubNative(activity, adUnitId, nativeNetworkListener);
        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.v3unit_rendered)
                        .mainImageId(R.id.dDZk)
                        .iconImageId(R.id.dcUG)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build());
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.h12button_rigged)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .mediaViewId(R.id.dAYC)
                        .adIconViewId(R.id.dcuB)
                        .callToActionId(R.id.ddfQ)
                        .advertiserNameId(R.id.dawE)
                        .adChoicesRelativeLayoutId(R.id.dcAu)
                        .build()
        );
        final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                new GooglePlayServicesViewBinder.Builder(R.layout.z18title_shape)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .mediaLayoutId(R.id.dgYU)
                        .iconImageId(R.id.dcUG)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build()
        );

        final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(
                new PangleAdViewBinder.Builder(R.layout.h9never_inlaid)
                        .titleId(R.id.dawE)
                        .decriptionTextId(R.id.dffn)
                        .mediaViewIdId(R.id.dgYU)
                        .iconImageId(R.id.dcUG)
                        .callToActionId(R.id.ddfQ)
                        .logoViewId(R.id.dFTZ)
                        .build()
        );
        moPubNative.registerAdRenderer(pangleAdRenderer);

        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
        moPubNative.registerAdRenderer(facebookAdRenderer);

        moPubNative.registerAdRenderer(adRenderer);
        return moPubNative;
    }

    public MoPubNative createNativeLoaderSeven(Context activity, String adUnitId) {
        MoPubNative.MoPubNativeNetworkListener mobilCoreNativeListener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                nativeAdFour = nativeAd;
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {

            }
        };
        MoPubNative moPubNative = new MoPubNative(activity, adUnitId, mobilCoreNativeListener);
        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.b16despairs_louisiana)
                        .mainImageId(R.id.dDZk)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build());
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.h3cellular_storage)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .mediaViewId(R.id.dAYC)
                        .callToActionId(R.id.ddfQ)
                        .advertiserNameId(R.id.dawE)
                        .adChoicesRelativeLayoutId(R.id.dcAu)
                        .build()
        );
        final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                new GooglePlayServicesViewBinder.Builder(R.layout.b16last_gentlest)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .mediaLayoutId(R.id.dgYU)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build()
        );
        final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(
                new PangleAdViewBinder.Builder(R.layout.p4despairs_remind)
                        .titleId(R.id.dawE)
                        .decriptionTextId(R.id.dffn)
                        .mediaViewIdId(R.id.dgYU)
                        .callToActionId(R.id.ddfQ)
                        .logoViewId(R.id.dFTZ)
                        .build()
        );
        moPubNative.registerAdRenderer(pangleAdRenderer);

        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
        moPubNative.registerAdRenderer(facebookAdRenderer);

        moPubNative.registerAdRenderer(adRenderer);
        return moPubNative;
    }

    public MoPubNative loadHomeNative(Context activity) {
        MoPubNative.MoPubNativeNetworkListener mobilCoreNativeListener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                nativeAdThree = nativeAd;
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {

            }
        };
        mopubNative = new MoPubNative(activity, "YOUR_NATIVE_AD_UNIT_ID", mobilCoreNativeListener);
        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.r4comers_shadow)
                        .mainImageId(R.id.dDZk)
                        .iconImageId(R.id.dcUG)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build());
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.o11view_gentlest)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .mediaViewId(R.id.dAYC)
                        .adIconViewId(R.id.dcuB)
                        .callToActionId(R.id.ddfQ)
                        .advertiserNameId(R.id.dawE)
                        .adChoicesRelativeLayoutId(R.id.dcAu)
                        .build()
        );
        final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                new GooglePlayServicesViewBinder.Builder(R.layout.e15feller_forecasts)
                        .titleId(R.id.dawE)
                        .textId(R.id.dffn)
                        .mediaLayoutId(R.id.dgYU)
                        .iconImageId(R.id.dcUG)
                        .callToActionId(R.id.ddfQ)
                        .privacyInformationIconImageId(R.id.dFTZ)
                        .build()
        );
        final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(
                new PangleAdViewBinder.Builder(R.layout.z7sublimer_dialog)
                        .titleId(R.id.dawE)
                        .decriptionTextId(R.id.dffn)
                        .mediaViewIdId(R.id.dgYU)
                        .iconImageId(R.id.dcUG)
                        .callToActionId(R.id.ddfQ)
                        .logoViewId(R.id.dFTZ)
                        .build()
        );
        mopubNative.registerAdRenderer(googlePlayServicesAdRenderer);
        mopubNative.registerAdRenderer(facebookAdRenderer);
        mopubNative.registerAdRenderer(pangleAdRenderer);
        mopubNative.registerAdRenderer(adRenderer);
        getInstance().requestNative(mopubNative);
        return mopubNative;
    }

    public void requestNative(MoPubNative moPubNative) {
        if (moPubNative != null) moPubNative.makeRequest();
    }

    public void renderNativeAd(ViewGroup adContainer, NativeAd nativeAd, AdapterHelper adapterHelper) {
        if (AdConfig.getInstance().isSubscribed()) return;
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        adContainer.addView(adapterHelper.getAdView(
                null, adContainer, nativeAd, new ViewBinder.Builder(0).build()));
    }
}
