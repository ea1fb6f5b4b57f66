package com.sy.syfoo.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.sy.syfoo.util.LocaleTextManager;

import org.xutils.x;

public class App extends Application {

    private static App instance;
    public static Context context;
    /**
     * 当前处于前台的Activity
     */
    public static Activity currentActivity;
    public static SharedPreferences appUtils;

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        x.Ext.init(this);
        FirebaseApp.initializeApp(this);
        appUtils = getSharedPreferences("app_config", Context.MODE_PRIVATE);
        // 载入界面文案(首次创建时读取，缺文件时写入随包的英文文案)
        LocaleTextManager.getInstance();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }
}
