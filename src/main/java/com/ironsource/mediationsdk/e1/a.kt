/*
 * Null-check helpers built on c, which on a null reference either throws NullPointerException with
 * the message or logs it and returns false; a and b both call it with throwing turned off.
 */
package com.ironsource.mediationsdk.e1

import com.ironsource.mediationsdk.logger.IronLog

object a {
    // Returns true for a non-null reference; otherwise throws or logs errorMessage and returns false.
    @JvmStatic
    fun c(
        reference: Any?,
        errorMessage: String,
        shouldThrowIfNull: Boolean
    ): Boolean =
        reference != null || if (shouldThrowIfNull) {
            throw NullPointerException(errorMessage)
        } else {
            IronLog.API.error(errorMessage)
            false
        }

    @JvmStatic
    fun a(reference: Any?): Boolean {
        // Never throws here; a null reference logs the fixed message and yields false.
        return c(reference, "reference is null", false)
    }

    @JvmStatic
    fun b(reference: Any?, errorMessage: String): Boolean {
        return c(reference, errorMessage, false)
    }
}
