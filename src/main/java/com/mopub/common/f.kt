/*
 * Empty default handlers for the CESettingsCacheListener hash and settings callbacks; the listener
 * comes in as an argument, and both ignore everything passed.
 */
package com.mopub.common

import com.mopub.mobileads.CreativeExperienceSettings

object f {
    @JvmStatic
    fun `$default$onHashReceived`(listener: CESettingsCacheService.CESettingsCacheListener?, hash: String) {}

    @JvmStatic
    fun `$default$onSettingsReceived`(listener: CESettingsCacheService.CESettingsCacheListener?, settings: CreativeExperienceSettings?) {}
}
