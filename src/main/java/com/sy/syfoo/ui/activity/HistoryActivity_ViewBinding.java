package com.sy.syfoo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    private View ivBackClickView;
    private HistoryActivity target;
    private View tvMovieDeleteClickView;
    private View tvTvDeleteClickView;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity historyActivity) {
        this(historyActivity, historyActivity.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity historyActivity, View view) {
        this.target = historyActivity;
        historyActivity.rvMovies = Utils.findRequiredViewAsType(view, R.id.ddKm, "field 'rvMovies'", RecyclerView.class);
        historyActivity.rvTv = Utils.findRequiredViewAsType(view, R.id.dBjG, "field 'rvTv'", RecyclerView.class);
        historyActivity.redPoint = Utils.findRequiredViewAsType(view, R.id.dbSs, "field 'redPoint'", TextView.class);
        historyActivity.ivIconPlay = Utils.findRequiredViewAsType(view, R.id.deMZ, "field 'ivIconPlay'", ImageView.class);
        View tvDeleteView = Utils.findRequiredView(view, R.id.dDNH, "field 'tvTitleTvDelete' and method 'onViewClicked'");
        historyActivity.tvTitleTvDelete = Utils.castView(tvDeleteView, R.id.dDNH, "field 'tvTitleTvDelete'", TextView.class);
        this.tvTvDeleteClickView = tvDeleteView;
        tvDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                historyActivity.onViewClicked(clickedView);
            }
        });
        historyActivity.tvTitleMovie = Utils.findRequiredViewAsType(view, R.id.dFBH, "field 'tvTitleMovie'", TextView.class);
        historyActivity.tvTitleTv = Utils.findRequiredViewAsType(view, R.id.dDRp, "field 'tvTitleTv'", TextView.class);
        View movieDeleteView = Utils.findRequiredView(view, R.id.dBMh, "field 'tvTitleMovieDelete' and method 'onViewClicked'");
        historyActivity.tvTitleMovieDelete = Utils.castView(movieDeleteView, R.id.dBMh, "field 'tvTitleMovieDelete'", TextView.class);
        this.tvMovieDeleteClickView = movieDeleteView;
        movieDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                historyActivity.onViewClicked(clickedView);
            }
        });
        historyActivity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.ddoC, "field 'toolbarTitle'", TextView.class);
        View backView = Utils.findRequiredView(view, R.id.dcgP, "field 'ivBack' and method 'onViewClicked'");
        historyActivity.ivBack = Utils.castView(backView, R.id.dcgP, "field 'ivBack'", ImageView.class);
        this.ivBackClickView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                historyActivity.onViewClicked(clickedView);
            }
        });
        historyActivity.lyHeaderAll = Utils.findRequiredViewAsType(view, R.id.ddnN, "field 'lyHeaderAll'", LinearLayout.class);
        historyActivity.rlMovies = Utils.findRequiredViewAsType(view, R.id.dBrP, "field 'rlMovies'", RelativeLayout.class);
        historyActivity.rlTvs = Utils.findRequiredViewAsType(view, R.id.dCdm, "field 'rlTvs'", RelativeLayout.class);
        historyActivity.adContainer = Utils.findRequiredViewAsType(view, R.id.dAkY, "field 'adContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryActivity historyActivity = this.target;
        if (historyActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        historyActivity.rvMovies = null;
        historyActivity.rvTv = null;
        historyActivity.redPoint = null;
        historyActivity.ivIconPlay = null;
        historyActivity.tvTitleTvDelete = null;
        historyActivity.tvTitleMovie = null;
        historyActivity.tvTitleTv = null;
        historyActivity.tvTitleMovieDelete = null;
        historyActivity.toolbarTitle = null;
        historyActivity.ivBack = null;
        historyActivity.lyHeaderAll = null;
        historyActivity.rlMovies = null;
        historyActivity.rlTvs = null;
        historyActivity.adContainer = null;
        this.tvTvDeleteClickView.setOnClickListener(null);
        this.tvTvDeleteClickView = null;
        this.tvMovieDeleteClickView.setOnClickListener(null);
        this.tvMovieDeleteClickView = null;
        this.ivBackClickView.setOnClickListener(null);
        this.ivBackClickView = null;
    }
}
