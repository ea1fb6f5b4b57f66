package com.sy.syfoo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.sy.syfoo.base.App;

import java.util.Locale;

/**
 * 应用语言及版本、设备等展示文案
 */
public class LanguageUtils {

    private static final String KEY_APP_LANGUAGE = "APP_LANGUAGE";
    /**
     * 可选语言(语言代码)
     */
    private static final String[] LANGUAGE_CODES = {"en", "es", "pt", "fr", "de", "it", "ru", "ar", "hi", "id", "th", "vi", "tr"};

    /**
     * 用户选择的语言，未选择时为系统语言
     */
    public static String getLanguage() {
        String chosen = PrefUtil.getString(App.getAppContext(), KEY_APP_LANGUAGE, "");
        if (!TextUtils.isEmpty(chosen)) {
            return chosen;
        }
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguage(Context context) {
        String chosen = PrefUtil.getString(context, KEY_APP_LANGUAGE, "");
        if (!TextUtils.isEmpty(chosen)) {
            return chosen;
        }
        Configuration config = context.getResources().getConfiguration();
        Locale locale = config.getLocales().isEmpty() ? Locale.getDefault() : config.getLocales().get(0);
        return locale.getLanguage();
    }

    /**
     * 文案文件、字幕匹配用的语言代码
     */
    public static String getLanguageCode() {
        return getLanguage();
    }

    public static String getLanguageTag(Context context) {
        return getLanguage(context);
    }

    /**
     * 当前语言的本地名称，如 English、Español
     */
    public static String getLanguageName(Context context) {
        Locale locale = new Locale(getLanguage(context));
        String name = locale.getDisplayLanguage(locale);
        if (TextUtils.isEmpty(name)) {
            return locale.getLanguage();
        }
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    public static void showLanguageDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String current = getLanguage(activity);
        String[] names = new String[LANGUAGE_CODES.length];
        int checked = -1;
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            Locale locale = new Locale(LANGUAGE_CODES[i]);
            names[i] = locale.getDisplayLanguage(locale);
            if (LANGUAGE_CODES[i].equals(current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String code = LANGUAGE_CODES[which];
                        if (code.equals(current)) {
                            return;
                        }
                        PrefUtil.putString(activity, KEY_APP_LANGUAGE, code);
                        LocaleTextManager.getInstance().load();
                        activity.recreate();
                    }
                })
                .show();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static String getVersionName(Context context) {
        return DeviceUtils.getVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return DeviceUtils.getVersionName(context);
    }

    public static String getVersionText(Context context) {
        return "V" + getVersionName(context);
    }

    public static String getDeviceNo(Context context) {
        return DeviceUtils.getAndroidId(context);
    }

    public static String getResolution(Context context) {
        return DeviceUtils.getResolution(context);
    }

    /**
     * 设备信息文案：机型 + 设备号，用户反馈时用
     */
    public static String getDeviceText(Context context) {
        return DeviceUtils.getModel() + "  ID: " + getDeviceNo(context);
    }

    public static String getRemoveAdText(Context context) {
        return getDeviceText(context);
    }

    public static String getRemoveAdDevText(Context context) {
        return getDeviceText(context);
    }

    /**
     * 下载栏标题
     */
    public static String getDownloadTitle(Context context) {
        return LocaleTextManager.getInstance().getString("download_title");
    }
}
