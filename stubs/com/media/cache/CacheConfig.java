// Stand-in for the video cache's settings (com.media.cache.CacheConfig, not served by any
// registry): where cached media is kept and how it is fetched.
package com.media.cache;

import java.io.File;

public class CacheConfig {
    final File cacheRoot;
    final boolean urlRedirect;
    final int connectTimeout;
    final int readTimeout;
    final int expireTime;
    final int concurrentCount;
    final boolean connectRetry;

    CacheConfig(File cacheRoot, boolean urlRedirect, int connectTimeout, int readTimeout, int expireTime,
                int concurrentCount, boolean connectRetry) {
        this.cacheRoot = cacheRoot;
        this.urlRedirect = urlRedirect;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.expireTime = expireTime;
        this.concurrentCount = concurrentCount;
        this.connectRetry = connectRetry;
    }

    public File getCacheRoot() {
        return cacheRoot;
    }
}
