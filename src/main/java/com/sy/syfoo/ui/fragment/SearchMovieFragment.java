/*
 * Runs the search screen on search-bar views owned by the activity and swaps the child fragment in
 * container dFrd among a start page (SearchFragment), a suggestion list (ThinkWordsFragment) and a
 * results page (SearchTabFragment). Typing text shows suggestions, and clearing the text returns
 * to the start page. A keyboard search, a click on the view held in mTvCancel, a tag tap or a
 * suggestion tap each lead to gotoSearch, which builds the results page. onViewCreated reads the
 * "source" intent extra, which decides whether the argument word is searched at once or only shown
 * as a hint.
 */
package com.sy.syfoo.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sy.syfoo.R;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.DataHolder;
import com.sy.syfoo.data.bean.SearchGossipResponse;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.activity.SearchActivity;
import com.sy.syfoo.ui.adapter.ItemClickListener;
import com.sy.syfoo.ui.adapter.WordTagAdapter;
import com.sy.syfoo.ui.widget.ClearEditText;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.RxBus;
import com.sy.syfoo.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchMovieFragment extends BaseFragment2 implements TextView.OnEditorActionListener, WordTagAdapter.OnTagClickListener, ClearEditText.OnCancelClickListener, ItemClickListener<SearchGossipResponse.GossipBean.ResultsBean>, SearchFragment.OnTagClickListener {

    /**
     * Public and static, so every instance shares it; each search path sets it before calling
     * gotoSearch: 1 for typed text or a suggestion, 3 for a tag, 4 when the hint was used.
     */
    public static int search_text_type = 0;
    public static final String SEARCHWORD = "searchWord";
    ClearEditText mEtSearch;
    TextView mTvSearch;
    SearchFragment newSearchFragment;
    ThinkWordsFragment searchTendFragment;
    HotwordFragment hotWordFragment;
    SearchTabFragment tabFragment;
    private String default_search_text;
    TextView mTvCancel;
    private boolean first = true;
    private Activity mActivity;
    private int mSource;
    /**
     * Stays 0 in this class and is reported as is by onCancelClick.
     */
    private int p_if_tags = 0;
    /**
     * Counts clear-button presses for the report; the first press sends 1, the second 2, and so on
     * for the life of this instance.
     */
    private int p_order = 0;
    private LinearLayout ll_adcontainer;
    private RelativeLayout search_right_download;


    private void addToHistory(String word) {
        MovieDownloadManager.getInstance().addSearchHistory(word);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Shows the suggestion list while the user types. The transaction is skipped when the fragment
     * is detached, because getChildFragmentManager throws then, but the visibility and focus
     * changes still run.
     */
    private void changeToHotword() {
        if (isAdded()) {
            getChildFragmentManager().beginTransaction().replace(R.id.dFrd, searchTendFragment).commitAllowingStateLoss();
        }
        mTvCancel.setVisibility(View.VISIBLE);
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        mEtSearch.requestFocus();
        isAdded();
    }

    private void changeToNewSearch() {
        // commitAllowingStateLoss does not throw when state has already been saved; the change can
        // then be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.dFrd, newSearchFragment).commitAllowingStateLoss();
        mTvCancel.setVisibility(View.VISIBLE);
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        mEtSearch.requestFocus();
        // The runnable checks isAdded and getActivity again because the fragment can be detached
        // during the 500 ms wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (getActivity() != null) {
                        final InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.showSoftInput(mEtSearch, 0);
                    }
                }
            }
        }, 500);
    }

    /**
     * Returns to the start page without changing visibility or the keyboard; used when the text
     * becomes empty and by the back icon.
     */
    private void changeToNewSearch2() {
        if (!isAdded()) return;
        getChildFragmentManager().beginTransaction().replace(R.id.dFrd, newSearchFragment).commitAllowingStateLoss();
    }

    /**
     * Switches the bar from the label to the editable field and opens the keyboard, leaving the
     * child fragment as it is.
     */
    private void changeToshowEdit() {
        mTvCancel.setVisibility(View.VISIBLE);
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        mEtSearch.requestFocus();
        if (isAdded()) {
            AppContextHolder.showKeyboard(getActivity(), mEtSearch);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l22tempers_blur;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {

    }

    /**
     * The word is read in onViewCreated, where the source decides whether it is searched or only
     * shown as a hint.
     */
    public static SearchMovieFragment newInstance(String searchWord) {
        SearchMovieFragment fragment = new SearchMovieFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCHWORD, searchWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * If AdConfig enables movie mode for the query, a Refresh_UI broadcast with showtype 1 goes
     * out first, even when the query then proves empty. An empty query falls back to the default
     * text from the activity intent; if that is empty too, a toast is shown and nothing else
     * happens. Otherwise the query is written into the field with the caret at the end, the
     * keyboard is hidden, the word is saved to history and a new results page replaces the
     * container.
     */
    public void gotoSearch(String query, int search_type) {
        if (AdConfig.getInstance().enableMovieMode(query)) {
            if (isAdded()) {
                Intent refresh = new Intent();
                refresh.setAction(MainActivity.Refresh_UI);
                refresh.putExtra("showtype", 1);
                getActivity().sendBroadcast(refresh);
            }
        }
        if (TextUtils.isEmpty(query)) {
            query = default_search_text;
        }
        if (TextUtils.isEmpty(query)) {
            ToastUtils.showToast(getContext(), AppContextHolder.getString(R.string.empty));
            return;
        }
        MobclickAgent.onEvent(getActivity(), "search");
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.VISIBLE);
        try {
            // Setting the text fires the text watcher, which queues a switch to suggestions; the
            // replace below is queued after it and therefore wins.
            mEtSearch.setText(query + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEtSearch.setSelection(mEtSearch.length());
        if (isAdded()) {
            AppContextHolder.hideKeyboard(getActivity(),mEtSearch);
        }
        addToHistory(query);
        tabFragment = SearchTabFragment.newInstance(query, search_type, 0);
        getChildFragmentManager().beginTransaction().replace(R.id.dFrd, tabFragment).commitAllowingStateLoss();
        // The commit only schedules the transaction, so this reference is set before
        // SearchTabFragment.initViews passes it to the all-results page.
        tabFragment.setFragment(this);
    }

    @Override
    public void onCancelClick() {
        // Pre-increment: the first press reports order 1.
        int ff = ++p_order;
        ReportHelper.reportSearchMovies(2, "", "", 0, 0, "", p_if_tags, ff);
        // Emptying the field fires the text watcher, which returns to the start page.
        mEtSearch.setText("");
    }

    public void showAd() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles only the keyboard search action: empty input searches the hint text as type 4,
     * otherwise the typed text as type 1, both reported with action 1 and the source. It returns
     * true for every action, so other editor actions are treated as handled too.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String word = v.getText().toString();
            if (TextUtils.isEmpty(word)) {
                word = v.getHint().toString();
                search_text_type = 4;
                ReportHelper.reportSearchOrder(1, mSource, word, 0, 4);
            } else {
                search_text_type = 1;
                ReportHelper.reportSearchOrder(1, mSource, word, 0, 1);
            }
            gotoSearch(word, search_text_type);
            // Runs after gotoSearch whatever that did, marking this word's search point with type
            // 1.
            DataHolder.getInstance().getSearchPoint(word).setType(1);
        }
        return true;
    }

    @Override
    public void onResume() {
        showAd();
        super.onResume();
    }

    @Override
    public void onTagClick(String query) {
        // Tag taps from WordTagAdapter are always searched as type 3.
        search_text_type = 3;
        gotoSearch(query, 3);
    }

    @Override
    public void onTagClickListener(String query, int type) {
        // Taps from the start page pass their own type through unchanged.
        gotoSearch(query, type);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
        // The source must be read before the switch below, which branches on it.
        mSource = getActivity().getIntent().getIntExtra("source", 0);
        default_search_text = mActivity.getIntent().getStringExtra(SearchActivity.DEFAULT_SEARCH_TEXT);
        ll_adcontainer = view.findViewById(R.id.dfKQ);
        newSearchFragment = SearchFragment.newInstance();
        newSearchFragment.setListener(this);
        searchTendFragment = ThinkWordsFragment.getInstance();
        searchTendFragment.setListener(this);
        // These views belong to the activity's layout, not this fragment's, so they are looked up
        // on the activity.
        mEtSearch = getActivity().findViewById(R.id.ddUl);
        mTvSearch = getActivity().findViewById(R.id.daxD);
        LinearLayout ll_search_bar = getActivity().findViewById(R.id.dASj);
        mTvCancel = getActivity().findViewById(R.id.dElH);
        mEtSearch.setClearDrawableBound(0, 0, 45, 45);
        mEtSearch.setOnCancelClickListener(this);
        mEtSearch.setOnEditorActionListener(this);
        mEtSearch.setListener(searchTendFragment);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit: any non-empty text (one character is enough) shows
                // suggestions, and reaching zero length goes back to the start page.
                if (s.length() > 0) {
                    changeToHotword();
                } else {
                    changeToNewSearch2();
                }
            }
        });
        ll_search_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToshowEdit();
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToshowEdit();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            // Runs a search like the keyboard action, with the same hint fallback and types, but
            // reports action 8.
            @Override
            public void onClick(View v) {
                String searchWord = "";
                if (mEtSearch != null)
                    searchWord = mEtSearch.getText().toString();
                if (TextUtils.isEmpty(searchWord)) {
                    searchWord = mEtSearch.getHint().toString();
                    search_text_type = 4;
                    ReportHelper.reportSearchOrder(8, mSource, searchWord, 0, 4);
                } else {
                    search_text_type = 1;
                    ReportHelper.reportSearchOrder(8, mSource, searchWord, 0, 1);
                }
                gotoSearch(searchWord, search_text_type);
            }
        });
        ImageView iv_back = getActivity().findViewById(R.id.daLs);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no child fragment, or with the start page shown, the activity finishes;
                // with suggestions or results shown, it goes back to the start page.
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                if (fragments != null && fragments.size() > 0) {
                    Fragment firstFragment = fragments.get(0);
                    if ((firstFragment instanceof SearchFragment)) {
                        getActivity().finish();
                    } else {
                        changeToNewSearch2();
                    }
                } else {
                    getActivity().finish();
                }
            }
        });
        // Sets the hint only for a non-empty default text; an argument word from sources 0, 5 or 7
        // replaces it below.
        if (null != default_search_text && default_search_text.length() > 0) {
            mEtSearch.setHint(default_search_text);
        }
        if (getArguments() != null) {
            String word = getArguments().getString(SEARCHWORD);
            // Sources 0, 5 and 7 open the start page with the keyboard and show the word only as a
            // hint. Any other source searches a non-empty word at once (for example, source 3 with
            // "abc" goes straight to results) and opens the start page when the word is empty.
            switch (mSource) {
                case 0:
                case 7:
                case 5:
                    changeToNewSearch();
                    if (!TextUtils.isEmpty(word)) {
                        mEtSearch.setHint(word);
                    }
                    break;
                default:
                    if (!TextUtils.isEmpty(word)) {
                        // Keeps the field from taking focus while results are shown; the click
                        // listener below makes it focusable again.
                        mEtSearch.setFocusable(false);
                        search_text_type = 1;
                        gotoSearch(word, 1);
                    } else {
                        changeToNewSearch();
                    }
                    break;
            }
        }
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mEtSearch.requestFocus();
                AppContextHolder.showKeyboard(getActivity(),mEtSearch);
            }
        });
    }

    /**
     * Takes a View visibility constant and does nothing until onViewCreated has found the
     * container.
     */
    public void setAdtimeType(int gone) {
        if (ll_adcontainer != null) {
            ll_adcontainer.setVisibility(gone);
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Receives every RxBus event on the main thread; only the string SWITCH_TO_SEARCH has an
        // effect, which is to show the edit field and keyboard.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals("SWITCH_TO_SEARCH")) {
                            changeToshowEdit();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscribe());
    }

    @Override
    public void onItemClick(int position, SearchGossipResponse.GossipBean.ResultsBean model, View v) {
        // Items or keys that are null are ignored; otherwise the key is searched as type 1 and
        // reported with action 9.
        if (model != null) {
            if (model.getKey() != null) {
                String word = model.getKey();
                ReportHelper.reportSearchOrder(9, mSource, word, 0, 1);
                search_text_type = 1;
                gotoSearch(model.getKey(), search_text_type);
            }
        }
    }
}
