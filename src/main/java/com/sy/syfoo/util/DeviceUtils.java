package com.sy.syfoo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sy.syfoo.base.App;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备信息：屏幕、系统、语言、国家、安装时间等
 */
public class DeviceUtils {

    private static final String KEY_FIRST_INSTALL_TIME = "FIRST_INSTALL_TIME";
    private static final String KEY_SERVER_INSTALL_TIME = "SERVER_INSTALL_TIME";

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        return dm;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 分辨率 宽x高
     */
    public static String getResolution(Context context) {
        return getScreenWidth(context) + "x" + getScreenHeight(context);
    }

    /**
     * 设备类型：平板 pad，手机 phone
     */
    public static String getScreenSizeType(Context context) {
        int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "pad" : "phone";
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getImeil(Context context) {
        return getAndroidId(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getChannel(Context context) {
        return (String) SettingsStore.get(context, "CHANNEL_NAME", "");
    }

    private static TelephonyManager getTelephony() {
        return (TelephonyManager) App.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean isSimReady() {
        TelephonyManager tm = getTelephony();
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Sim卡运营商(MCC+MNC)
     */
    public static String getNetworkPrefix(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return "";
        }
        String operator = tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    /**
     * 系统语言，如 en_US
     */
    public static String getLocaleString() {
        return Locale.getDefault().toString();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 语言代码，如 en-US
     */
    public static String getLanguageCode() {
        Locale locale = Locale.getDefault();
        if (TextUtils.isEmpty(locale.getCountry())) {
            return locale.getLanguage();
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static String getCountry2() {
        return Locale.getDefault().getCountry();
    }

    /**
     * 国家：接口返回的 ip 国家优先，其次 Sim 卡国家，最后系统国家
     */
    public static String getConfigCountry(Context context) {
        String country = PrefUtil.getString(context, "n_ip_2_country", "");
        if (TextUtils.isEmpty(country)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                country = tm.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = getCountry2();
        }
        return country.toUpperCase(Locale.US);
    }

    public static String getInterestChoose() {
        return (String) SettingsStore.get(App.getAppContext(), "INTEREST_CHOOSE", "");
    }

    /**
     * 时区偏移，如 +8 或 -5.5
     */
    public static String getTimeZoneOffset() {
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        float hours = offset / 3600000f;
        String text = hours == (int) hours ? String.valueOf((int) hours) : String.valueOf(hours);
        return hours >= 0 ? "+" + text : text;
    }

    /**
     * 首次启动时间(毫秒)，第一次调用时记录
     */
    public static long getFirstInstallTime() {
        long time = PrefUtil.getLong(App.getAppContext(), KEY_FIRST_INSTALL_TIME, 0L);
        if (time <= 0) {
            time = System.currentTimeMillis();
            PrefUtil.putLong(App.getAppContext(), KEY_FIRST_INSTALL_TIME, time);
        }
        return time;
    }

    public static long getInstallTimeSeconds() {
        return getFirstInstallTime() / 1000;
    }

    /**
     * 服务端记录的安装时间，没有时用本地首次启动时间(秒)
     */
    public static long getServerInstallTime() {
        long time = PrefUtil.getLong(App.getAppContext(), KEY_SERVER_INSTALL_TIME, 0L);
        return time > 0 ? time : getInstallTimeSeconds();
    }

    public static boolean isLoggedIn() {
        return App.appUtils != null && App.appUtils.getBoolean("IS_LOGIN", false);
    }

    public static String getLoginUserId() {
        return PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");
    }

    public static void openUrlInBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
