package com.mopub.common;

/**
 * Stand-in for MoPub's disk cache; only its listener type is used
 * (its default bodies are {@code com.mopub.common.g}).
 */
public class CacheService {

    private CacheService() {
    }

    public interface DiskLruCacheListener {

        void onGetComplete(String key, byte[] content);

        void onPutComplete(boolean success);
    }
}
