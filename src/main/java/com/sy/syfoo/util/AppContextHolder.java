package com.sy.syfoo.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sy.syfoo.base.App;
import com.sy.syfoo.c.control.settings.AdConfig;

import java.util.Date;
import java.util.Locale;

/**
 * 全局 Context 及资源、尺寸、键盘等常用工具
 */
public class AppContextHolder {

    public static Context getContext() {
        return App.getAppContext();
    }

    public static Context getAppContext() {
        return App.getAppContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getAppString(int resId) {
        return getString(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static int getInteger(int resId) {
        return getResources().getInteger(resId);
    }

    public static String formatString(String format, String arg) {
        if (format == null) {
            return arg;
        }
        return String.format(Locale.getDefault(), format, arg);
    }

    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024f / 1024f / 1024f);
    }

    public static String formatSpeed(long speed) {
        return formatSize(speed);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(int dpValue, Context context) {
        return dip2px(context, dpValue);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 免广告：已订阅、邀请好友已解锁、激励视频免广告时段内
     */
    public static boolean shouldSkipAd(Context context) {
        if (context == null) {
            return true;
        }
        if (AdConfig.getInstance().isSubscribed()) {
            return true;
        }
        if (PrefUtil.getBoolean(context, "INVITE_FRIEND_FULL_NEW", false)) {
            return true;
        }
        float adFreeHours = (float) SettingsStore.get(context, "ADTIME_TIME_NEW4", 4.0F);
        long rewardedEndTime = (long) SettingsStore.get(context, "ADTIME_REWARDED_VIDEOS_END_TIME", 0L);
        return rewardedEndTime != 0 && new Date().getTime() - rewardedEndTime < adFreeHours * 1000 * 60 * 60;
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 测量未布局的View(下拉刷新头部等)
     */
    public static void measureView(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    public static class ViewFinder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T findView(View view, int id) {
            return (T) view.findViewById(id);
        }
    }
}
