package com.calsavex.ads.listeners;

import com.calsavex.ads.ads.Ad;
import com.calsavex.ads.exceptions.DIOError;

/**
 * Load result of an ad provider: a = loaded, b = failed.
 */
public interface b {

    void a(Ad ad);

    void b(DIOError error);
}
