package com.mopub.common;

import com.mopub.mobileads.CreativeExperienceSettings;

/**
 * Stand-in for MoPub's cache of creative experience settings; only its listener type is used
 * (its default bodies are {@code com.mopub.common.f}).
 */
public class CESettingsCacheService {

    private CESettingsCacheService() {
    }

    public interface CESettingsCacheListener {

        void onHashReceived(String hash);

        void onSettingsReceived(CreativeExperienceSettings settings);
    }
}
