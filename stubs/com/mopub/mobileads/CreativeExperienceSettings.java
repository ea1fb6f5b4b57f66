package com.mopub.mobileads;

/**
 * Stand-in for MoPub's creative experience settings, the value
 * {@code CESettingsCacheService.CESettingsCacheListener} receives.
 */
public class CreativeExperienceSettings {
}
