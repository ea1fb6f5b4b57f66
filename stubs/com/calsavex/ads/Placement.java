package com.calsavex.ads;

import com.calsavex.ads.demo.DemoAdRequest;
import com.calsavex.ads.exceptions.DioSdkException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for display.io's placement: its id, display settings, the ad requests made on it and,
 * with no ad server here, the demo ad it serves.
 */
public class Placement implements AdManager, AdConfig {

    private final String id;
    private final Map<String, AdRequest> requests = new LinkedHashMap<>();
    private AdRequest lastRequest;
    private DemoAdRequest demoAdRequest;
    private boolean fullWidth;
    private boolean smartFormat;
    private boolean muteOnStart;

    public Placement(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public AdRequest newAdRequest() {
        AdRequest request = new AdRequest(this);
        requests.put(request.getId(), request);
        lastRequest = request;
        return request;
    }

    public AdRequest getAdRequestById(String requestId) throws DioSdkException {
        AdRequest request = requests.get(requestId);
        if (request == null) {
            throw new DioSdkException("No ad request " + requestId + " in placement " + id);
        }
        return request;
    }

    public AdRequest getAdRequest() throws DioSdkException {
        if (lastRequest == null) {
            throw new DioSdkException("No ad requested in placement " + id);
        }
        return lastRequest;
    }

    @Override
    public Placement getPlacement(String placementId) throws DioSdkException {
        return id.equals(placementId) ? this : Controller.getInstance().getPlacement(placementId);
    }

    public void setDemoAdRequest(DemoAdRequest demoAdRequest) {
        this.demoAdRequest = demoAdRequest;
    }

    public DemoAdRequest getDemoAdRequest() {
        return demoAdRequest;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setSmartFormat(boolean smartFormat) {
        this.smartFormat = smartFormat;
    }

    public void setMuteOnStart(boolean muteOnStart) {
        this.muteOnStart = muteOnStart;
    }

    @Override
    public boolean isFullWidth() {
        return fullWidth;
    }

    @Override
    public boolean isSmartFormat() {
        return smartFormat;
    }

    @Override
    public boolean isMuteOnStart() {
        return muteOnStart;
    }
}
