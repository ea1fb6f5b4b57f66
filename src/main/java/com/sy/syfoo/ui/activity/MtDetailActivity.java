package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.ui.fragment.RemoveAdsFragment;
import com.sy.syfoo.util.AppContextHolder;

/**
 * 去广告(订阅 / 邀请好友 / 看视频)
 */
public class MtDetailActivity extends BaseActivity {

    private static final String KEY_SOURCE = "mSource";
    private static final String KEY_MT_ID = "mtID";

    public static void startActivity(Context context, int source) {
        Intent intent = new Intent(context, MtDetailActivity.class);
        intent.putExtra(KEY_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(pageName());
        if (savedInstanceState == null) {
            int source = getIntent().getIntExtra(KEY_SOURCE, 1);
            String mtID = getIntent().getStringExtra(KEY_MT_ID);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.dcwq, RemoveAdsFragment.newInstance(source, mtID))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v10succeed_real;
    }

    @Override
    protected String pageName() {
        return AppContextHolder.getString(R.string.remove_ads_title);
    }

    @Override
    protected void setViewText() {
    }
}
