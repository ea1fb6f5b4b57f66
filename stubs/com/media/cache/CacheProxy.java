// Stand-in for the video cache (com.media.cache.CacheProxy, not served by any registry): holds the
// cache settings the app gives it and keeps their cache folder.
package com.media.cache;

import android.content.Context;

import java.io.File;

public class CacheProxy {
    private static final CacheProxy INSTANCE = new CacheProxy();
    private CacheConfig config;

    public static CacheProxy getInstance() {
        return INSTANCE;
    }

    public synchronized void init(CacheConfig config) {
        this.config = config;
        File root = config.getCacheRoot();
        if (root != null && !root.exists()) {
            root.mkdirs();
        }
    }

    public static class CacheConfigBuilder {
        private File cacheRoot;
        private boolean urlRedirect = true;
        private int connectTimeout = 30 * 1000;
        private int readTimeout = 30 * 1000;
        private int expireTime = 60 * 1000;
        private int concurrentCount = 1;
        private boolean connectRetry = false;

        public CacheConfigBuilder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "media_cache");
        }

        public CacheConfigBuilder setCacheRoot(File cacheRoot) {
            this.cacheRoot = cacheRoot;
            return this;
        }

        public CacheConfigBuilder setUrlRedirect(boolean urlRedirect) {
            this.urlRedirect = urlRedirect;
            return this;
        }

        public CacheConfigBuilder setTimeOut(int connectTimeout, int readTimeout, int expireTime) {
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
            this.expireTime = expireTime;
            return this;
        }

        public CacheConfigBuilder setConcurrentCount(int concurrentCount) {
            this.concurrentCount = concurrentCount;
            return this;
        }

        public CacheConfigBuilder setConnectRetry(boolean connectRetry) {
            this.connectRetry = connectRetry;
            return this;
        }

        public CacheConfig build() {
            return new CacheConfig(cacheRoot, urlRedirect, connectTimeout, readTimeout, expireTime,
                    concurrentCount, connectRetry);
        }
    }
}
