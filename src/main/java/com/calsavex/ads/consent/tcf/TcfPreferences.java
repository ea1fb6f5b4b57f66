/*
 * Stores and reads IAB TCF consent values in the app's default SharedPreferences under the IABTCF_
 * keys. Each setter writes one key with putString or putInt, so the stored type depends on which
 * setter was used. Each getter returns a String whatever the stored type: readPreference tries the
 * string form first, then falls back to the int form and returns it as decimal text. Absent keys
 * and values that cannot be read come back as the empty string, never null.
 */
package com.calsavex.ads.consent.tcf;

import android.content.Context;
import android.preference.PreferenceManager;

public class TcfPreferences {
    /**
     * These strings are the storage keys themselves, so changing one moves where the value lives,
     * and anything saved under the old key is no longer read.
     */
    public static final String KEY_CMP_SDK_ID = "IABTCF_CmpSdkID";
    public static final String cmpSdkVersion = "IABTCF_CmpSdkVersion";
    public static final String policyVersion= "IABTCF_PolicyVersion";
    public static final String gdprApplies = "IABTCF_gdprApplies";
    public static final String publisherCc = "IABTCF_PublisherCC";
    public static final String purposeOneTreatment = "IABTCF_PurposeOneTreatment";
    public static final String useNonStandardStacks = "IABTCF_UseNonStandardStacks";
    public static final String tcString = "IABTCF_TCString";
    public static final String vendorConsents = "IABTCF_VendorConsents";
    public static final String vendorLegitimateInterests = "IABTCF_VendorLegitimateInterests";
    public static final String purposeConsents = "IABTCF_PurposeConsents";
    public static final String purposeLegitimateInterests = "IABTCF_PurposeLegitimateInterests";
    public static final String specialFeaturesOptIns = "IABTCF_SpecialFeaturesOptIns";
    public static final String publisherRestrictions = "IABTCF_PublisherRestrictions";
    public static final String publisherConsent = "IABTCF_PublisherConsent";
    public static final String publisherLegitimateInterests = "IABTCF_PublisherLegitimateInterests";
    public static final String publisherCustomPurposesConsents = "IABTCF_PublisherCustomPurposesConsents";
    public static final String publisherCustomPurposesLegitimateInterests = "IABTCF_PublisherCustomPurposesLegitimateInterests";

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after sees the new value, and no write error reaches the caller.
     */
    private static void setPreference(String key, Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * A key written here later makes getString throw ClassCastException, and that exception is
     * what sends readPreference into its int fallback.
     */
    private static void setPreference(String key, Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * The int setters store numbers, and the getters return them as text: setGdprApplies(context,
     * 1) followed by getGdprApplies gives "1".
     */
    public static void setCmpSdkId(Context context, int value) {
        setPreference(KEY_CMP_SDK_ID, context, value);
    }
    public static void setCmpSdkVersion(Context context, int value) {
        setPreference(cmpSdkVersion, context, value);
    }
    public static void setGdprApplies(Context context, int value) {
        setPreference(gdprApplies, context, value);
    }
    public static void setPublisherCc(Context context, String value) {
        setPreference(publisherCc, context, value);
    }
    /**
     * The string setters store the value as given, with no format check, and passing null to
     * putString removes the key, so the matching getter then returns "".
     */
    public static void setPublisherConsent(Context context, String value) { setPreference(publisherConsent, context, value);}
    public static void setPublisherCustomPurposesConsents(Context context, String value) {setPreference(publisherCustomPurposesConsents, context, value);}
    public static void setPublisherCustomPurposesLegitimateInterests(Context context, String value) {setPreference(publisherCustomPurposesLegitimateInterests, context, value);}
    public static void setPublisherLegitimateInterests(Context context, String value) {setPreference(publisherLegitimateInterests, context, value);}
    public static void setPublisherRestrictions(Context context, String value) {setPreference(publisherRestrictions, context, value);}
    public static void setPurposeConsents(Context context, String value) {setPreference(purposeConsents, context, value);}
    public static void setPurposeLegitimateInterests(Context context, String value) {setPreference(purposeLegitimateInterests, context, value);}
    public static void setPurposeOneTreatment(Context context, int value) {setPreference(purposeOneTreatment, context, value);}
    public static void setSpecialFeaturesOptIns(Context context, String value) {setPreference(specialFeaturesOptIns, context, value);}
    public static void setTcString(Context context, String value) {setPreference(tcString, context, value);}
    public static void setPolicyVersion(Context context, int value) {setPreference(policyVersion, context, value);}
    public static void setUseNonStandardStacks(Context context, int value) {setPreference(useNonStandardStacks, context, value);}
    public static void setVendorConsents(Context context, String value) {setPreference(vendorConsents, context, value);}
    public static void setVendorLegitimateInterests(Context context, String value) {setPreference(vendorLegitimateInterests, context, value);}

    // Reads a value as a string; int values are read through the fallback, and a missing int (404) gives "".
    private static String readPreference(String key, Context context) {
        String result;
        try {
            // A missing key returns the default "" here without throwing, so the int fallback runs
            // only when the key holds a value that is not a string.
            result = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
        } catch (Exception e) {
            try {
                // 404 marks an absent int, so a key holding the int 404, or the string "404", also
                // ends up as "".
                result = String.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 404));
            } catch (Exception ignored) {
                // Reached when the key holds another type, such as a boolean, long or float, which
                // makes getInt throw as well.
                result = null;
            }
        }
        // Both null and the 404 marker become "", so callers cannot tell an unset key from an
        // unreadable one; a stored int 2 returns "2".
        return  result != null && !result.equals("404") ? result : "";
    }
    /**
     * All getters go through readPreference, so int-backed keys such as the CMP SDK id come back
     * as decimal text.
     */
    public static String getCmpSdkId(Context context) { return readPreference(KEY_CMP_SDK_ID, context); }
    public static String getCmpSdkVersion(Context context) {
        return readPreference(cmpSdkVersion, context);
    }
    public static String getGdprApplies(Context context) {
        return readPreference(gdprApplies, context);
    }
    public static String getPublisherCc(Context context) {
        return readPreference(publisherCc, context);
    }
    public static String getPublisherConsent(Context context) {return readPreference(publisherConsent, context);}
    public static String getPublisherCustomPurposesConsents(Context context) {return readPreference(publisherCustomPurposesConsents, context);}
    public static String getPublisherCustomPurposesLegitimateInterests(Context context) { return readPreference(publisherCustomPurposesLegitimateInterests, context); }
    public static String getPublisherLegitimateInterests(Context context) {return readPreference(publisherLegitimateInterests, context);}
    public static String getPublisherRestrictions(Context context) {return readPreference(publisherRestrictions, context);}
    public static String getPurposeConsents(Context context) {return readPreference(purposeConsents, context);}
    public static String getPurposeLegitimateInterests(Context context) {return readPreference(purposeLegitimateInterests, context);}
    public static String getPurposeOneTreatment(Context context) {return readPreference(purposeOneTreatment, context);}
    public static String getSpecialFeaturesOptIns(Context context) {return readPreference(specialFeaturesOptIns, context);}
    public static String getTcString(Context context) {return readPreference(tcString, context);}
    public static String getPolicyVersion(Context context) {return readPreference(policyVersion, context);}
    public static String getUseNonStandardStacks(Context context) {return readPreference(useNonStandardStacks, context);}
    public static String getVendorConsents(Context context) {return readPreference(vendorConsents, context);}
    public static String getVendorLegitimateInterests(Context context) {return readPreference(vendorLegitimateInterests, context);}


}
