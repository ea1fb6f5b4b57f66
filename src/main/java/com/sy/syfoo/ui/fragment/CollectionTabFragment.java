/*
 * Shows one of three movie lists, chosen by the "pageType" argument that newInstance stores.
 * onActivityCreated reads that type and calls initView, which sets the layout manager and creates
 * only the adapter for that type. onResume then calls loadData, which fetches the matching list
 * from MovieDownloadManager and pushes it into that adapter, so the list is refreshed each time
 * the fragment resumes. initView must run before loadData, because the show methods use the
 * adapter that initView created.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.data.bean.MovieFavorite;
import com.sy.syfoo.data.bean.MovieSubscribeItem;
import com.sy.syfoo.data.bean.MovieTopicItem;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.adapter.TabListAdapter;
import com.sy.syfoo.ui.adapter.DownloadListAdapter2;
import com.sy.syfoo.ui.adapter.DownloadListAdapter3;

import java.util.ArrayList;
import java.util.List;

public class CollectionTabFragment extends BaseFragment {

    /**
     * Page types stored under "pageType"; each one selects a layout, an adapter and a data source.
     */
    public static final int COLLECTION = 0;
    public static final int REMINDME = 1;
    public static final int TOPIC = 2;


    // view
    @BindView(R.id.dAwY)
    RecyclerView rcyv;
    private TabListAdapter collectedAdapter;
    DownloadListAdapter3 favoriteAdapter;
    DownloadListAdapter2 trailerAdapter;

    // data
    public List<MovieFavorite> favoriteData;
    public List<MovieSubscribeItem> trailerData;
    private ArrayList<MovieTopicItem> topicData;

    /**
     * Set in onActivityCreated; a value other than 0, 1 or 2 leaves the list without an adapter,
     * and loadData then does nothing.
     */
    private int mPageType;


    private void initView() {
        if (mPageType == COLLECTION) {
            // Three-column grid; the REMINDME page uses the same grid and the TOPIC page uses a
            // vertical list.
            rcyv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            favoriteAdapter = new DownloadListAdapter3(getActivity());
            rcyv.setAdapter(favoriteAdapter);
        } else if (mPageType == REMINDME) {
            rcyv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            trailerAdapter = new DownloadListAdapter2(getActivity());
            rcyv.setAdapter(trailerAdapter);
        } else if (mPageType == TOPIC) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcyv.setLayoutManager(layoutManager);
            collectedAdapter = new TabListAdapter(getActivity(), "Collections");
            rcyv.setAdapter(collectedAdapter);
        }

    }

    /**
     * Runs on every onResume, and relies on initView having built the adapter for the same
     * mPageType.
     */
    private void loadData() {
        if (mPageType == COLLECTION) {
            showCData();
        } else if (mPageType == REMINDME) {
            showRData();
        } else if (mPageType == TOPIC) {
            showCollectedData();
        }
    }

    /**
     * pageIndex should be COLLECTION, REMINDME or TOPIC; any other value gives an empty page.
     */
    public static CollectionTabFragment newInstance(int pageIndex) {
        // pass the page type through the fragment arguments
        Bundle args = new Bundle();
        args.putInt("pageType", pageIndex);
        CollectionTabFragment fragment = new CollectionTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showCData() {
        favoriteData = MovieDownloadManager.getInstance().getCollectedMovies();
        // The cast succeeds only if the manager returns an ArrayList; any other List type throws
        // ClassCastException here.
        favoriteAdapter.setData((ArrayList<MovieFavorite>) favoriteData);
        favoriteAdapter.notifyDataSetChanged();
    }

    private void showCollectedData() {
        // The TOPIC page fills its list from the watched movies.
        topicData = MovieDownloadManager.getInstance().getWatchedMovies();
        collectedAdapter.setDatas(topicData);
        collectedAdapter.notifyDataSetChanged();
    }

    private void showRData() {
        trailerData = MovieDownloadManager.getInstance().getFollowedMovies();
        trailerAdapter.setData((ArrayList<MovieSubscribeItem>) trailerData);
        trailerAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.q15paths_noblemen;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is null when the fragment was not made through newInstance, which would
        // throw here; a missing key reads as 0, which is COLLECTION.
        mPageType = bundle.getInt("pageType");
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Left empty; loading happens in onResume instead.
     */
    @Override
    protected void lazyLoad() {

    }


}
