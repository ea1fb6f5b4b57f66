/*
 * Lists the stored watch history in a three-column grid and lets the user select entries and
 * delete them. loadData reads the history synchronously from DataManager.getHistoryList, copies it
 * into dataList and hands that list to the adapter. setSelect switches the adapter into or out of
 * selection mode, clears every selection and shows or hides the button bar. The select-all and
 * delete buttons then read and change the isSelect flag on the items the adapter holds. After a
 * delete the fragment reloads, or finishes its activity when no history remains.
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
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.mvc.fragment.BaseInitialFragment;
import com.sy.syfoo.ui.adapter.EpisodeListAdapter;
import com.sy.syfoo.util.LocaleTextManager;

import java.util.ArrayList;
import java.util.List;

public class SelectDeleteFragment extends BaseInitialFragment {
    @BindView(R.id.dcqS)
    RecyclerView rcyv;
    @BindView(R.id.dbsu)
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
     * Copy of the history list; loadData refills it, and the adapter receives this same list
     * object.
     */
    private List<MovieTvHistory> dataList;
    private EpisodeListAdapter radioAdapter;
    private int page = 1;
    private int pagesize = 30;

    Unbinder unBind;

    public static SelectDeleteFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        SelectDeleteFragment fragment = new SelectDeleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initview creates dataList and the adapter, which loadData needs.
        initview();
        loadData();
    }

    private void initview() {
        // Both labels are fetched from LocaleTextManager by numeric index.
        tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
        tv_delete.setText(LocaleTextManager.getInstance().getStringByIndex(661));
        dataList = new ArrayList<>();
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rcyv.setLayoutManager(gridLayoutManager);
        radioAdapter = new EpisodeListAdapter( mActivity);
        rcyv.setAdapter(radioAdapter);
        // Called by the adapter when an item's selection changes; only the select-all label is
        // updated here, never the items.
        radioAdapter.setClickCallBack(new EpisodeListAdapter.SelectCallback() {
            @Override
            public void onSelectChanged(boolean isChanged) {
                if(isChanged) {
                    // the select-all label stays while any item is unselected
                    List<MovieTvHistory> list = radioAdapter.getDatas();
                    if(list != null && list.size() > 0) {
                        // The flag becomes true as soon as one item is unselected. For example,
                        // with three items of which two are selected it is true, and the label
                        // keeps index 540.
                        boolean isAllSelect = false;
                        for(MovieTvHistory b : list) {
                            if(!b.isSelect) {
                                isAllSelect = true;
                            }
                        }
                        if (isAllSelect) {
                            tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
                        } else {
                            // When every item is selected, the label is set to the literal text
                            // "unDo".
                            tv_select_all.setText("unDo");
                        }
                    }
                }
            }
        });
        tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MovieTvHistory> list = radioAdapter.getDatas();
                if(list != null && list.size() > 0) {
                    boolean isAllSelect = false;
                    for(MovieTvHistory b : list) {
                        if(!b.isSelect) {
                            isAllSelect = true;
                        }
                    }
                    // Toggles everything. If any item is unselected, all become selected and the
                    // label switches to index 246; otherwise all are cleared and the label returns
                    // to 540. For example, three items with one selected end up with all three
                    // selected.
                    if (isAllSelect) {
                        for(MovieTvHistory b : list) {
                            b.isSelect = true;
                        }
                        radioAdapter.notifyDataSetChanged();
                        tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(246));
                    } else {
                        for(MovieTvHistory b : list) {
                            b.isSelect = false;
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
                List<MovieTvHistory> list = radioAdapter.getDatas();
                if(list != null && list.size() > 0) {
                    // Collects only the selected items; with none selected, an empty list is
                    // passed to deleteHistory.
                    ArrayList<MovieTvHistory> datas = new ArrayList<>();
                    for(MovieTvHistory b : list) {
                        if(b.isSelect) {
                            datas.add(b);
                        }
                    }
                    DataManager.getInstance().deleteHistory(datas);
                }
                // Checks the history left after the delete: if it is empty the host activity is
                // finished, otherwise loadData re-reads it, which also removes the deleted items
                // from the grid.
                if(DataManager.getInstance().getHistoryList().size() < 1) {
                    getActivity().finish();
                } else {
                    loadData();
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.y13refreshing_louisiana, container, false);
        unBind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.dCye)
    public void retryClick() {
        // Resetting page has no effect on loadData, which simply re-reads the whole history.
        page = 1;
        loadData();
    }

    @Override
    public void setViewText() {
    }

    private void loadData() {
        // Clear then addAll, so dataList mirrors the current history while DataManager's own list
        // is never handed to the adapter.
        dataList.clear();
        ArrayList<MovieTvHistory> list = DataManager.getInstance().getHistoryList();
        dataList.addAll(list);

        setDataNotify();
    }

    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * Entering or leaving selection mode always starts with nothing selected and the select-all
     * label reset, so flags from an earlier session do not carry over. The button bar is visible
     * only while selectType is true.
     */
    public void setSelect(boolean selectType) {

        List<MovieTvHistory> list = radioAdapter.getDatas();
        radioAdapter.setSelectType(selectType);

        if(list != null && list.size() > 0) {
            for(MovieTvHistory b : list) {
                b.isSelect = false;
            }
            radioAdapter.notifyDataSetChanged();
        }
        tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
        if(selectType) {
            ly_button.setVisibility(View.VISIBLE);
        } else {
            ly_button.setVisibility(View.GONE);
        }
    }

}
