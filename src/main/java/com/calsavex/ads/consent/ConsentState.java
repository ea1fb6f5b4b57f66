package com.calsavex.ads.consent;

public enum ConsentState {
    YES,
    NO,
    UNKNOWN
}
