/*
 * Holds one process-wide LRU cache of extractor Info objects, keyed by the service id concatenated
 * with the URL. For example, service 0 and url "abc" give the key "0abc". Every read and write
 * locks on the static cache. A put followed by a get with the same service id and url returns the
 * stored object until it is evicted, removed or cleared.
 */
package com.sy.syfoo.util;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import org.schabi.newpipe.extractor.Info;

public final class InfoCache {
    private static final boolean debug = false;
    private static final int cacheSize = 60;
    private static final int trimSize = 30;
    private final String tag = InfoCache.class.getSimpleName();
    private static final InfoCache instance = new InfoCache();
    /**
     * Each entry counts as 1, so at most 60 Info objects are kept and the least recently used one
     * is dropped first.
     */
    private static final LruCache<String, Info> cache = new LruCache<>(60);

    private InfoCache() {
    }

        /**
         * Returns the single eagerly created instance; the private constructor allows no other.
         */
        public static InfoCache getInstance() {
        return instance;
        }

        public void clear() {
        synchronized(cache) {
            cache.evictAll();
        }
        }

        public Info get(int serviceId, @NonNull String url) {
        synchronized(cache) {
            String key = serviceId + url;
            Info info = cache.get(key);
            return info;
        }
        }

        public long size() {
        synchronized(cache) {
            return (long)cache.size();
        }
        }

        public void put(@NonNull Info info) {
        synchronized(cache) {
            String key = info.serviceId + info.url;
            cache.put(key, info);
        }
        }

        public void remove(int serviceId, @NonNull String url) {
        synchronized(cache) {
            String key = serviceId + url;
            cache.remove(key);
        }
        }

        public void removeInfo(@NonNull Info info) {
        synchronized(cache) {
            String key = info.serviceId + info.url;
            cache.remove(key);
        }
        }

        /**
         * Evicts least-recently-used entries until at most 30 remain.
         */
        public void trim() {
        synchronized(cache) {
            cache.trimToSize(30);
        }
        }
}
