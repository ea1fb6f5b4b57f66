/*
 * Binds sixteen views from the search result layout into a SearchResultFragment and routes the
 * retry button's clicks to retryClick. The constructor fills every field and installs the click
 * listener. unbind nulls the fields and detaches the listener, and it can run only once.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View retryView;

    @UiThread
    public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from source or the view has another
        // class, so the layout must hold all these views.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dbVj, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rcyv = Utils.findRequiredViewAsType(source, R.id.dcqS, "field 'rcyv'", RecyclerView.class);
        // Bound as a plain View, so no class check is made for this field.
        target.ly_progress = Utils.findRequiredView(source, R.id.dbsu, "field 'ly_progress'");
        // One lookup serves both the btnRetry field and the click binding, which is why the
        // failure description names both.
        View view = Utils.findRequiredView(source, R.id.dCye, "field 'btnRetry' and method 'retryClick'");
        target.btnRetry = Utils.castView(view, R.id.dCye, "field 'btnRetry'", Button.class);
        retryView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling retryClick on
        // the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryClick();
            }
        });
        target.ly_no_data = Utils.findRequiredView(source, R.id.dbXm, "field 'ly_no_data'");
        target.ll_adcontainer = Utils.findRequiredViewAsType(source, R.id.dfKQ, "field 'll_adcontainer'", LinearLayout.class);
        target.ly_report = Utils.findRequiredViewAsType(source, R.id.ddee, "field 'ly_report'", LinearLayout.class);
        target.tv_report_text = Utils.findRequiredViewAsType(source, R.id.dcDw, "field 'tv_report_text'", TextView.class);
        target.tv_send_report = Utils.findRequiredViewAsType(source, R.id.dCGj, "field 'tv_send_report'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.dewl, "field 'tv_progress'", TextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.dfvB, "field 'iv_close'", ImageView.class);
        target.rg_select = Utils.findRequiredViewAsType(source, R.id.dARv, "field 'rg_select'", RadioGroup.class);
        target.rb_all = Utils.findRequiredViewAsType(source, R.id.dbcR, "field 'rb_all'", RadioButton.class);
        target.rb_tv_show = Utils.findRequiredViewAsType(source, R.id.dFhe, "field 'rb_tv_show'", RadioButton.class);
        target.rb_mov = Utils.findRequiredViewAsType(source, R.id.dACE, "field 'rb_mov'", RadioButton.class);
        target.rb_trailers = Utils.findRequiredViewAsType(source, R.id.dBJr, "field 'rb_trailers'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultFragment target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.rcyv = null;
        target.ly_progress = null;
        target.btnRetry = null;
        target.ly_no_data = null;
        target.ll_adcontainer = null;
        target.ly_report = null;
        target.tv_report_text = null;
        target.tv_send_report = null;
        target.tv_progress = null;
        target.iv_close = null;
        target.rg_select = null;
        target.rb_all = null;
        target.rb_tv_show = null;
        target.rb_mov = null;
        target.rb_trailers = null;

        // Removing the listener stops any later click from reaching the fragment after its fields
        // are nulled.
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
