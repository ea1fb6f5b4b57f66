package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.ui.fragment.BrowserFragment;
import com.sy.syfoo.util.AppContextHolder;

/**
 * 内置浏览器：承载BrowserFragment，打开baseUrl或分享进来的文字里的第一个网址
 */
public class BrowserActivity extends BaseActivity {

    @BindView(R.id.ly_header_all)
    public LinearLayout ly_header_all;
    @BindView(R.id.ddoC)
    public TextView tv_title;
    @BindView(R.id.dcgP)
    ImageView iv_back;

    private BrowserFragment browserFragment;

    public static void startMyActivity(Context context, String baseUrl, String title, String source) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("baseUrl", baseUrl);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected String pageName() {
        return "Browser";
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        tv_title.setText(TextUtils.isEmpty(title) ? AppContextHolder.getString(R.string.app_name) : title);
        iv_back.setOnClickListener(v -> onBackPressed());

        browserFragment = (BrowserFragment) getSupportFragmentManager().findFragmentById(R.id.fl_browser);
        if (browserFragment == null) {
            browserFragment = BrowserFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_browser, browserFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (browserFragment != null && browserFragment.isAdded()) {
            browserFragment.setWebviewonResume();
        }
    }

    @Override
    public void onBackPressed() {
        if (browserFragment != null && browserFragment.isAdded()) {
            //网页可以后退时先后退，否则关闭页面
            browserFragment.getCanGoBack();
        } else {
            super.onBackPressed();
        }
    }
}
