/*
 * Shows a tab strip over a ViewPager with one ChartListFragment page per sub entry passed in the
 * arguments, and sends chart report events as the user moves between pages. newInstance packs the
 * inputs into a Bundle, onActivityCreated reads them back into fields, and only then calls
 * initTabView, which builds the pages and wires the tabs, the page listener and the two buttons.
 * The fields subId and boardName are shared state: the page listener changes subId, and the report
 * calls and the see-all click read both. The see-all click opens CategoryTabActivity for the
 * current category and sub id, and the close icon behaves like the back key.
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

public class CategoryTabFragment   extends BaseFragment {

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
     * frags and titles are parallel lists, so index i of each describes the same page; initTabView
     * clears and refills both.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Each element becomes one tab; if this is null or empty, no pages or tabs are built.
     */
    private ArrayList<ThemeConfigBean.ConfBean.SubBean> mSubData;
    private ArrayList<HomePageResponse.DataBeanX.DataBean.Movies20Bean> mListData;

    /**
     * subId starts as the requested sub id and then follows the selected page; boardName is set
     * only when a tab matches the requested sub id, otherwise it stays null.
     */
    private String subId, boardName;
    private String categoryId;
    private String movieId, title;
    private int source, movieType;

    /**
     * Hides the loading frame first, because all data already came in the arguments and nothing is
     * fetched here.
     */
    private void initTabView() {
        fl_loading.setVisibility(View.GONE);

        if (mSubData != null && mSubData.size() > 0) {
            titles.clear();
            frags.clear();
            // -1 means no tab matched subId, so the pager keeps its default first page and
            // boardName is not set.
            int selectedPosition = -1;
            for (int i = 0; i < mSubData.size(); i++) {
                titles.add(mSubData.get(i).getTitle());

                // The tab matching the requested sub id receives the already loaded list
                if (TextUtils.equals(subId, mSubData.get(i).getSid())) {
                    // Only the matching tab receives the preloaded list; the flag is true here
                    // and, for other tabs, only at index 0. Example: subs A, B, C with subId "B"
                    // gives A (true, null), B (true, list), C (false, null).
                    frags.add(ChartListFragment.newInstance(mSubData.get(i).getTitle(), categoryId, mSubData.get(i).getSid(), true, mListData, 0));
                    selectedPosition = i;
                } else {
                    frags.add(ChartListFragment.newInstance(mSubData.get(i).getTitle(), categoryId, mSubData.get(i).getSid(), i == 0, null, 0));
                }
            }
            FragmentTitlePagerAdapter pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), frags, titles);

            for (int i = 0; i < titles.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
            }
            mViewPager.setAdapter(pagerAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            // A limit equal to the page count keeps every created page alive instead of destroying
            // off-screen ones.
            mViewPager.setOffscreenPageLimit(mSubData.size());
            if (selectedPosition != -1) {
              this.  boardName = mSubData.get(selectedPosition).getTitle();
                // Runs after setAdapter, so the index refers to a page the adapter already holds.
                mViewPager.setCurrentItem(selectedPosition);
            }

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    pointShowSh();
                    if(mSubData!=null&&mSubData.size()>=i){
                        // Keeping subId on the selected page makes the see-all click open that
                        // page's sub id.
                        subId= mSubData.get(i).getSid();
                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        }
        // These views are shown even when no tabs were built.
        tv_see_all_top.setVisibility(View.VISIBLE);
        iv_tr.setVisibility(View.VISIBLE);
        iv_close_tab.setVisibility(View.VISIBLE);

        tv_see_all_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends report code 44 with the current boardName and subId, then opens
                // CategoryTabActivity with "2", the category id and the current sub id.
                ReportHelper.reportChartEvent(movieId, title, source, 44,
                        "", "", movieType, 0, "", "1", boardName, subId);
                CategoryTabActivity.startActivity(getActivity(),"2",  categoryId, subId);

            }
        });

        iv_close_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so the back press is
                // skipped then.
                if(getActivity()!=null){
                    getActivity().onBackPressed();
                }

            }
        });
    }

    /**
     * The keys "g1" and "g2" hold mainId and subId and must match the keys read in
     * onActivityCreated; both lists are stored as Serializable.
     */
    public static CategoryTabFragment newInstance(String movieId, String title, int pageSource, int movieType,
                                                  String mainId, String subId, ArrayList<HomePageResponse.DataBeanX.
            DataBean.Movies20Bean> mListData, ArrayList<ThemeConfigBean.ConfBean.SubBean> subData) {
        Bundle bundle = new Bundle();
        bundle.putString("g1", mainId);
        bundle.putString("g2", subId);
        bundle.putString("movieId",movieId);
        bundle.putString("title",title);
        bundle.putInt("source",pageSource);
        bundle.putInt("movieType",movieType);
        bundle.putSerializable("listData",mListData);
        bundle.putSerializable("subData",subData);
        CategoryTabFragment fragment = new CategoryTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments the fields stay null or zero, initTabView builds no tabs and only
        // shows the buttons.
        if(getArguments()!=null) {
            movieId = getArguments().getString("movieId");
            title= getArguments().getString("title");
            source = getArguments().getInt("source");
            movieType = getArguments().getInt("movieType");
            categoryId =  getArguments().getString("g1");
            subId = getArguments().getString("g2");
            // Unchecked cast that depends on newInstance having stored these exact list types
            // under these keys.
            mListData = (ArrayList<HomePageResponse.DataBeanX.
                    DataBean.Movies20Bean>) getArguments().getSerializable("listData");
            mSubData = (ArrayList<ThemeConfigBean.ConfBean.SubBean>) getArguments().getSerializable("subData");
        }
        initTabView();

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound by the @BindView fields, or binding fails.
        return R.layout.q16sensitive_password;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setViewText() {
        // The label text comes from LocaleTextManager by index 238.
        tv_see_all_top.setText(LocaleTextManager.getInstance().getStringByIndex(238));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, a report with code 42 is sent.
        if (isVisibleToUser) {
            pointShowSh();
        }
    }

    /**
     * Report code 42 carries the current subId and boardName, so its content depends on which page
     * was last selected.
     */
    private  void pointShowSh() {
        ReportHelper.reportChartEvent(movieId, title, source, 42, "", "",
                 movieType, 0, "", "1", boardName,subId);

    }

}
