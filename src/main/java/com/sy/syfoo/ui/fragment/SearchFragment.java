/*
 * Shows the search landing screen: up to ten recent search history labels above a five-tab pager
 * of hot-word pages. onViewCreated reads the host intent's "source" value, loads stored history
 * into historyLists and the LabelsView, requests the hot search page, builds the tab pager, then
 * reports the source. History label taps and the hot-word pages pass the chosen word to the
 * OnTagClickListener from setListener; the tab pages only get whatever listener is set when
 * initView first builds them. The clear control wipes stored history and runs getHistory again to
 * redraw the block.
 */
package com.sy.syfoo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.DataHolder;
import com.sy.syfoo.data.bean.MovieSearchHotResponse;
import com.sy.syfoo.data.bean.SearchHistory;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.adapter.TabPagerAdapter;
import com.sy.syfoo.ui.adapter.GenreTagAdapter;
import com.sy.syfoo.util.ToastUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.view.LabelsView;
import com.sy.syfoo.view.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索
 */
public class SearchFragment extends BaseFragment {

    @BindView(R.id.dcEX)
    TextView tv_h_title;
    @BindView(R.id.dcMM)
    LabelsView flowLayout;
    @BindView(R.id.dBWz)
    LinearLayout llHistory;
    @BindView(R.id.dhDj)
    LinearLayout ly_tab_bg;
    @BindView(R.id.dFVH)
    TextView tv_history;
    /**
     * Arrow under the history labels; it appears only when they wrap past two lines, and tapping
     * it lifts the line limit.
     */
    @BindView(R.id.dBrb)
    ImageView tv_jiantou;
    @BindView(R.id.depd)
    ScrollView scroll_view;
    @BindView(R.id.ddja)
    TabLayout mTabLayout;
    @BindView(R.id.dDoN)
    ViewPagerForScrollView mViewPager;

    /**
     * Value of the intent extra "source", 0 when the extra is absent; passed to every report call.
     */
    private int mSource;
    /**
     * Hot-word pages, built once in initView. The number is the index given to HotwordFragment,
     * not the tab position: tabFragment4 sits at position 3 and tabFragment3 at position 4.
     */
    private HotwordFragment tabFragment0,tabFragment1,tabFragment2,tabFragment3,tabFragment4;
    private String [] titles;
    /**
     * Pages in tab order. They are added only while tabFragment0 is still null, so a second
     * initView run does not add them twice.
     */
    ArrayList<Fragment> frags = new ArrayList<>();


    GenreTagAdapter historyAdapter;
    /**
     * At most ten history entries that back the label view; initHistory creates the list before
     * getHistory fills it.
     */
    List<SearchHistory> historyLists;

    /**
     * Receives the chosen word and a type code; null until setListener is called.
     */
    private OnTagClickListener listener;

    /**
     * Takes no arguments; the source value is read later from the host activity's intent.
     */
    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // getActivity() must be non-null at this point.
        mSource = getActivity().getIntent().getIntExtra("source",0);

        // initHistory must run first, because getHistory writes into the historyLists that it
        // creates.
        initHistory();
        getDatas();

        initView();
        // A source of 0, including a missing extra, is reported as 1.
        if(mSource != 0){
            ReportHelper.reportSourceName(mSource,"");
        }else{
            ReportHelper.reportSourceName(1,"");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * 请求数据
     */
    private void getDatas(){
        ApiClient.getMovieSearchPage(new ResultCallback() {
            @Override
            public void onFailure(int code, final String error) {

                onFailedToast(error);
            }

            @Override
            public void onSuccess(int code, final String json) {
                // A body that parses to null ends quietly, with no toast.
                final MovieSearchHotResponse mSearchResponse = JsonUtils.parseObject(json, MovieSearchHotResponse.class);
                if (mSearchResponse == null) {
                    return;
                }

                onloadSuccess(mSearchResponse);



            }
        });
    }
    /**
     * Collects the key_word of at most the first ten trending entries, and returns early when
     * there are fewer than three. Example: 14 entries give keywords 0 to 9, 5 entries give all
     * five, 2 entries give none.
     */
    private void onloadSuccess(MovieSearchHotResponse mSearchResponse){
        if (mSearchResponse != null) {
            List<MovieSearchHotResponse.MovieSearchHotBean2> trending = mSearchResponse.data.trending;
            if (trending == null || trending.size() < 3) {
                return;
            } else {
                ArrayList<String> hotList = new ArrayList<>();
                if (trending.size() >= 10) {
                    for (int i = 0; i < 10; i++) {
                        hotList.add(trending.get(i).key_word);
                    }
                } else {
                    for (int i = 0; i < trending.size(); i++) {
                        hotList.add(trending.get(i).key_word);
                    }
                }
            }
        }
    }

    /**
     * The isAdded check stops a toast once the fragment has left its activity. The empty-string
     * concatenation turns a null error into the text "null".
     */
    private void onFailedToast(final String error){
        if(isAdded()){
            ToastUtils.showToast(getActivity(), ""+error);
        }

    }




    /**
     * 获取搜索历史记录
     */

    private void getHistory(){


        // Sets the same value the arrow tap uses to expand, so every label is laid out before the
        // delayed line count below.
        flowLayout.setMaxLines(0);

        List<SearchHistory> list = MovieDownloadManager.getInstance().getSearchHistory();


        // With no stored history the block is hidden, and historyLists is not touched.
        if(list != null && list.size() > 0){
            toShowHistory(true);
            historyLists.clear();
            // The returned list is reversed in place, so the store's last entries come first.
            // Example: with 13 stored entries, the label view gets entries 12 down to 3.
            Collections.reverse(list);
            if (list.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    historyLists.add(list.get(i));
                }
            } else {
                historyLists.addAll(list);
            }
        }else{
            toShowHistory(false);
        }



        // Despite its name, this list holds the history texts, in historyLists order.
        ArrayList<String> hotList = new ArrayList<>();
        for (int i = 0; i < historyLists.size(); i++) {
            hotList.add(historyLists.get(i).getText());
        }

        flowLayout.setLabels(hotList);

        // A label tap always sends a report with the tag. Only when a listener is set does it also
        // set the shared search_text_type to 5, mark the DataHolder search point for that tag with
        // type 2, and pass the tag to the listener with type 5.
        flowLayout.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

                String tag = label.getText().toString();
                ReportHelper.reportSearchOrder(6, mSource, tag+"",-1,5);

                if(listener != null){
                    SearchMovieFragment.search_text_type = 5;
                    DataHolder.getInstance().getSearchPoint(tag).setType(2);
                    listener.onTagClickListener(tag,5);
                }
            }
        });


        //根据行数，让它在背后提前绘制，才有行数
        Handler m_handler1 = new Handler();
        // The 500 ms delay lets the label view lay out so getLines counts wrapped rows. Above two
        // rows, it clamps the view to two rows, shows the arrow, sizes it to one label's measured
        // height, and moves its top margin down by that height.
        m_handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flowLayout.getLines() > 2) {//大于2行时显示图标
                    flowLayout.setMaxLines(2);//以当前行数2为默认显示方式

                    tv_jiantou.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                            tv_jiantou.getLayoutParams();
                    layoutParams.height = flowLayout.getChildAt
                            (0).getMeasuredHeight();//动态获取标签的高度，设置相应位置
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin +
                                    layoutParams.height, layoutParams.rightMargin,
                            layoutParams.bottomMargin);
                    tv_jiantou.setLayoutParams(layoutParams);

                }
            }
        }, 500);
        //以前的不大于2行，后来又大于2行的没处理
        tv_jiantou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the two-row clamp and hides the arrow; INVISIBLE keeps the arrow's space
                // in the layout.
                flowLayout.setMaxLines(0);
                tv_jiantou.setVisibility(View.INVISIBLE);
                ReportHelper.reportSearchOrder(14, mSource, "" ,-1 , 0);
            }
        });



    }



    /**
     * 初始化历史数据
     */
    private void initHistory(){
        historyLists = new ArrayList<>();
        getHistory();
    }



    /**
     * The five pages are built on the first call only, but a new adapter is created on every call.
     */
    private void initView(){

        if(tabFragment0==null) {
            String Nmhk = LocaleTextManager.getInstance().getStringByIndex(738);
            String Nmhkh = LocaleTextManager.getInstance().getStringByIndex(124);
            String Nmhksdf = LocaleTextManager.getInstance().getStringByIndex(204);
            String tttt = LocaleTextManager.getInstance().getStringByIndex(731);
            String Nmhkshgh = LocaleTextManager.getInstance().getStringByIndex(739);
            tabFragment0 = new HotwordFragment(listener,0);
            tabFragment1 = new HotwordFragment(listener,1);
            tabFragment2 = new HotwordFragment(listener,2);
            tabFragment4 =new HotwordFragment(listener,4);
            tabFragment3=new HotwordFragment(listener,3);
            // Titles follow the frags order, so the fourth title, tttt, labels tabFragment4.
            titles = new String[]{Nmhk,Nmhkh,Nmhksdf,tttt,Nmhkshgh};

            frags.add(tabFragment0);
            frags.add(tabFragment1);
            frags.add(tabFragment2);
            frags.add(tabFragment4);
            frags.add(tabFragment3);
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
        // Only the first page is told to show its data up front; the others do so when selected.
        tabFragment0.setshowData();
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // With five pages, a limit of 5 keeps every page alive while switching tabs.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    tabFragment0.setshowData();
                    ReportHelper.reportSearchOrder(9, mSource, "" ,-1 , 0);
                }else if (position == 1){
                    tabFragment1.setshowData();
                    ReportHelper.reportSearchOrder(10, mSource, "" ,-1 , 0);
                }else if (position == 2){
                    tabFragment2.setshowData();
                    ReportHelper.reportSearchOrder(11, mSource, "" ,-1 , 0);
                }else if (position == 3){
                    tabFragment4.setshowData();
                    ReportHelper.reportSearchOrder(12, mSource, "" ,-1 , 0);
                }else if (position == 4){
                    tabFragment3.setshowData();
                    ReportHelper.reportSearchOrder(13, mSource, "" ,-1 , 0);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });




    }

    public void setListener(OnTagClickListener listener){
        this.listener = listener;
    }

    /**
     * type carries a code for where the word came from; history labels send 5.
     */
    public interface OnTagClickListener {
        void onTagClickListener(String title,int type);
    }


    /**
     * The clear control hides the arrow, wipes stored history, and reloads the block.
     */
    @OnClick(R.id.dGtH)
    public void onClickListener(View v){
        if(v.getId() == R.id.dGtH){
            tv_jiantou.setVisibility(View.GONE);
            clearHitory();
        }


    }
    /**
     * 删除单条历史记录
     */
    private void deleteHistory(SearchHistory item){

        // The list is re-read only after the store confirms the deletion. Unlike getHistory, it
        // keeps the store's order here and takes the first ten entries without reversing them.
        if(MovieDownloadManager.getInstance().deleteSearchHistory(item)){

            List<SearchHistory> list = MovieDownloadManager.getInstance().getSearchHistory();
            if(historyLists!=null&&list!=null&&list.size()>0){
                this.toShowHistory(true);

                historyLists.clear();
                if (list.size() >= 10) {
                    for (int i = 0; i < 10; i++) {
                        historyLists.add(list.get(i));
                    }
                } else {
                    historyLists.addAll(list);
                }
                historyAdapter.notifyDataChanged();
            }else{
                this.toShowHistory(false);
            }

            if(isAdded()){
                ToastUtils.showToast(getActivity(), LocaleTextManager.getInstance().getStringByIndex(282));
            }

        }

    }

    /**
     * 清空历史记录
     */
    private void clearHitory(){
        // The toast text depends on whether the store reports success, and the block is redrawn
        // either way.
        if(MovieDownloadManager.getInstance().clearSearchHistory()){
            ToastUtils.showToast(getActivity(), LocaleTextManager.getInstance().getStringByIndex(398));
        }else{
            ToastUtils.showToast(getActivity(),LocaleTextManager.getInstance().getStringByIndex(343));
        }
        getHistory();
    }

    /**
     * When shown, the arrow stays INVISIBLE so the delayed check in getHistory decides whether it
     * appears. When hidden, all four views are GONE and take no space.
     */
    private void toShowHistory(boolean isShow){
        if(isShow){
            llHistory.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
            tv_jiantou.setVisibility(View.INVISIBLE);
            ly_tab_bg.setVisibility(View.VISIBLE);
        }else{
            llHistory.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
            tv_jiantou.setVisibility(View.GONE);
            ly_tab_bg.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.n4linear_retry;
    }

    /**
     * Empty, because all loading happens in onViewCreated.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {
        tv_h_title.setText(LocaleTextManager.getInstance().getStringByIndex(330));
        tv_history.setText(LocaleTextManager.getInstance().getStringByIndex(284));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
