/*
 * Kinds of SDK error, each paired with an explicit integer, from 0 for ErrorMisc to 9 for
 * ErrorParsing, which getValue returns.
 */
package com.calsavex.ads.exceptions;

public enum DioErrorCode {
    ErrorMisc(0),

    ErrorNoDataSectionInResponse(1),
    ErrorNoPlacementsSectionInResponse(2),
    ErrorUnknownPlacementType(3),
    ErrorLoadingProviderMoreThanOnce(4),

    ErrorNoFill(5),
    ErrorNoAds(6),

    ErrorNoAd(7),

    ErrorAdUnavailable(8),

    ErrorParsing(9),
    ;

    private final int value;

    private DioErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
