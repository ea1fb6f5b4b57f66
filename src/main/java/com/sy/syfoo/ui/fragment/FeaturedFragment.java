/*
 * Builds a tabbed home screen from a server tab list. loadData requests the tab configuration
 * through ApiClient.getMTab. On success, dealWithPageData stores per-page defaults from the raw
 * JSON, and initTabView creates a child fragment for each tab entry in a ViewPager linked to the
 * TabLayout; showPlayGuide and showGuideDialog may then open dialogs. Loading starts at once in
 * onActivityCreated when the forceLoad argument is set, or later from lazyLoad once the view
 * exists and no load has begun. Page changes update the tab selection, AppStorage.currentPath, the
 * reported status flag and the tab and toolbar colours.
 */
package com.sy.syfoo.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.ads.InterstitialAdManager;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.data.bean.MovieScreenResponse;
import com.sy.syfoo.data.bean.FlexHomeResponse;
import com.sy.syfoo.data.bean.PlaylistDetailResponse;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.event.SearchHotWordEvent;
import com.sy.syfoo.ui.activity.MtDetailActivity;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.ui.adapter.FragmentTitlePagerAdapter;
import com.sy.syfoo.ui.dialogs.RemoveAdDialog;
import com.sy.syfoo.ui.dialogs.FlexTabDialog;
import com.sy.syfoo.ui.dialogs.InviteFriendDialog;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.RxBus;

import java.util.ArrayList;
import java.util.List;

public class FeaturedFragment extends BaseFragment {

    /**
     * Display-type codes, compared as strings against each tab's dp_type and against the page flag
     * in the response, that choose which fragment renders a tab.
     */
    private static final String FEATUREFRAGMENTPAGE = "3";
    private static final String ALLMOVIEPAGE = "1";
    private static final String COLLECTIONSPAGE = "5";
    private static final String STARTPAGE = "6";
    private static final String TRAILERPAGE = "7";
    private static final String COMMONPAGE = "8";
    private static final String COMMONPAGE_F = "9";
    private static final String COMMONPAGE_C = "10";
    private static final String COMMONPAGE_TV = "11";

    /**
     * Views filled by the binding class after inflation; they are null before binding and after
     * unbind.
     */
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
    @BindView(R.id.dePT)
    ImageView iv_show_all_tab;
    /**
     * frags and titles are rebuilt together in initTabView from the same tab list and handed to
     * FragmentTitlePagerAdapter.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<FlexHomeResponse.DataBean.FlexBean> flexBeanList;
    private List<String> titles = new ArrayList<>();

    /**
     * Current header colour: the default R.color.adX, or the selected tab's bgcolor when that tab
     * is of type COMMONPAGE_TV and has a non-empty bgcolor.
     */
    public int mCurrentColor;
    /**
     * Kept in a field so the selection listener can dismiss the dialog that created it.
     */
    private FlexTabDialog tabListDialog;

    /**
     * Configs decoded from the response's data.default_set; searchTagsConfig is passed on to a
     * HomeTabFragment tab.
     */
    HomePageResponse searchTagsConfig;
    MovieScreenResponse allMovieConfig;// allMovies
    PlaylistDetailResponse collectionConfig;// collections

    /**
     * Id sent by pointShowSh; starts at 3, then becomes the selected tab's id parsed as an int, or
     * the position when there is no tab list.
     */
    private int flag = 3;

    /**
     * load marks that a request has begun so lazyLoad won't start another; viewCreated stops
     * lazyLoad from touching views before onActivityCreated; forceLoad comes from the arguments
     * and is cleared by loadData.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    private boolean forceLoad;

    /**
     * The flag travels in the arguments Bundle and is read back in onActivityCreated.
     */
    public static FeaturedFragment newInstance(boolean forceLoad) {
        Bundle args = new Bundle();
        args.putBoolean("forceLoad", forceLoad);
        FeaturedFragment fragment = new FeaturedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.p11nicholas_preferred;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Wires the retry and show-all-tabs buttons; needs bound views and runs just before the first
     * loadData.
     */
    private void initView() {
        mCurrentColor = getResources().getColor(R.color.adX);

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry hides itself and shows the spinner before re-requesting; the failure paths
                // bring the button back.
                btn_retry.setVisibility(View.GONE);
                ly_progress.setVisibility(View.VISIBLE);
                loadData();
            }
        });

        iv_show_all_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the selected tab title before opening the dialog.
                ReportHelper.reportSearchKeyword(getTabFragmentPageName(), "12");
                // The dialog lists flexBeanList, which stays null until a successful load; picking
                // an entry dismisses it and moves the pager to that index, which fires
                // onPageSelected.
                tabListDialog = new FlexTabDialog(getActivity(), flexBeanList, new FlexTabDialog.SelectionListener() {
                    @Override
                    public void onItemSelected(int position) {
                        tabListDialog.dismiss();
                        mViewPager.setCurrentItem(position);
                    }
                });
                tabListDialog.show();
            }
        });
    }


    /**
     * Shows the loading overlay and sends the request; startTime lets each callback report the
     * elapsed milliseconds.
     */
    private void loadData() {
        load = true;
        forceLoad = false;
        fl_loading.setVisibility(View.VISIBLE);
        ly_progress.setVisibility(View.VISIBLE);
        final long startTime = System.currentTimeMillis();
        ApiClient.getMTab(new ResultCallback() {
            @Override
            public void onFailure(int respCode, String errMsg) {
                long cost = System.currentTimeMillis() - startTime;
                // A respCode of -2 is reported with its own code and no message, and every other
                // failure reports errMsg; either way the overlay stays, with the spinner swapped
                // for the retry button.
                if (respCode == -2) {
                    ReportHelper.reportPageView("2", "", "Featured", cost + "");
                } else {
                    ReportHelper.reportPageView("4", errMsg, "Featured", cost + "");
                }
                fl_loading.setVisibility(View.VISIBLE);
                ly_progress.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int respCode, String respJson) {
                long cost = System.currentTimeMillis() - startTime;
                // A body that fails to parse or has no data object is handled like a failure and
                // shows retry, but unlike onFailure it still reaches showGuideDialog.
                final FlexHomeResponse flexHomeResponse = JsonUtils.parseObject(respJson, FlexHomeResponse.class);
                if (flexHomeResponse != null && flexHomeResponse.getData() != null) {
                    fl_loading.setVisibility(View.GONE);

                    // dealWithPageData runs first so searchTagsConfig is set before initTabView
                    // passes it to a HomeTabFragment.
                    dealWithPageData(respJson, flexHomeResponse.getData().getFlag());
                    initTabView(flexHomeResponse.getData().getFlex());
                    showPlayGuide(flexHomeResponse.getData().getType(), flexHomeResponse.getData().getGuide_img(),
                            flexHomeResponse.getData().getId(), flexHomeResponse.getData().getS_id(),
                            flexHomeResponse.getData().getE_id(), cost);
                } else {
                    ReportHelper.reportPageView("3", "", "Featured", cost + "");
                    fl_loading.setVisibility(View.VISIBLE);
                    ly_progress.setVisibility(View.GONE);
                    btn_retry.setVisibility(View.VISIBLE);
                }

                // Runs after both success branches.
                showGuideDialog();
            }
        });
    }


    /**
     * Re-parses the raw JSON because default_set is read as a string and decoded into a class
     * chosen by flag. For example, flag "1" stores a MovieScreenResponse in allMovieConfig, while
     * "3" or "5" parses a HomePageResponse and, when it has keywords, appends them to
     * MainActivity.search_tags and posts SearchHotWordEvent.
     */
    private void dealWithPageData(String respJson, String flag) {
        JSONObject jsonObject = JSON.parseObject(respJson);
        JSONObject dataObj = jsonObject.getJSONObject("data");
        final String defaultSet = dataObj.getString("default_set");

        if (TextUtils.equals(flag, FEATUREFRAGMENTPAGE) || TextUtils.equals(flag, COLLECTIONSPAGE)) {
            searchTagsConfig = JsonUtils.parseObject(defaultSet, HomePageResponse.class);
            if (searchTagsConfig != null && searchTagsConfig.getKws() != null) {
                // Assumes the host activity is MainActivity.
                MainActivity mainActivity = (MainActivity) mActivity;
                // addAll appends, so keywords from each successful load are added to the
                // activity's list.
                mainActivity.search_tags.addAll(searchTagsConfig.getKws());
                RxBus.getInstance().post(new SearchHotWordEvent());
            }

        } else if (TextUtils.equals(flag, ALLMOVIEPAGE)) {
            allMovieConfig = JsonUtils.parseObject(defaultSet, MovieScreenResponse.class);
        } else if (TextUtils.equals(flag, COLLECTIONSPAGE)) {
            collectionConfig = JsonUtils.parseObject(defaultSet, PlaylistDetailResponse.class);
        }
    }

    /**
     * Does nothing for a null or empty list. Otherwise it rebuilds titles and frags, marks the
     * first tab selected, records its title in AppStorage.currentPath, then attaches the adapter,
     * tabs and page listener.
     */
    private void initTabView(List<FlexHomeResponse.DataBean.FlexBean> flex) {
        if (flex != null && flex.size() > 0) {
            titles.clear();
            frags.clear();
            flexBeanList = flex;
            flexBeanList.get(0).setSelect(true);
            AppStorage.currentPath = flexBeanList.get(0).getTitle();

            // i == 0 tells each child fragment whether it is the tab shown first.
            for (int i = 0; i < flex.size(); i++) {
                titles.add(flex.get(i).getTitle());
                // each tab's display type picks the fragment that renders it
                switch (flex.get(i).getDp_type()) {
                    case ALLMOVIEPAGE:
                        frags.add(MovieListFragment.newInstance(100, i == 0, flex.get(i).getTitle()));
                        break;
                    case FEATUREFRAGMENTPAGE://search
                        frags.add(HomeTabFragment.newInstance(i == 0, searchTagsConfig, flex.get(i).getTitle()));
                        break;
                    case COLLECTIONSPAGE:
                        frags.add(TopicListFragment.newInstance(i == 0, flex.get(i).getTitle()));
                        break;
                    case STARTPAGE:
                        frags.add(RankingFragment.newInstance(i == 0, flex.get(i).getTitle(), "0"));
                        break;
                    case TRAILERPAGE:
                        frags.add(TrailerFragment.newInstance(i == 0, flex.get(i).getTitle()));
                        break;
                    case COMMONPAGE:
                        frags.add(TabContentFragment.newInstance(flex.get(i).getApi(), i == 0, flex.get(i).getTitle(),
                                flex.get(i).getParams()));
                        break;
                    // The F and TV types share TabListFragment, which also receives the tab's
                    // bgcolor.
                    case COMMONPAGE_F:
                    case COMMONPAGE_TV:
                        frags.add(TabListFragment.newInstance(flex.get(i).getApi(), i == 0, flex.get(i).getTitle(),
                                flex.get(i).getParams(), flex.get(i).getBgcolor()));
                        break;
                    case COMMONPAGE_C:
                        frags.add(SearchListFragment.newInstance(flex.get(i).getApi(), i == 0, flex.get(i).getTitle(), flex.get(i).getParams()));
                        break;
                }
            }

            FragmentTitlePagerAdapter pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), frags, titles);
            for (int i = 0; i < titles.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
            }

            mViewPager.setAdapter(pagerAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            // An offscreen limit equal to the tab count keeps each created tab fragment alive, so
            // switching tabs does not rebuild them.
            mViewPager.setOffscreenPageLimit(flex.size());

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Refreshes the host's search tags on every page change.
                    if (getActivity() != null) {
                        MainActivity mainActivity = (MainActivity) getActivity();
                        mainActivity.changeSearchTags();
                    }

                    if (flexBeanList != null && flexBeanList.size() > 0) {
                        AppStorage.currentPath = flexBeanList.get(position).getTitle();
                        dealPageSelect(position);
                        // The tab id is parsed as an integer so pointShowSh can report it.
                        flag = Integer.parseInt(flexBeanList.get(position).getId());
                        // Only a COMMONPAGE_TV tab with a bgcolor recolours the header. For
                        // example, bgcolor "#1A1A1A" sets mCurrentColor, the TabLayout and the
                        // activity toolbar to that colour, and any other tab restores R.color.adX
                        // on all three.
                        if (TextUtils.equals(flexBeanList.get(position).getDp_type(), COMMONPAGE_TV)
                                && !TextUtils.isEmpty(flexBeanList.get(position).getBgcolor())) {
                            mCurrentColor = Color.parseColor(flexBeanList.get(position).getBgcolor());
                            mTabLayout.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));
                            ((MainActivity) mActivity).toolbar.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));

                        } else {
                            mCurrentColor = getResources().getColor(R.color.adX);
                            mTabLayout.setBackgroundColor(getResources().getColor(R.color.adX));
                            ((MainActivity) mActivity).toolbar.setBackgroundColor(getResources().getColor(R.color.adX));
                        }
                    } else {
                        // Without a tab list, the position itself is reported.
                        flag = position;
                    }
                    pointShowSh();

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    /**
     * Clears every selection mark, then sets the one at position, so the tab dialog sees a single
     * selected entry.
     */
    private void dealPageSelect(int position) {
        for (int i = 0; i < flexBeanList.size(); i++) {
            flexBeanList.get(i).setSelect(false);
        }
        flexBeanList.get(position).setSelect(true);
    }

    /**
     * Returns 0 while the views are unbound.
     */
    public int getTabFragmentPage() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Returns an empty string before tabs load, while views are unbound, or if the lookup throws.
     */
    public String getTabFragmentPageName() {
        try {
            if (mViewPager != null && flexBeanList != null && flexBeanList.size() > 0) {
                return flexBeanList.get(mViewPager.getCurrentItem()).getTitle();
            }
        } catch (Exception e) {

        }
        return "";
    }


    @Override
    protected void lazyLoad() {
        // With forceLoad set, onActivityCreated has already loaded and set load, so this call then
        // does nothing.
        if (viewCreated && !load) {
            initView();
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewCreated lets a later lazyLoad proceed; forceLoad loads immediately instead of
        // waiting for it.
        viewCreated = true;
        forceLoad = getArguments().getBoolean("forceLoad");
        if (forceLoad) {
            initView();
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, reports the show status with the current flag and refreshes the
        // host's search tags; becoming hidden does nothing.
        if (isVisibleToUser) {
            pointShowSh();

            if (getActivity() != null) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.changeSearchTags();
            }
        }
    }

    private void pointShowSh() {
        // flag holds the selected tab id, or 3 before any page change.
        ReportHelper.reportStatusShow(1, "show", flag);
    }

    // the guide is shown once per id + season + episode combination
    private void showPlayGuide(String type, String guide_img, String id, String s_id, String e_id, long cost) {
        // With no guide image there is no dialog; the recommend-view report is still sent with "2"
        // before returning.
        if (TextUtils.isEmpty(guide_img)) {
            ReportHelper.reportRecommendView("1", "", "Featured", cost + "", "2");
            return;
        }

        // Also skipped when the activity is gone or finishing, when the stored key already equals
        // id + s_id + e_id, or when AppStorage.loaded is set. The key is plain string
        // concatenation: id "12", s_id "3" and e_id "4" give "1234".
        if (getActivity() == null || getActivity().isFinishing()
                || TextUtils.equals(id + s_id + e_id, PrefUtil.getString(getContext(), "SHOW_MOVIE_GUIDE", "0"))
                || AppStorage.loaded) {
            ReportHelper.reportRecommendView("1", "", "Featured", cost + "", "2");
            return;
        }

        // Saved before showing, so this combination is not offered again even if the dialog is
        // dismissed without a click.
        PrefUtil.putString(getContext(), "SHOW_MOVIE_GUIDE", id + s_id + e_id);

        RemoveAdDialog removeAdDialog = new RemoveAdDialog(getActivity(), guide_img);
        // A click first reports a detail click, then dispatches on type, which accepts either a
        // word or its numeric string; any other type only reports.
        removeAdDialog.setListener(() -> {
            ReportHelper.reportDetailClick("Featured", "6", id, "", "10", "", "", "");

            switch (type) {
                case "mid":
                case "1":
                    AppNavigator.startDownloadIfAllowed(getActivity(), id, "", 1, 18, "", "", false);
                    break;
                case "tid":
                case "2":
                    AppNavigator.playEpisodeAndRefresh(getActivity(), id,
                            s_id, e_id, 18, 2, "", 4, "", "", false);
                    break;
                case "mlist":
                case "3":
                    MovieSearchActivity.startMyActivity(getActivity(), id, "",
                            "mtype", "1", "1", "Featured");
                    break;
                case "tlist":
                case "4":
                    MovieSearchActivity.startMyActivity(getActivity(), id, "",
                            "tttype", "1", "1", "Featured");
                    break;
            }

        });
        // Reported with "1" only on the path that actually shows the dialog.
        ReportHelper.reportRecommendView("1", "", "Featured", cost + "", "1");
        removeAdDialog.show();
    }

    public void showGuideDialog() {
        // Shows the invite dialog only when DataSource.isDowbload() is true,
        // IS_SHOW_GUIDE_INVITE_DIALOG is true (the default), INVITE_FRIEND_FULL_NEW is false,
        // InterstitialAdManager.isAdTimeExpired returns true and AppStorage.loaded is unset.
        if (!DataSource.isDowbload()
                || !PrefUtil.getBoolean(mActivity, "IS_SHOW_GUIDE_INVITE_DIALOG", true)
                || PrefUtil.getBoolean(mActivity, "INVITE_FRIEND_FULL_NEW", false)
                || !InterstitialAdManager.isAdTimeExpired(mActivity)
                || AppStorage.loaded) {
            return;
        }

        InviteFriendDialog inviteFriendDialog = new InviteFriendDialog(mActivity);
        inviteFriendDialog.setListener(() -> {
            MtDetailActivity.startActivity(mActivity, 2);
        });
        inviteFriendDialog.show();
    }


}
