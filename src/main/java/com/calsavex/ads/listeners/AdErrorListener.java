/*
 * Callback pair: onError receives a DIOError, and onComplete signals completion with no data.
 */
package com.calsavex.ads.listeners;

import com.calsavex.ads.exceptions.DIOError;

public interface AdErrorListener {
    void onError(DIOError error);
    void onComplete();
}
