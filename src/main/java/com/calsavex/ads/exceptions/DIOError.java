/*
 * Unchecked Error carrying a DioErrorCode, with or without a message; the code is set at
 * construction and read through getErrorCode.
 */
package com.calsavex.ads.exceptions;

public class DIOError extends Error {
    private DioErrorCode errorCode;

    public DIOError(DioErrorCode code) {
        this.errorCode = code;
    }

    public DioErrorCode getErrorCode() {
        return this.errorCode;
    }

    public DIOError(DioErrorCode code, String message) {
        super(message);
        this.errorCode = code;
    }
}
