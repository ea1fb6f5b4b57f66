/*
 * Shows the featured TV area as a row of tabs, each backed by its own child fragment, built from a
 * tab list fetched with ApiClient.getTTabFlex. Loading starts either in onActivityCreated when the
 * forceLoad argument is set, or later through lazyLoad once the view exists; the load flag keeps
 * it from starting twice. A successful response first yields the default page setting, then builds
 * the tabs and pager, then may show a one-time guide dialog. Page views, tab shows and guide views
 * are reported through ReportHelper with the elapsed request time.
 */
package com.sy.syfoo.ui.fragment;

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
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.bean.FlexHomeResponse;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.ui.adapter.FragmentTitlePagerAdapter;
import com.sy.syfoo.ui.dialogs.FlexTabDialog;
import com.sy.syfoo.ui.dialogs.RemoveAdDialog;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class FeaturedTabFragment extends BaseFragment {
  /**
   * Parallel lists given to the pager adapter: index i of titles names the page at index i of
   * frags. Both are filled by initTabView.
   */
  private ArrayList<Fragment> frags = new ArrayList<>();
  private List<String> titles = new ArrayList<>();
  @BindView(R.id.ddja)
  TabLayout mTabLayout;
  @BindView(R.id.dDoN)
  ViewPager mViewPager;
  @BindView(R.id.dCye)
  Button btn_retry;
  @BindView(R.id.dbsu)
  LinearLayout ly_progress;
  @BindView(R.id.dbJr)
  FrameLayout fl_loading;
  @BindView(R.id.dePT)
  ImageView iv_show_all_tab;
  /**
   * Stays null until a successful load; the page listener and getTabFragmentPageName check it
   * before use.
   */
  private List<FlexHomeResponse.DataBean.FlexBean> flexBeanList;
  /**
   * Set only when the response flag is "3" or "5"; otherwise it keeps its old value, null at
   * first. It is passed to the MovieHomeFragment tab.
   */
  HomePageResponse defaultSetting;
  /**
   * Read from the arguments in onActivityCreated, and reset to false by each loadData call.
   */
  private boolean forceLoad;
  private FlexTabDialog allTabDialog;
  /**
   * Set to true when loadData starts, not when it succeeds, so lazyLoad never starts a second
   * request, even after a failure; the retry button calls loadData directly.
   */
  private boolean load = false;
  /**
   * Set in onActivityCreated; lazyLoad waits for it so that the bound views exist before initView
   * touches them.
   */
  private boolean viewCreated = false;
  //打点
  public static final String ALLMOVIEPAGE = "2";
  /**
   * FEATUREFRAGMENTPAGE is the page-view code reported, together with the error message, when the
   * tab request fails with any status other than -2.
   */
  public static final String FEATUREFRAGMENTPAGE = "4";
  private static final String COLLECTIONSPAGE = "5";
  private static final String STARTPAGE = "6";
    public static final String TRAILERPAGE = "7";
  public static final String COMMONPAGE = "8";
  public static final String COMMONPAGE_F = "9";
    public static final String COMMONPAGE_C = "10";

  /**
   * pointShowSh reports this value. After a page change it holds that tab's id parsed as an int;
   * for example, id "12" gives 12.
   */
  private int flag = 4;//等于新片打点的等级 默认为  4

  /**
   * Clears the select mark on every entry, then sets it on position, so exactly one entry is
   * marked at a time.
   */
  private void dealPageSelect(int position) {
    for (int i = 0; i < flexBeanList.size(); i++) {
      flexBeanList.get(i).setSelect(false);
    }
    flexBeanList.get(position).setSelect(true);
  }

  //解析默认页设置
  private void dealWithPageData(String json, String flag) {
    // The body is parsed a second time as generic JSON because default_set is read as a raw string
    // and then parsed into HomePageResponse on its own.
    JSONObject jsonObject = JSON.parseObject(json);
    JSONObject data = jsonObject.getJSONObject("data");
    String default_set = data.getString("default_set");

    if (TextUtils.equals(flag, "3") || TextUtils.equals(flag, "5")) {
      defaultSetting = JsonUtils.parseObject(default_set, HomePageResponse.class);
    }
  }

  /**
   * Turns each tab entry into a title and a child fragment, then wires the adapter, tabs and
   * pager. A null or empty list returns at once and leaves the pager empty.
   */
  private void initTabView(List<FlexHomeResponse.DataBean.FlexBean> flexBeanList) {
    if (flexBeanList == null || flexBeanList.size() <= 0) {
      return;
    }
    this.flexBeanList = flexBeanList;
    // The first entry is marked selected to match the pager, which opens on page 0.
    this.flexBeanList.get(0).setSelect(true);
    for (int i = 0; i < flexBeanList.size(); i++) {
      titles.add(flexBeanList.get(i).getTitle());
      // The fragment type is chosen by dp_type. For example, a list of {dp_type "4", title "Home"}
      // and {dp_type "2", title "Movies"} gives MovieHomeFragment(first, "TVHome") and
      // MovieListFragment(2, not first, "TVMovies").
      switch (flexBeanList.get(i).getDp_type()) {
        case "2":
          // The i == 0 argument tells only the first fragment that it starts on screen; the third
          // argument is the tab title with "TV" put in front.
          frags.add(MovieListFragment.newInstance(2, i == 0, "TV" + flexBeanList.get(i).getTitle()));
          break;
        case "4":
          frags.add(MovieHomeFragment.newInstance(i == 0, defaultSetting, "TV" + flexBeanList.get(i).getTitle()));
          break;
        case "5":
          frags.add(TopicListFragment.newInstance(i == 0, "TV" + flexBeanList.get(i).getTitle()));
          break;
        case "6":
          frags.add(RankingFragment.newInstance(i == 0, "TV" + flexBeanList.get(i).getTitle(), "1"));
          break;
          case "7":
              frags.add(TrailerFragment.newInstance(i == 0, "TV"+flexBeanList.get(i).getTitle()));
              break;
          case "8":
              frags.add(SearchListFragment.newInstance(flexBeanList.get(i).getApi(), i == 0, "TV"+flexBeanList.get(i).getTitle(), flexBeanList.get(i).getParams()));
              break;
          case "9":
              frags.add(TabListFragment.newInstance(flexBeanList.get(i).getApi(), i == 0, "TV"+flexBeanList.get(i).getTitle(), flexBeanList.get(i).getParams(), flexBeanList.get(i).getBgcolor()));
              break;
          case "10":
              frags.add(TabContentFragment.newInstance(flexBeanList.get(i).getApi(), i == 0, "TV"+flexBeanList.get(i).getTitle()));
          break;
      }
    }
    FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), frags, titles);
    for (int i = 0; i < titles.size(); i++) {
      mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
    }
    mViewPager.setAdapter(adapter);
    mTabLayout.setupWithViewPager(mViewPager);
    // The limit equals the tab count, so every page stays alive when it is off screen; with 8
    // tabs, none of the 8 is destroyed while swiping.
    mViewPager.setOffscreenPageLimit(flexBeanList.size());

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        // When tab data exists, the selection mark moves and flag takes the tab's id; otherwise
        // flag falls back to the page index. Either way the show event is reported.
        if (FeaturedTabFragment.this.flexBeanList != null && FeaturedTabFragment.this.flexBeanList.size() > 0) {
          dealPageSelect(i);
          flag = Integer.parseInt(FeaturedTabFragment.this.flexBeanList.get(i).getId());
        }else {
          flag = i;
        }
        pointShowSh();
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  private void initView() {
    // Retry hides itself and shows the spinner before reloading; loadData shows the loading
    // overlay again.
    btn_retry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        btn_retry.setVisibility(View.GONE);
        ly_progress.setVisibility(View.VISIBLE);
        loadData();
      }
    });
    iv_show_all_tab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reports the current tab title with the code "12" before the dialog opens.
        ReportHelper.reportSearchKeyword(FeaturedTabFragment.this.getTabFragmentPageName(),12+"");
        // The dialog lists the same tab entries; choosing one closes the dialog and moves the
        // pager to that index, which in turn fires onPageSelected.
        allTabDialog = new FlexTabDialog(getActivity(), flexBeanList, new FlexTabDialog.SelectionListener() {
          @Override
          public void onItemSelected(int position) {
            allTabDialog.dismiss();
            mViewPager.setCurrentItem(position);
          }
        });
        allTabDialog.show();
      }
    });
  }

  private void loadData() {
      // load is set before the request so that a lazyLoad arriving meanwhile does not start a
      // second one.
      load = true;
      forceLoad = false;
      fl_loading.setVisibility(View.VISIBLE);
      ly_progress.setVisibility(View.VISIBLE);
      // Held in a one-element array so the anonymous callback can read it. For example, a start of
      // 1000 ms and a reply at 1350 ms reports "350".
      final long[] start = {System.currentTimeMillis()};
      ApiClient.getTTabFlex(new ResultCallback() {
          @Override
          public void onSuccess(int code, String body) {
              long time = System.currentTimeMillis() - start[0];
              FlexHomeResponse flexHomeResponse = JsonUtils.parseObject(body, FlexHomeResponse.class);
              // Unparseable data reports code "3", swaps the spinner for the retry button and
              // leaves the loading overlay shown.
              if (flexHomeResponse == null || flexHomeResponse.getData() == null) {
                  ReportHelper.reportPageView("3", "", "TVFeatured", time+"");
                  ly_progress.setVisibility(View.GONE);
                  btn_retry.setVisibility(View.VISIBLE);
                  return;
              }
              // dealWithPageData must run before initTabView, because the dp_type "4" tab takes
              // defaultSetting when it is built.
              fl_loading.setVisibility(View.GONE);
              //处理返回值
              dealWithPageData(body, flexHomeResponse.getData().getFlag());
              initTabView(flexHomeResponse.getData().getFlex());
              showPlayGuide(flexHomeResponse.getData().getType(), flexHomeResponse.getData().getGuide_img(), flexHomeResponse.getData().getId(), flexHomeResponse.getData().getS_id(), flexHomeResponse.getData().getE_id(), time);
          }

          @Override
          public void onFailure(int statusCode, String error_msg) {
              long time = System.currentTimeMillis() - start[0];
              // A status of -2 is reported with the ALLMOVIEPAGE code and no message; any other
              // failure uses FEATUREFRAGMENTPAGE with the error text.
              if (statusCode == -2) {
                  //未联网
                  ReportHelper.reportPageView(ALLMOVIEPAGE, "", "TVFeatured", time+"");
              } else {
                  //请求失败
                  ReportHelper.reportPageView(FEATUREFRAGMENTPAGE, error_msg, "TVFeatured", time+"");
              }
                // On failure the overlay stays up, with the retry button in place of the spinner.
                fl_loading.setVisibility(View.VISIBLE);
                ly_progress.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);

          }
      });
  }

  /**
   * The flag is stored in the arguments so that it survives re-creation; onActivityCreated reads
   * it back.
   */
  public static FeaturedTabFragment newInstance(boolean isForceLoad) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("forceLoad", isForceLoad);
    FeaturedTabFragment fragment = new FeaturedTabFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void lazyLoad() {
    // Runs the first load only when views exist and no load has started yet.
    if (viewCreated && !load) {
      initView();
      loadData();
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewCreated = true;
    forceLoad = getArguments().getBoolean("forceLoad");
    // With forceLoad, loading starts here instead of waiting for lazyLoad; the load flag then
    // keeps lazyLoad from repeating it.
    if (forceLoad) {
      initView();
      loadData();
    }
  }

    @Override
    protected int getLayoutId() {
        return R.layout.j12ignored_preview;
    }

    @Override
    protected void setViewText() {

  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Each time the fragment becomes visible, the current flag is reported again.
    if (isVisibleToUser) {
      pointShowSh();
    }
  }

  private void pointShowSh() {
    ReportHelper.reportStatusShow(1, "show", flag);
  }

  // 播放引导弹窗
  private void showPlayGuide(String type, String img, String id, String s_id, String e_id, long time) {
    // A missing image, or a finishing or absent activity, reports the "not shown" variant ("2")
    // and skips the dialog.
    if (TextUtils.isEmpty(img)) {
      ReportHelper.reportRecommendView("1", "", "TVFeatured", time+"", "2");
      return;
    }
    if (getActivity() == null || getActivity().isFinishing()) {
      ReportHelper.reportRecommendView("1", "", "TVFeatured", time+"", "2");
      return;
    }
    // The key is id, s_id and e_id joined as text; for example, "7", "1" and "3" give "713". The
    // dialog shows only when this key differs from the stored one (default "0"), and the new key
    // is saved before it shows, so the same guide appears once.
    String origin = PrefUtil.getString(getContext(), "SHOW_MOVIE_GUIDE_TV", "0");
    if (!TextUtils.equals(id + s_id + e_id, origin)) {
      PrefUtil.putString(getContext(), "SHOW_MOVIE_GUIDE_TV", id + s_id + e_id);
      RemoveAdDialog removeAdDialog = new RemoveAdDialog(getActivity(), img);
      // Clicking the guide reports the click, then routes by type: movie download, episode
      // playback, or one of two search lists. Any other type only reports.
      removeAdDialog.setListener(() -> {
        // 点击上报
        ReportHelper.reportDetailClick("TVFeatured", "6", id, "", "10", "", "", "");
        switch (type) {
          case "mid":
          case "1":
            AppNavigator.startDownloadIfAllowed(getActivity(), id, "", 1, 9, "", "", false);
            break;
          case "tid":
          case "2":
            AppNavigator.playEpisodeAndRefresh(getActivity(), id, s_id, e_id, 9, 2, "", 4, "", "", false);
            break;
          case "mlist":
          case "3":
            MovieSearchActivity.startMyActivity(getActivity(), id, "", "mtype", "1", "1", "TVFeatured");
            break;
          case "tlist":
          case "4":
            MovieSearchActivity.startMyActivity(getActivity(), id, "", "tttype", "1", "1", "TVFeatured");
            break;
        }
      });
      // The final argument "1" marks the guide as shown.
      ReportHelper.reportRecommendView("1", "", "TVFeatured", time+"", "1");
      removeAdDialog.show();
    } else {
      ReportHelper.reportRecommendView("1", "", "TVFeatured", time+"", "2");
    }
  }

  /**
   * Returns 0 before the pager is bound.
   */
  public int getTabFragmentPage() {
    if (mViewPager != null) {
      return mViewPager.getCurrentItem();
    }
    return 0;
  }

  /**
   * Any exception, such as a page index past the list, is swallowed, and the method returns ""
   * just as it does when data is missing.
   */
  public String getTabFragmentPageName() {
      try {
          if (mViewPager != null && flexBeanList != null && flexBeanList.size() > 0) {
              return flexBeanList.get(mViewPager.getCurrentItem()).getTitle();
          }
      }catch (Exception e){

      }
    return "";
  }


  /**
   * Ignored until the pager is bound.
   */
  public void startOpenPage(int openPage) {
    if (mViewPager != null) {
      mViewPager.setCurrentItem(openPage);
    }
  }

}
