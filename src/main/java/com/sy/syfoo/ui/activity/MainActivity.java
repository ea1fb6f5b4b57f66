package com.sy.syfoo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.AppRepository;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.data.bean.ConfigResponse;
import com.sy.syfoo.data.bean.MessageListResponse;
import com.sy.syfoo.data.event.ICallback;
import com.sy.syfoo.data.event.SearchHotWordEvent;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.adapter.FragmentTitlePagerAdapter;
import com.sy.syfoo.ui.dialogs.AppUpdateDialog;
import com.sy.syfoo.ui.fragment.CollectionTabFragment;
import com.sy.syfoo.ui.fragment.FeaturedFragment;
import com.sy.syfoo.ui.fragment.FeaturedTabFragment;
import com.sy.syfoo.ui.fragment.HomeExploreFragment;
import com.sy.syfoo.ui.fragment.MainTabFragment;
import com.sy.syfoo.ui.x.SearchFragment;
import com.sy.syfoo.util.ChannelUtil;
import com.sy.syfoo.util.RxBus;
import com.sy.syfoo.util.SettingsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主页: 顶部搜索栏 + 底部标签页
 */
public class MainActivity extends BaseActivity {

    /**
     * 模式切换后刷新主页(extra "showtype": 1 影视模式, 2 下载模式)
     */
    public static final String Refresh_UI = "com.sy.syfoo.Refresh_UI";

    public Toolbar toolbar;
    public ViewPager mViewPager;
    public List<String> search_tags = new ArrayList<>();
    private TabLayout mTabLayout;
    private TextView tv_search;
    private String hotWord;
    private Subscription hotWordSubscription;
    private final ArrayList<Fragment> frags = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final Random random = new Random();

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("showtype", 0) > 0) {
                recreate();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String pageName() {
        return "MainActivity";
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.dEcc);
        mViewPager = findViewById(R.id.main_pager);
        mTabLayout = findViewById(R.id.main_tabs);
        tv_search = findViewById(R.id.main_search);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        tv_search.setOnClickListener(v -> openSearch());
        hotWordSubscription = RxBus.getInstance().toObservable().ofType(SearchHotWordEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> changeSearchTags(), e -> {
                });
        initTabs();
        registerReceiver(refreshReceiver, new IntentFilter(Refresh_UI));
        fetchNotices();
        checkUpdate();
        AdConfig.getInstance().initAd(this);
        openDownloadsFromNotification(getIntent());
    }

    /**
     * 退出前弹一次评分引导
     */
    @Override
    public void onBackPressed() {
        if (!ChannelUtil.showStartGuide(this)) {
            super.onBackPressed();
        }
    }

    /**
     * 打开搜索页，搜索栏正在显示的热词作为默认搜索词
     */
    private void openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(SearchActivity.DEFAULT_SEARCH_TEXT, hotWord);
        startActivity(intent);
    }

    /**
     * 配置里有新版本(gd_nstll)时弹更新提示
     */
    private void checkUpdate() {
        ApiClient.getTakePartInfo(new ResultCallback() {
            @Override
            public void onSuccess(int status, String result) {
                ConfigResponse bean = JsonUtils.parseObject(result, ConfigResponse.class);
                if (bean != null && bean.getData() != null && bean.getData().getGd_nstll() != null) {
                    new AppUpdateDialog(MainActivity.this, bean.getData().getGd_nstll()).show();
                }
            }

            @Override
            public void onFailure(int status, String expMsg) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openDownloadsFromNotification(intent);
    }

    /**
     * 点开下载通知(下载中 NOTIFY_TO_DOWNLOADDING / 下载完成 MAIN_COME_FROM 7)时切到下载页
     */
    private void openDownloadsFromNotification(Intent intent) {
        if ("NOTIFY_TO_DOWNLOADDING".equals(intent.getAction()) || intent.getIntExtra("MAIN_COME_FROM", 0) == 7) {
            int downloads = titles.indexOf(getString(R.string.main_tab_downloads));
            if (downloads >= 0) {
                mViewPager.setCurrentItem(downloads);
            }
        }
    }

    /**
     * 拉取本地最新一条通知之后的新通知，存入本地供通知页列出
     */
    private void fetchNotices() {
        AppRepository.getInstance().noticeList().subscribeOn(Schedulers.io()).subscribe(notices -> {
            String last = notices == null ? "0" : String.valueOf(notices.get(0).getPush_time());
            DataSource.onGetNoticeList(last, new ICallback<MessageListResponse>() {
                @Override
                public void onResponse(Call<MessageListResponse> call, Response<MessageListResponse> response) {
                    super.onResponse(call, response);
                    MessageListResponse body = response.body();
                    if (body != null && body.getData() != null && !body.getData().isEmpty()) {
                        AppRepository.getInstance().insertNotices(body.getData()).subscribeOn(Schedulers.io())
                                .subscribe(list -> {
                                }, e -> {
                                });
                    }
                }
            });
        }, e -> {
        });
    }

    /**
     * 影视模式(MOVIE_TYPE)下: 电影/剧集/发现/下载/收藏; 否则只有图库
     */
    private void initTabs() {
        boolean showMovie = (boolean) SettingsStore.get(this, "MOVIE_TYPE", false);
        AdConfig.getInstance().setMovieShown(showMovie);
        if (showMovie) {
            addTab(FeaturedFragment.newInstance(true), R.string.main_tab_featured);
            addTab(FeaturedTabFragment.newInstance(false), R.string.main_tab_tv);
            addTab(HomeExploreFragment.newInstance(false), R.string.main_tab_discover);
            addTab(new MainTabFragment(), R.string.main_tab_downloads);
            addTab(CollectionTabFragment.newInstance(0), R.string.main_tab_collection);
        } else {
            addTab(SearchFragment.newInstance(), R.string.main_tab_gallery);
        }
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), frags, titles);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(Math.max(1, titles.size()));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void addTab(Fragment fragment, int titleId) {
        frags.add(fragment);
        titles.add(getString(titleId));
    }

    /**
     * 搜索栏轮换显示热词
     */
    public void changeSearchTags() {
        if (tv_search == null || search_tags.isEmpty()) {
            return;
        }
        hotWord = search_tags.get(random.nextInt(search_tags.size()));
        tv_search.setHint(hotWord);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        hotWordSubscription.unsubscribe();
        super.onDestroy();
    }
}
