/*
 * Lists the episodes of one movie in a scroll-friendly list and forwards item taps, as positions,
 * to a listener the caller sets. The movie id travels in the arguments under "mMovieId" and is
 * read in onActivityCreated. Only then is the DownloadEpisodeAdapter built, so getmAdapter returns
 * null before that point.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.ui.adapter.DownloadEpisodeAdapter;
import com.sy.syfoo.view.ListViewForScrollView;

public class SeasonSelectFragment extends BaseFragment {
    String mMovieId;
    private DownloadEpisodeAdapter mAdapter;

    @BindView(R.id.dbhR)
    public TextView tv_Season_now;
    @BindView(R.id.daQI)
    public LinearLayout ly_season_select;
    @BindView(R.id.dAeH)
    ListViewForScrollView rv_data;

    private OnItemClickListener mOnItemClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.n12subscribe_cancel;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }

    private void initView() {
        // mMovieId is null here when the fragment was created without arguments.
        mAdapter = new DownloadEpisodeAdapter(getActivity(), mMovieId);
        rv_data.setAdapter(mAdapter);
        rv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before a listener is set are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick2(position);
                }
            }
        });
    }

    public static SeasonSelectFragment newInstance(String id) {
        SeasonSelectFragment seasonSelectFragment;
        Bundle args;
        args = new Bundle();
        seasonSelectFragment = new SeasonSelectFragment();
        // The key must match the one read in onActivityCreated.
        args.putString("mMovieId", id);
        seasonSelectFragment.setArguments(args);
        return seasonSelectFragment;
    }

    public DownloadEpisodeAdapter getmAdapter() {
        return mAdapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            mMovieId = getArguments()
                    .getString("mMovieId");
        }
        // Runs after the id is read so the adapter receives it.
        initView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick2(int position);
    }
}
