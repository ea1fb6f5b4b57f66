/*
 * Shows a tab strip and a view pager with one chart list page for each sub-entry passed in the
 * arguments. onActivityCreated reads the arguments and builds the tabs straight away when
 * forceLoad is true. Otherwise lazyLoad builds them later, once the view exists, and the load flag
 * stops a second build. The selected sub id and chart name are kept in fields, updated on every
 * page change, and sent to ReportHelper both for tab switches and for the first display.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.sy.syfoo.data.bean.ThemeConfigBean;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.ui.activity.CategoryTabActivity;
import com.sy.syfoo.ui.adapter.FragmentTitlePagerAdapter;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class ChartTabFragment extends BaseFragment {
    @BindView(R.id.ddja)
    TabLayout mTabLayout;

    @BindView(R.id.dDoN)
    ViewPager mViewPager;

    @BindView(R.id.dbJr)
    FrameLayout fl_loading;

    @BindView(R.id.dbsu)
    LinearLayout ly_progress;

    @BindView(R.id.dCye)
    Button btn_retry;

    @BindView(R.id.dhFX)
    TextView tv_see_all_top;

    @BindView(R.id.dEME)
    ImageView iv_tr;

    @BindView(R.id.dBYx)
    ImageView iv_close_tab;

    /**
     * Parallel lists: entry i holds the page and title for mSubData entry i, and initTabView
     * clears and refills both together so their indexes stay aligned.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Set true by initTabView so lazyLoad never builds the tabs a second time.
     */
    private boolean load = false;

    private String categoryId;      //分类id
    private String subId;           //子分类id
    /**
     * Read from the arguments; when true, onActivityCreated builds the tabs at once instead of
     * waiting for lazyLoad, and initTabView resets it to false.
     */
    private boolean forceLoad;

    /**
     * Preloaded rows that are handed only to the page whose sid equals subId; every other page
     * gets null.
     */
    private ArrayList<HomePageResponse.DataBeanX.DataBean.Movies20Bean> mListData;
    private ArrayList<ThemeConfigBean.ConfBean.SubBean> mSubData;           //二级tab列表

    private String source;          //来源
    private String tabName;         //当前tab名字
    private String chartName;       //图表名字
    /**
     * Set in onActivityCreated so lazyLoad does not touch bound views or unread arguments before
     * that point.
     */
    private boolean viewCreated = false;

    /**
     * Builds the pages, tabs and listeners from mSubData, selects the page matching subId and
     * reports the chart show event. It must run after the arguments are read in onActivityCreated,
     * because it depends on them.
     */
    private void initTabView() {
        load = true;
        forceLoad = false;
        fl_loading.setVisibility(View.GONE);

        // With a null or empty sub list no pages are built, but the loading overlay is still
        // hidden, the close button is still wired and the show event may still be reported.
        if (mSubData != null && mSubData.size() > 0) {
            titles.clear();
            frags.clear();
            int index = 0;
            for (int i = 0; i < mSubData.size(); i++) {
                titles.add(mSubData.get(i).getTitle());
                // Example: with subId "b" and sids a, b, c, index becomes 1 and page b gets
                // mListData with the true flag. Page a gets the true flag only because i is 0,
                // with null data, and page c gets false. If no sid matches, index stays 0.
                if (TextUtils.equals(subId, mSubData.get(i).getSid())) {
                    index = i;
                    frags.add(ChartListFragment.newInstance(mSubData.get(i).getTitle(), categoryId, mSubData.get(i).getSid(), true, mListData, 1));
                } else {
                    frags.add(ChartListFragment.newInstance(mSubData.get(i).getTitle(), categoryId, mSubData.get(i).getSid(), i == 0, null, 1));
                }
            }
            FragmentTitlePagerAdapter mAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), frags, titles);
            for (int i = 0; i < titles.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
            }
            mViewPager.setAdapter(mAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            // The limit equals the page count, so each created chart page stays alive while the
            // user switches tabs; with 4 sub entries, all 4 are kept.
            mViewPager.setOffscreenPageLimit(mSubData.size());
            // These are set to the selected entry before pointShowSh runs at the end of this
            // method. When no sid matched, subId becomes the first entry's sid.
            chartName = mSubData.get(index).getTitle();
            subId = mSubData.get(index).getSid();
            mViewPager.setCurrentItem(index);
            //tab切换监听
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // On each page change the tracked sub id and chart name follow the new page,
                    // and a tab click event of type "2" is reported together with the static tabId
                    // and tabName of CategoryTabActivity.
                    if (mSubData != null && mSubData.size() >= position) {
                        subId = mSubData.get(position).getSid();
                        chartName = mSubData.get(position).getTitle();
                        //图表切换埋点
                        ReportHelper.reportTabClick("2", CategoryTabActivity.tabId, CategoryTabActivity.tabName, subId, chartName, "");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        tv_see_all_top.setVisibility(View.GONE);
        iv_close_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment is detached, when getActivity returns
                // null.
                if(getActivity()!=null){
                    getActivity().onBackPressed();
                }
            }
        });
        // The show event is reported only when the host activity's getId1 equals this fragment's
        // categoryId. If the cast or the call throws, for example under a different host activity,
        // the event is reported anyway.
        try {
            if (TextUtils.equals(((CategoryTabActivity) getActivity()).getId1(),categoryId)){
                //图表展示埋点
                pointShowSh();
            }
        }catch (Exception e){
            //图表展示埋点
            pointShowSh();
        }
    }

    /**
     * 创建标题分类
     *
     * @param source     来源
     * @param tabName    tab名称
     * @param categoryId 分类id
     * @param subId      默认选中图表id
     */
    public static ChartTabFragment newInstance(String source, String tabName, String categoryId, String subId, boolean forceLoad,
                                          ArrayList<HomePageResponse.DataBeanX.DataBean.Movies20Bean> mData, ArrayList<ThemeConfigBean.ConfBean.SubBean> subData) {
        // Keys "g1" and "g2" carry the category id and the selected sub id and are read back under
        // the same names in onActivityCreated. Both lists go in as Serializable, so their elements
        // must be serializable too.
        Bundle bundle = new Bundle();
        bundle.putString("g1", categoryId);
        bundle.putString("g2", subId);
        bundle.putString("source", source);
        bundle.putString("tabName", tabName);
        bundle.putBoolean("forceLoad", forceLoad);

        bundle.putSerializable("listData", mData);
        bundle.putSerializable("subData", subData);

        ChartTabFragment fragment = new ChartTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * 图表展示
     */
    private void pointShowSh() {
        // Sends the current field values, so it reflects whichever chart initTabView or
        // onPageSelected selected last.
        ReportHelper.reportChartShow(source, categoryId, tabName, subId, chartName);
    }

    @Override
    protected void lazyLoad() {
        // Both conditions are needed: the view and arguments must be ready, and the tabs must not
        // already be built.
        if (viewCreated && !load) {
            initTabView();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        if (getArguments() != null) {
            categoryId = getArguments().getString("g1");
            subId = getArguments().getString("g2");
            source = getArguments().getString("source");
            tabName = getArguments().getString("tabName");
            forceLoad = getArguments().getBoolean("forceLoad");
            // Unchecked casts; a missing key leaves the field null, which initTabView treats as no
            // pages for mSubData.
            mListData = (ArrayList<HomePageResponse.DataBeanX.DataBean.Movies20Bean>) getArguments().getSerializable("listData");
            mSubData = (ArrayList<ThemeConfigBean.ConfBean.SubBean>) getArguments().getSerializable("subData");
        }
        if (forceLoad) {
            initTabView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q16sensitive_password;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setViewText() {
        // The label text is looked up by index in LocaleTextManager, though initTabView hides this
        // view.
        tv_see_all_top.setText(LocaleTextManager.getInstance().getStringByIndex(238));
    }
}
