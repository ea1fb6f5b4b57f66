package com.sy.syfoo.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.ui.fragment.SearchMovieFragment;

/**
 * 搜索页：顶部搜索栏 + SearchMovieFragment（历史/热词、联想词、搜索结果）
 */
public class SearchActivity extends BaseActivity {

    /**
     * 搜索框里默认显示的词，输入为空时按它搜索
     */
    public static final String DEFAULT_SEARCH_TEXT = "default_search_text";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String searchWord = getIntent().getStringExtra(SearchMovieFragment.SEARCHWORD);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.dcwq, SearchMovieFragment.newInstance(searchWord))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected String pageName() {
        return "search";
    }

    @Override
    protected void setViewText() {
    }
}
