package com.calsavex.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.calsavex.ads.ads.BaseAd2;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.ErrorLevel;
import com.calsavex.ads.listeners.InitListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the display.io SDK core (com.brandio.ads.Controller): initialization, the
 * placements of the app, thresholds, device size, consent, the ad on screen, and logging.
 */
public class Controller implements AdManager {

    public enum MediationPlatform {
        NONE,
        MOPUB
    }

    public static class DeviceInfo {

        private final Context context;

        DeviceInfo(Context context) {
            this.context = context;
        }

        private DisplayMetrics metrics() {
            return context.getResources().getDisplayMetrics();
        }

        public int getScreenWidth() {
            return metrics().widthPixels;
        }

        public int getScreenHeight() {
            return metrics().heightPixels;
        }

        public int getDisplayWidth() {
            return metrics().widthPixels;
        }
    }

    private static Controller instance;

    public DeviceInfo deviceInfo;
    public DeviceInfo deviceDescriptor;

    private Context context;
    private String appId;
    private boolean initialized;
    private final Map<String, Placement> placements = new LinkedHashMap<>();
    private final ConsentManager consentManager = new ConsentManager();
    private MediationPlatform mediationPlatform = MediationPlatform.NONE;
    private BaseAd2 activeAd;

    public static synchronized Controller getInstance() {
        if (instance == null) {
            instance = new Controller();
        }
        return instance;
    }

    /**
     * Starts the SDK for the app id with the placements the app has; the listener hears of its
     * success, or of an error when there is no placement.
     */
    public void init(Context context, String appId, Placement[] appPlacements, InitListener listener) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.deviceInfo = new DeviceInfo(this.context);
        this.deviceDescriptor = deviceInfo;
        consentManager.attach(this.context);
        placements.clear();
        for (Placement placement : appPlacements) {
            placements.put(placement.getId(), placement);
        }
        initialized = !placements.isEmpty();
        if (listener == null) {
            return;
        }
        if (initialized) {
            listener.onInitSuccess(new SdkEvent("init"));
        } else {
            listener.onInitError(new DIOError(DioErrorCode.ErrorNoPlacementsSectionInResponse, "No placements for app " + appId));
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppId() {
        return appId;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Placement getPlacement(String placementId) throws DioSdkException {
        Placement placement = placements.get(placementId);
        if (placement == null) {
            throw new DioSdkException("No placement with id " + placementId);
        }
        return placement;
    }

    public AdConfig getConfig(String placementId) throws DioSdkException {
        return getPlacement(placementId);
    }

    public int getImpressionThreshold() {
        return 50;
    }

    public int getViewabilityThreshold() {
        return 50;
    }

    public ConsentManager getConsentManager() {
        return consentManager;
    }

    public void setMediationPlatform(MediationPlatform platform) {
        this.mediationPlatform = platform;
    }

    public MediationPlatform getMediationPlatform() {
        return mediationPlatform;
    }

    public void setActiveAd(BaseAd2 ad) {
        this.activeAd = ad;
    }

    public BaseAd2 getActiveAd() {
        return activeAd;
    }

    public void log(String message, int level, String tag) {
        Log.println(level <= 1 ? Log.ERROR : level == 2 ? Log.WARN : Log.DEBUG, tag, message);
    }

    public void logMessage(String message, int level, String tag) {
        log(message, level, tag);
    }

    public void logError(String message, ErrorLevel level) {
        Log.e("DIO", level.getValue() + ": " + message);
    }

    public void logErrorWithDetails(String message, String details, ErrorLevel level) {
        Log.e("DIO", level.getValue() + ": " + message + "\n" + details);
    }

    public void logErrorWithData(String message, String details, JSONObject data, ErrorLevel level) {
        Log.e("DIO", level.getValue() + ": " + message + " " + details + " " + data);
    }
}
