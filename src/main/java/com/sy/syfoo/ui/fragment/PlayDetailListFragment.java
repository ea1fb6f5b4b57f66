/*
 * Shows a list of HomeSectionItem sections, passed in the arguments, through a MovieDetailAdapter.
 * Before the adapter gets the list, initView drops from the first section whose moreflag is
 * relatedm_info2 each movie that local play history records as watched past 90 percent.
 * onActivityCreated reads the list and then calls initView.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.adapter.MovieDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayDetailListFragment extends BaseFragment {


    @BindView(R.id.ddro)
    RecyclerView rv_data;
    @BindView(R.id.dBXR)
    View view_div;
    private MovieDetailAdapter playDetailAdapter;
    /**
     * Starts empty so initView has a list when the fragment has no arguments; onActivityCreated
     * replaces it with the passed list.
     */
    private List<HomeSectionItem> listMovieTabBean = new ArrayList();

    @Override
    protected void setViewText() {
    }


    private void initView() {
        // Any exception during filtering, such as a null history list or an item that is not a
        // Movies20Bean, is only logged; the adapter is still set up below with the list as it
        // stands.
        try {
            List<MovieHistory> listLocal = MovieDownloadManager.getInstance().getPlayHistory();
            if (listMovieTabBean.size() > 0) {
                for (int i = 0; i < listMovieTabBean.size(); i++) {
                    if (TextUtils.equals(listMovieTabBean.get(i).moreflag, "relatedm_info2")
                            && listMovieTabBean.get(i).featureData.size() > 0 && listLocal.size() > 0) {
                        List temlist = new ArrayList<>();
                        temlist.addAll(listMovieTabBean.get(i).featureData);
                        for (MovieHistory movieHistory : listLocal) {
                            // Entries with no total are skipped, which also avoids dividing by
                            // zero. Example: 95 of 100 gives 0.95 and the movie is removed; 90 of
                            // 100 gives exactly 0.9 and it stays.
                            if (movieHistory.totalPlayProgress > 0
                                    && ((float) movieHistory.playProgress / (float) movieHistory.totalPlayProgress) > 0.9f) {
                                if (temlist.size() > 0) {
                                    for (int j = 0; j < temlist.size(); j++) {
                                        // Only the first item whose id matches the history entry's
                                        // movieId is removed; the inner break ends the search for
                                        // that entry.
                                        if (TextUtils.equals(((HomePageResponse.DataBeanX.DataBean.Movies20Bean) temlist.get(j)).getId(), movieHistory.movieId)) {
                                            listMovieTabBean.get(i).featureData.remove(j);
                                            // keep the copy aligned with featureData
                                            temlist.remove(j);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            Log.d("Exception", "initView: " + ex.getMessage());
        }
        playDetailAdapter = new MovieDetailAdapter(getActivity());
        playDetailAdapter.setDatas(listMovieTabBean);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_data.setLayoutManager(linearLayoutManager);
        rv_data.setAdapter(playDetailAdapter);
    }


    @Override
    protected void lazyLoad() {
    }

    public static PlayDetailListFragment newInstance(ArrayList<HomeSectionItem> mData) {
        Bundle args = new Bundle();
        PlayDetailListFragment fragment = new PlayDetailListFragment();
        args.putSerializable("listData", mData);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.i16directed_inhale;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Takes whatever list newInstance stored; a null list passed there makes size() throw
        // inside initView's try, where it is logged.
        if (getArguments() != null) {
            listMovieTabBean = (ArrayList<HomeSectionItem>) getArguments().getSerializable("listData");
        }
        initView();
    }


}
