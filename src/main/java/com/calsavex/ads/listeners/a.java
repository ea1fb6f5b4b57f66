package com.calsavex.ads.listeners;

import com.calsavex.ads.ads.Ad;

/**
 * Events of a shown ad: a = clicked, b = closed, c = shown (impression), d = completed,
 * e = failed to show.
 */
public interface a {

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);
}
