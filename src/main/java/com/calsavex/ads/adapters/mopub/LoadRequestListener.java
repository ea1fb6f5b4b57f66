package com.calsavex.ads.adapters.mopub;

import android.content.Context;

import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.listeners.c;
import com.calsavex.ads.m;
import com.mopub.mobileads.MoPubErrorCode;

class LoadRequestListener implements c {
    final OutStreamVideoAdapter adapter;
    final Context context;
    final m adManager;
    final com.calsavex.ads.b loader;

    LoadRequestListener(OutStreamVideoAdapter adapter, Context context, m adManager, com.calsavex.ads.b loader) {
        this.adapter = adapter;
        this.context = context;
        this.adManager = adManager;
        this.loader = loader;
    }

    @Override
    public void a(DIOError dioError) {
        this.adapter.mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
    }

    @Override
    public void b(com.calsavex.ads.a initialAd) {
        initialAd.i(new AdLoadListener(this));

        try {
            initialAd.h();
        } catch (DioSdkException e) {
            this.adapter.mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }
}
