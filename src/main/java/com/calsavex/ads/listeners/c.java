package com.calsavex.ads.listeners;

import com.calsavex.ads.AdProvider;
import com.calsavex.ads.exceptions.DIOError;

/**
 * Result of an ad request: a = no ad, b = an ad provider ready to load.
 */
public interface c {

    void a(DIOError error);

    void b(AdProvider provider);
}
