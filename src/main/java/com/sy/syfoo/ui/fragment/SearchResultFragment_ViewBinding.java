package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.syfoo.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    private View retryView;

    @UiThread
    public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.f(source, R.id.dbVj, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rcyv = Utils.f(source, R.id.dcqS, "field 'rcyv'", RecyclerView.class);
        target.ly_progress = Utils.findRequiredView(source, R.id.dbsu, "field 'ly_progress'");
        View view;
        view = Utils.findRequiredView(source, R.id.dCye, "field 'btnRetry' and method 'retryClick'");
        target.btnRetry = Utils.c(view, R.id.dCye, "field 'btnRetry'", Button.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryClick();
            }
        });
        target.tv_send_report = Utils.f(source, R.id.dCGj, "field 'tv_send_report'", TextView.class);
        target.tv_progress = Utils.f(source, R.id.dewl, "field 'tv_progress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.rcyv = null;
        target.ly_progress = null;
        target.btnRetry = null;
        target.tv_send_report = null;
        target.tv_progress = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}
