package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.personal.UserDataCache;
import com.sy.syfoo.ui.adapter.FragmentTitlePagerAdapter;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class MainTabFragment extends BaseFragment {

    @BindView(R.id.ddja)
    TabLayout mTabLayout;
    @BindView(R.id.dDoN)
    ViewPager mViewPager;
    @BindView(R.id.dGyN)
    ImageView iv_message;
    @BindView(R.id.dAOC)
    ImageView iv_setting;
    @BindView(R.id.dBXR)
    View view_div;
    @BindView(R.id.dEzr)
    TextView tv_message_size;
    @BindView(R.id.dAkY)
    LinearLayout banner_container;

    ArrayList<Fragment> frags = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.f10public_liked;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {

    }

    private void initview() {
        frags.clear();
        titles.clear();
        ContentFragment contentListFragment = new ContentFragment();
        frags.add(contentListFragment);
        titles.add(LocaleTextManager.getInstance().getStringByIndex(9));
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), frags, titles);

        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(titles.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    ReportHelper.reportCodeShow(43);
                } else {
                    ReportHelper.reportCodeShow(44);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportHelper.reportCountShow(UserDataCache.isLoggedIn() ? 2 : 1, 21);
                AppNavigator.openWelcomePage(getActivity());
                tv_message_size.setVisibility(View.GONE);
                ReportHelper.reportCodeShow(41);
            }
        });
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ReportHelper.reportCodeShow(42);

                AppNavigator.openSettingsPage(getActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.getInstance().showHomeBanner(banner_container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview();
    }
    public void setMessageVis(int msgcount) {
        // set Message vis
        tv_message_size.setVisibility(View.VISIBLE);
        tv_message_size.setText(msgcount+"");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BannerAdManager.getInstance().showHomeBanner(banner_container);
            ReportHelper.reportSimpleShow();
        }
    }
}
