/*
 * Callback invoked when a native ad load, expiry or click flow ends.
 */
package com.smaato.sdk.nativead;

interface AdFinishListener {
    void onFinished();
}
