package com.calsavex.ads;

import android.content.Context;

import com.calsavex.ads.consent.ConsentState;
import com.calsavex.ads.consent.tcf.TcfPreferences;

/**
 * Stand-in for display.io's consent manager (Controller.getConsentManager()): setConsent records whether consent was
 * given, whether GDPR applies, the consent string and when, into the IAB TCF preferences.
 */
public class ConsentManager {

    private Context context;
    private ConsentState consent = ConsentState.UNKNOWN;
    private ConsentState gdprApplies = ConsentState.UNKNOWN;
    private String consentString = "";
    private long timestamp;

    void attach(Context context) {
        this.context = context;
    }

    public void setConsent(ConsentState consent, ConsentState gdprApplies, String consentString, long timestamp) {
        this.consent = consent;
        this.gdprApplies = gdprApplies;
        this.consentString = consentString == null ? "" : consentString;
        this.timestamp = timestamp;
        if (context == null) {
            return;
        }
        if (gdprApplies != ConsentState.UNKNOWN) {
            TcfPreferences.setGdprApplies(context, gdprApplies == ConsentState.YES ? 1 : 0);
        }
        if (consent != ConsentState.UNKNOWN) {
            TcfPreferences.setPublisherConsent(context, consent == ConsentState.YES ? "1" : "0");
        }
        TcfPreferences.setTcString(context, this.consentString);
    }

    public ConsentState getConsent() {
        return consent;
    }

    public ConsentState getGdprApplies() {
        return gdprApplies;
    }

    public String getConsentString() {
        return consentString;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
