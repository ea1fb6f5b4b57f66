package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MoPub's native ad loader. A request answers on the main looper: without an ad server
 * it fails with {@link NativeErrorCode#NETWORK_NO_FILL}; when {@link MoPub#setAdsFill} is on it
 * loads a MoPub-served (static) ad drawn by the registered {@link MoPubStaticNativeAdRenderer}.
 * No Facebook, Google or Pangle network stands behind it, so their renderers take no ad.
 */
public class MoPubNative {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();
    private MoPubNativeNetworkListener networkListener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener networkListener) {
        this.adUnitId = adUnitId;
        this.networkListener = networkListener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    public void makeRequest() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (networkListener == null) {
                    return;
                }
                MoPubAdRenderer renderer = null;
                for (MoPubAdRenderer r : renderers) {
                    if (r instanceof MoPubStaticNativeAdRenderer) {
                        renderer = r;
                        break;
                    }
                }
                if (adUnitId != null && renderer != null && MoPub.isAdsFill()) {
                    networkListener.onNativeLoad(new NativeAd(renderer));
                } else {
                    networkListener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        networkListener = null;
        renderers.clear();
    }

    public interface MoPubNativeNetworkListener {

        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
