/*
 * Receives the result of SDK initialization: an SdkEvent on success, a DIOError on failure.
 */
package com.calsavex.ads.listeners;

import com.calsavex.ads.SdkEvent;
import com.calsavex.ads.exceptions.DIOError;

public interface InitListener {
    void onInitSuccess(SdkEvent event);

    void onInitError(DIOError error);
}
