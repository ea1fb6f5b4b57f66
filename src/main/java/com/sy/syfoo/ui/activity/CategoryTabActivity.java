package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.data.bean.ThemeConfigBean;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.adapter.FragmentTitlePagerAdapter;
import com.sy.syfoo.ui.fragment.ChartTabFragment;
import com.sy.syfoo.util.LocaleTextManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜：一级分类做 tab，每个 tab 里是该分类的二级图表
 */
public class CategoryTabActivity extends BaseActivity {

    public static String tabId;     //当前分类id
    public static String tabName;   //当前分类名字

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FrameLayout fl_loading;
    private LinearLayout ly_progress;
    private Button btn_retry;

    private String source;  //来源 1--首页 2--查看全部
    private String id1;     //选中的分类id
    private String id2;     //选中的图表id

    public static void startActivity(Context context, String source, String g1, String g2) {
        Intent intent = new Intent(context, CategoryTabActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("g1", g1);
        intent.putExtra("g2", g2);
        context.startActivity(intent);
    }

    public String getId1() {
        return id1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_tab;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getStringExtra("source");
        id1 = getIntent().getStringExtra("g1");
        id2 = getIntent().getStringExtra("g2");
        initView();
        loadData();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.dEcc);
        TextView tv_title = findViewById(R.id.ddoC);
        mTabLayout = findViewById(R.id.ddja);
        mViewPager = findViewById(R.id.dDoN);
        fl_loading = findViewById(R.id.dbJr);
        ly_progress = findViewById(R.id.dbsu);
        btn_retry = findViewById(R.id.dCye);
        tv_title.setText(LocaleTextManager.getInstance().getStringByIndex(706));
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void loadData() {
        fl_loading.setVisibility(View.VISIBLE);
        ly_progress.setVisibility(View.VISIBLE);
        btn_retry.setVisibility(View.GONE);
        ApiClient.getMtCharts(TextUtils.isEmpty(id1) ? "" : id1, TextUtils.isEmpty(id2) ? "" : id2, new ResultCallback() {
            @Override
            public void onSuccess(int code, String body) {
                ThemeConfigBean themeConfig = JsonUtils.parseObject(body, ThemeConfigBean.class);
                if (themeConfig == null || themeConfig.getConf() == null || themeConfig.getConf().size() <= 0) {
                    showRetry();
                    return;
                }
                initTabView(themeConfig);
            }

            @Override
            public void onFailure(int code, String body) {
                showRetry();
            }
        });
    }

    private void showRetry() {
        fl_loading.setVisibility(View.VISIBLE);
        ly_progress.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
    }

    private void initTabView(ThemeConfigBean themeConfig) {
        fl_loading.setVisibility(View.GONE);
        final List<ThemeConfigBean.ConfBean> conf = themeConfig.getConf();
        ArrayList<Fragment> frags = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < conf.size(); i++) {
            if (TextUtils.equals(conf.get(i).getId(), id1)) {
                index = i;
            }
        }
        for (int i = 0; i < conf.size(); i++) {
            ThemeConfigBean.ConfBean bean = conf.get(i);
            titles.add(bean.getTitle());
            // 选中的分类直接带上已加载的列表
            frags.add(ChartTabFragment.newInstance(source, bean.getTitle(), bean.getId(), i == index ? id2 : null, i == index,
                    i == index ? themeConfig.getData() : null, bean.getSub()));
        }
        id1 = conf.get(index).getId();
        tabId = id1;
        tabName = conf.get(index).getTitle();

        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), frags, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(conf.size());
        mViewPager.setCurrentItem(index);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabId = conf.get(position).getId();
                tabName = conf.get(position).getTitle();
            }
        });
    }
}
