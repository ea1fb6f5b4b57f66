/*
 * Shows the results for one word as two ViewPager tabs: a SearchAllDetailFragment page and a
 * SearchResultFragment page. onCreate reads the word, search type and page number from the
 * arguments. onViewCreated then reads the source from the activity intent and builds the pages, so
 * setFragment must be called before the view is created. The header text comes from the activity's
 * search field rather than from the stored word.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sy.syfoo.R;
import com.sy.syfoo.ui.adapter.TabPagerAdapter;
import com.sy.syfoo.ui.widget.ClearEditText;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.StringFormatter;

import java.util.ArrayList;

public class SearchTabFragment extends BaseFragment2 {
    public static final String ARG_WORD = "SEARCH_WORD";
    public static final String ARG_WORD_TYPE = "ARG_WORD_TYPE";
    public static final String gopageNum = "gopageNum";
    public SearchAllDetailFragment searchAllDetailFragment;
    public SearchResultFragment searchMovieDetailFragment;
    public SearchMovieFragment searchMovieFragment;
    public String word;
    @BindView(R.id.dDFv)
    LinearLayout ly_go_youtube;
    @BindView(R.id.ddja)
    TabLayout mTabLayout;
    @BindView(R.id.dDoN)
    public ViewPager mViewPager;
    @BindView(R.id.dFiu)
    TextView tv_search_context;
    private ClearEditText mEtSearch;
    private int mPageNum;
    private int mSource;
    private String[] titles;
    /**
     * Starts at 1, but onCreate overwrites it with 0 when arguments exist without a type, because
     * getInt returns 0 for a missing key.
     */
    private int search_type = 1;

    /**
     * Pages in tab order; it is cleared before being refilled, so rebuilding the view does not add
     * duplicates.
     */
    ArrayList<Fragment> frags = new ArrayList<>(4);

    private void initViews() {
        mEtSearch = getActivity().findViewById(R.id.ddUl);
        String titleword = LocaleTextManager.getInstance().getStringByIndex(145);
        // Uses the text currently in the activity's edit field, which gotoSearch has already set
        // to the query.
        String titleText1 = StringFormatter.format(titleword, mEtSearch.getText().toString());
        tv_search_context.setText(titleText1);
        ly_go_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportHelper.reportWordTrigger(9, "", "", word, search_type);
            }
        });
        String title1 = LocaleTextManager.getInstance().getStringByIndex(358);
        String title2 = LocaleTextManager.getInstance().getStringByIndex(30);

        // The source goes to both pages as a string, and mPageNum only to the all-results page.
        searchAllDetailFragment = SearchAllDetailFragment.newInstance("" + mSource, word, search_type, mPageNum);
        searchMovieDetailFragment = SearchResultFragment.newInstance("" + mSource, word, search_type);
        titles = new String[]{title1, title2};

        frags.clear();
        frags.add(searchAllDetailFragment);
        frags.add(searchMovieDetailFragment);

        // Passes the host on to the all-results page; it is null if setFragment was not called
        // before the view was built.
        searchAllDetailFragment.setFragment(searchMovieFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
        mViewPager.setAdapter(adapter);
        // setupWithViewPager fills the tabs again from the adapter, replacing the tabs added in
        // the loop above.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    public static SearchTabFragment newInstance(String searchWord) {

        Bundle args = new Bundle();
        args.putString(ARG_WORD, searchWord);
        SearchTabFragment fragment = new SearchTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Subscribes to a messaging topic and, on success only, stores true under tag in settings; the
     * tag is logged either way. An empty theme returns before subscribing.
     */
    private void subscription_theme(String theme,String tag) {
        if(theme!=null&&theme.isEmpty()){
            return;
        }
        FirebaseMessaging.getInstance().subscribeToTopic(theme).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful())
                    SettingsStore.put(AppContextHolder.getContext(), tag, Boolean.valueOf(true));
                Log.d("subscription_theme", tag);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s5pouches_encoding;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void setViewText() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys read as 0, so the one-argument newInstance leaves search_type and mPageNum
        // at 0.
        if (getArguments() != null) {
            word = getArguments().getString(ARG_WORD);
            search_type = getArguments().getInt(ARG_WORD_TYPE);
            mPageNum = getArguments().getInt(gopageNum);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initViews, which passes the source to both pages.
        mSource = getActivity().getIntent().getIntExtra("source", 0);
        initViews();
    }

    public void setFragment(SearchMovieFragment fragment) {
        this.searchMovieFragment = fragment;
    }

    public static SearchTabFragment newInstance(String searchWord, int type) {

        Bundle args = new Bundle();
        args.putString(ARG_WORD, searchWord);
        args.putInt(ARG_WORD_TYPE, type);
        SearchTabFragment fragment = new SearchTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchTabFragment newInstance(String searchWord, int type, int pageNum) {

        Bundle args = new Bundle();
        args.putString(ARG_WORD, searchWord);
        args.putInt(ARG_WORD_TYPE, type);
        args.putInt(gopageNum, pageNum);
        SearchTabFragment fragment = new SearchTabFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
