package com.sy.syfoo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.util.AppNavigator;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    private static final long SPLASH_DELAY = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String pageName() {
        return "SplashActivity";
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openMain();
            }
        }, SPLASH_DELAY);
    }

    private void openMain() {
        if (isFinishing()) {
            return;
        }
        AppNavigator.openMainFromSplash(this);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
