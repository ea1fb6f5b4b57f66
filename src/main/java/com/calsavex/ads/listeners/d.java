package com.calsavex.ads.listeners;

import com.calsavex.ads.exceptions.DIOError;

/**
 * SDK initialization result: a = failed, b = done.
 */
public interface d {

    void a(DIOError error);

    void b();
}
