package com.mopub.common;

/**
 * Stand-in for MoPub's consent state ({@code MoPub.getPersonalInformationManager()}):
 * no consent dialog is ever shown here, so no consent is given and GDPR is not known to apply.
 */
public class PersonalInfoManager {

    PersonalInfoManager() {
    }

    public boolean canCollectPersonalInformation() {
        return false;
    }

    public boolean gdprApplies() {
        return false;
    }
}
