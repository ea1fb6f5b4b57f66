/*
 * Empty default handlers for DiskLruCacheListener get and put completion; both ignore every
 * argument, even null ones.
 */
package com.mopub.common

object g {
    @JvmStatic
    fun `$default$onGetComplete`(
        listener: CacheService.DiskLruCacheListener?,
        key: String,
        bytes: ByteArray?
    ) {
    }

    @JvmStatic
    fun `$default$onPutComplete`(listener: CacheService.DiskLruCacheListener?, success: Boolean) {}
}
