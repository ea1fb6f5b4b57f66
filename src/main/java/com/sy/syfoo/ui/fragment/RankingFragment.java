package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.data.bean.ThemeConfigBean;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.adapter.FragmentTitlePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的排行榜 tab：每个一级分类一个 tab，里面是它的二级图表
 */
public class RankingFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FrameLayout fl_loading;
    private LinearLayout ly_progress;
    private Button btn_retry;

    private boolean load = false;
    private boolean viewCreated = false;
    private boolean forceLoad;
    private String tabName;
    private String source;  //0--电影 1--电视剧

    public static RankingFragment newInstance(boolean forceLoad, String tabName, String source) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("forceLoad", forceLoad);
        bundle.putString("tabName", tabName);
        bundle.putString("source", source);
        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q16sensitive_password;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean("forceLoad");
            tabName = getArguments().getString("tabName");
            source = getArguments().getString("source");
        }
        View view = getView();
        mTabLayout = view.findViewById(R.id.ddja);
        mViewPager = view.findViewById(R.id.dDoN);
        fl_loading = view.findViewById(R.id.dbJr);
        ly_progress = view.findViewById(R.id.dbsu);
        btn_retry = view.findViewById(R.id.dCye);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        if (forceLoad) {
            loadData();
        }
    }

    private void loadData() {
        load = true;
        forceLoad = false;
        fl_loading.setVisibility(View.VISIBLE);
        ly_progress.setVisibility(View.VISIBLE);
        btn_retry.setVisibility(View.GONE);
        ApiClient.getMtCharts("", "", new ResultCallback() {
            @Override
            public void onSuccess(int code, String body) {
                if (!isAdded()) {
                    return;
                }
                ThemeConfigBean themeConfig = JsonUtils.parseObject(body, ThemeConfigBean.class);
                if (themeConfig == null || themeConfig.getConf() == null || themeConfig.getConf().size() <= 0) {
                    showRetry();
                    return;
                }
                initTabView(themeConfig);
            }

            @Override
            public void onFailure(int code, String body) {
                if (isAdded()) {
                    showRetry();
                }
            }
        });
    }

    private void showRetry() {
        load = false;
        ly_progress.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
    }

    private void initTabView(ThemeConfigBean themeConfig) {
        fl_loading.setVisibility(View.GONE);
        List<ThemeConfigBean.ConfBean> conf = themeConfig.getConf();
        ArrayList<Fragment> frags = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < conf.size(); i++) {
            ThemeConfigBean.ConfBean bean = conf.get(i);
            titles.add(bean.getTitle());
            // 第一个分类直接带上已加载的列表
            frags.add(ChartTabFragment.newInstance(source, tabName, bean.getId(), null, i == 0,
                    i == 0 ? themeConfig.getData() : null, bean.getSub()));
        }
        mViewPager.setAdapter(new FragmentTitlePagerAdapter(getChildFragmentManager(), frags, titles));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(conf.size());
    }
}
