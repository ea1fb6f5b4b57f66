package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.ui.adapter.FragmentTitlePagerAdapter;
import com.sy.syfoo.ui.fragment.CollectionTabFragment;
import com.sy.syfoo.util.LocaleTextManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：收藏、追剧提醒、专题 三个 tab
 */
public class MyCollectionActivity extends BaseActivity {

    private final ArrayList<Fragment> frags = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyCollectionActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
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
        Toolbar toolbar = findViewById(R.id.dEcc);
        TextView tv_title = findViewById(R.id.ddoC);
        TabLayout mTabLayout = findViewById(R.id.ddja);
        ViewPager mViewPager = findViewById(R.id.dDoN);
        tv_title.setText(LocaleTextManager.getInstance().getStringByIndex(758));
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        frags.add(CollectionTabFragment.newInstance(CollectionTabFragment.COLLECTION));
        titles.add(getString(R.string.collection_tab_favorites));
        frags.add(CollectionTabFragment.newInstance(CollectionTabFragment.REMINDME));
        titles.add(getString(R.string.collection_tab_remind_me));
        frags.add(CollectionTabFragment.newInstance(CollectionTabFragment.TOPIC));
        titles.add(getString(R.string.collection_tab_topics));
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), frags, titles);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(titles.size());
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
