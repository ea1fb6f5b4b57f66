package com.sy.syfoo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.bean.TabsConfig;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.PrefUtil;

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
        if (TextUtils.isEmpty(PrefUtil.getString(this, "IDFA", ""))) {
            PrefUtil.putString(this, "IDFA", DeviceUtils.getAndroidId(this));
        }
        loadConfig();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openMain();
            }
        }, SPLASH_DELAY);
    }

    /**
     * 拉取配置：解析正则(tab9)、二级页广告ID与广告配置组、地区(下载页热门推荐按地区取)
     */
    private void loadConfig() {
        ApiClient.getConfig(new ResultCallback() {
            @Override
            public void onSuccess(int status, String result) {
                TabsConfig config = JsonUtils.parseObject(result, TabsConfig.class);
                if (config == null || config.data == null) {
                    return;
                }
                AdConfig adConfig = AdConfig.getInstance();
                adConfig.setTab9(config.data.tab9);
                adConfig.downloadAdId = config.data.download_ad_id;
                adConfig.movieAdId = config.data.movie_ad_id;
                adConfig.placementId = config.data.placement_id;
                PrefUtil.putString(SplashActivity.this, "n_region", config.data.region);
            }

            @Override
            public void onFailure(int status, String expMsg) {
            }
        });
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
