/*
 * Lists play history entries from MovieDownloadManager in a three-column grid with a select mode
 * for bulk deletion. onCreateView binds the views, and onActivityCreated sets up the list and
 * listeners before loading data. setSelect turns select mode on or off and shows or hides the
 * button bar. The select-all label switches between two localized texts, depending on whether
 * every item is selected. Delete removes the selected entries, then closes the activity when no
 * history remains or reloads the list otherwise.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.mvc.fragment.BaseInitialFragment;
import com.sy.syfoo.ui.adapter.PlayHistoryEditAdapter;
import com.sy.syfoo.util.LocaleTextManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadListFragment extends BaseInitialFragment {

    private int page = 1;
    private int pagesize = 30;

    @BindView(R.id.dcqS)
    RecyclerView rcyv;

    @BindView(R.id.dbsu)  //加载中容器
    View ly_progress;

    @BindView(R.id.dCye)
    Button btnRetry;

    @BindView(R.id.dgPr)
    TextView tv_select_all;

    @BindView(R.id.dBqf)
    TextView tv_delete;

    @BindView(R.id.dAqF)
    LinearLayout ly_button;

    /**
     * A single list instance owned here and passed to the adapter through setDatas; loadData
     * clears and refills it in place.
     */
    private List<MovieHistory> dataList;
    private PlayHistoryEditAdapter radioAdapter;

    Unbinder unBind;

    private void initview() {
        tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
        tv_delete.setText(LocaleTextManager.getInstance().getStringByIndex(661));

        dataList = new ArrayList<>();
        // Focus is turned off so the list does not take focus. Up to 300 off-screen item views are
        // cached, and this list gets a pool of its own.
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        rcyv.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        rcyv.setRecycledViewPool(pool);

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        rcyv.setLayoutManager(layoutManager);
        radioAdapter = new PlayHistoryEditAdapter(mActivity);
        rcyv.setAdapter(radioAdapter);
        radioAdapter.setClickCallBack(new PlayHistoryEditAdapter.SelectListener() {
            @Override
            public void onSelectModeChanged(boolean isSelected) {
                if (isSelected){
                    List<MovieHistory> datas = radioAdapter.getDatas();
                    if (datas != null && datas.size() > 0) {
                        boolean isHaveUnSelect = false;
                        for (MovieHistory bean : datas) {
                            if (!bean.isSelect) {
                                isHaveUnSelect = true;
                            }
                        }
                        if (isHaveUnSelect) {
                            tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
                        } else {
                            tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(246));
                        }
                    }
                }
            }
        });
        //全选
        tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any item is unselected, every item gets selected and the label shows 246; if
                // all are already selected, all are cleared and it shows 540. For example, 3 items
                // with 1 selected all become selected.
                List<MovieHistory> datas = radioAdapter.getDatas();
                if (datas != null && datas.size() > 0) {
                    boolean isHaveUnSelect = false;

                    for (MovieHistory bean : datas) {
                        if (!bean.isSelect) {
                            isHaveUnSelect = true;
                        }
                    }
                    if (isHaveUnSelect) {
                        for (MovieHistory bean : datas) {
                            bean.isSelect = true;
                        }
                        radioAdapter.notifyDataSetChanged();
                        tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(246));
                    } else {
                        for (MovieHistory bean : datas) {
                            bean.isSelect = false;
                        }
                        radioAdapter.notifyDataSetChanged();
                        tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
                    }
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the selected items and passes them to deleteHistory; with none
                // selected, an empty list is passed. History is then read again: if it is empty
                // the host activity finishes, otherwise loadData refreshes the grid.
                List<MovieHistory> datas = radioAdapter.getDatas();
                if (datas != null && datas.size() > 0) {
                    ArrayList<MovieHistory> selectItem = new ArrayList<>();
                    for (MovieHistory bean : datas) {
                        if (bean.isSelect) {
                            selectItem.add(bean);
                        }
                    }
                    MovieDownloadManager.getInstance().deleteHistory(selectItem);
                }
                ArrayList<MovieHistory> playHistory = MovieDownloadManager.getInstance().getPlayHistory();
                if (playHistory.size()<1){
                    getActivity().finish();
                }else {
                    loadData();
                }
            }
        });
    }

    /**
     * 加载播放历史
     */
    private void loadData() {
        // Clearing and refilling keeps the same list the adapter already holds, and setDataNotify
        // then redraws it.
        dataList.clear();

        ArrayList<MovieHistory> playHistory = MovieDownloadManager.getInstance().getPlayHistory();

        dataList.addAll(playHistory);
        setDataNotify();
    }

    public static DownloadListFragment newInstance(String value) {
        Bundle args = new Bundle();
        args.putString("param", value);
        DownloadListFragment fragment = new DownloadListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.y13refreshing_louisiana, container, false);
        // The bindings are made here, so the fields are set before onActivityCreated uses them.
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initview must run first, because loadData uses dataList and radioAdapter, which are
        // created there.
        initview();
        loadData();
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void setViewText() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.dCye)
    public void retryClick() {
        // Resets the page counter and reloads the full history.
        page = 1;
        loadData();
    }

    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * Entering or leaving select mode clears every item's selection, resets the label to text 540,
     * and shows the button bar only while select mode is on.
     */
    public void setSelect(boolean show){

        List<MovieHistory> datas = radioAdapter.getDatas();
        radioAdapter.setSelectType(show);
        if (datas != null && datas.size() > 0) {
            for (MovieHistory bean : datas) {
                bean.isSelect = false;
            }
            radioAdapter.notifyDataSetChanged();
        }
        tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
        if (show){
            ly_button.setVisibility(View.VISIBLE);
        }else {
            ly_button.setVisibility(View.GONE);
        }
    }
}
