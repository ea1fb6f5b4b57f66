/*
 * Connects MovieListActivity's fields to views found by id and routes taps on five of them to the
 * activity's onClick. The constructor assigns each field from the source view. For clickable views
 * it also keeps the raw View in a private field and attaches a DebouncingOnClickListener. unbind
 * reverses both: it nulls every activity field, then removes each listener through the kept views
 * and drops them. A binding can be unbound only once.
 */
package com.sy.syfoo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.syfoo.R;

public class MovieListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker used to reject a second unbind.
     */
    private MovieListActivity target;

    /**
     * Views that received a click listener, held so unbind can detach the listener from exactly
     * these instances after the activity fields are cleared.
     */
    private View btnRetryView;
    private View backView;
    private View searchView;
    private View topCollectedView;
    private View topShareView;

    /**
     * Searches the whole window from its decor view, which holds the layout only once the content
     * view has been set.
     */
    @UiThread
    public MovieListActivity_ViewBinding(MovieListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can call it; they keep the activity reachable
     * until unbind removes them.
     */
    @UiThread
    public MovieListActivity_ViewBinding(final MovieListActivity target, View source) {
        this.target = target;

        target.rvMovieTv = Utils.findRequiredViewAsType(source, R.id.dAwY, "field 'rvMovieTv'", RecyclerView.class);
        // findRequiredView checks only that the view exists; castView then checks its class, so
        // one lookup serves both the listener and the typed field. The description names the field
        // and the method for the failure message.
        View element1 = Utils.findRequiredView(source, R.id.dCye, "field 'btnRetry' and method 'onClick'");
        target.btnRetry = Utils.castView(element1, R.id.dCye, "field 'btnRetry'", Button.class);
        btnRetryView = element1;
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending on the main thread, so a rapid double tap calls onClick once. Every listener
        // passes the tapped view so onClick can tell them apart by id.
        element1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lyProgress = Utils.findRequiredViewAsType(source, R.id.dbsu, "field 'lyProgress'", LinearLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dbVj, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.dAkY, "field 'adContainer'", LinearLayout.class);
        target.fl_header_con = Utils.findRequiredViewAsType(source, R.id.dAzV, "field 'fl_header_con'", FrameLayout.class);
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.dhIJ, "field 'tv_bar_title'", TextView.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.dhjy, "field 'tv_sort'", TextView.class);
        target.tv_genres = Utils.findRequiredViewAsType(source, R.id.dbUa, "field 'tv_genres'", TextView.class);
        target.tv_release = Utils.findRequiredViewAsType(source, R.id.deJK, "field 'tv_release'", TextView.class);
        target.tv_country = Utils.findRequiredViewAsType(source, R.id.dhGO, "field 'tv_country'", TextView.class);
        target.iv_sort = Utils.findRequiredViewAsType(source, R.id.dgDq, "field 'iv_sort'", ImageView.class);
        target.iv_genres = Utils.findRequiredViewAsType(source, R.id.dbzh, "field 'iv_genres'", ImageView.class);
        target.iv_release = Utils.findRequiredViewAsType(source, R.id.deoQ, "field 'iv_release'", ImageView.class);
        target.iv_country = Utils.findRequiredViewAsType(source, R.id.dfix, "field 'iv_country'", ImageView.class);
        View element2 = Utils.findRequiredView(source, R.id.dcgP, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(element2, R.id.dcgP, "field 'iv_back'", ImageView.class);
        backView = element2;
        element2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Search, collected and share follow the same pattern: typed field, kept view, and a
        // listener that forwards to onClick.
        View element3 = Utils.findRequiredView(source, R.id.dExU, "field 'iv_search' and method 'onClick'");
        target.iv_search = Utils.castView(element3, R.id.dExU, "field 'iv_search'", ImageView.class);
        searchView = element3;
        element3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View element4 = Utils.findRequiredView(source, R.id.daKB, "field 'iv_top_collected' and method 'onClick'");
        target.iv_top_collected = Utils.castView(element4, R.id.daKB, "field 'iv_top_collected'", ImageView.class);
        topCollectedView = element4;
        element4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View element5 = Utils.findRequiredView(source, R.id.dens, "field 'iv_top_share' and method 'onClick'");
        target.iv_top_share = Utils.castView(element5, R.id.dens, "field 'iv_top_share'", ImageView.class);
        topShareView = element5;
        element5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_sort = Utils.findRequiredViewAsType(source, R.id.dfCo, "field 'll_sort'", LinearLayout.class);
        target.ll_genres = Utils.findRequiredViewAsType(source, R.id.daMX, "field 'll_genres'", LinearLayout.class);
        target.ll_release = Utils.findRequiredViewAsType(source, R.id.dfTN, "field 'll_release'", LinearLayout.class);
        target.ll_country = Utils.findRequiredViewAsType(source, R.id.dGYL, "field 'll_country'", LinearLayout.class);
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.dgTu, "field 'll_filter'", LinearLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.dGGh, "field 'mAppbarLayout'", AppBarLayout.class);
    }

    /**
     * CallSuper so a subclass binding still releases these fields and listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        MovieListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared first; the kept views below still hold the references needed
        // to remove the listeners.
        target.rvMovieTv = null;
        target.btnRetry = null;
        target.lyProgress = null;
        target.smartRefreshLayout = null;
        target.adContainer = null;
        target.fl_header_con = null;
        target.tv_bar_title = null;
        target.tv_sort = null;
        target.tv_genres = null;
        target.tv_release = null;
        target.tv_country = null;
        target.iv_sort = null;
        target.iv_genres = null;
        target.iv_release = null;
        target.iv_country = null;
        target.iv_back = null;
        target.iv_search = null;
        target.iv_top_collected = null;
        target.iv_top_share = null;
        target.ll_sort = null;
        target.ll_genres = null;
        target.ll_release = null;
        target.ll_country = null;
        target.ll_filter = null;
        target.mAppbarLayout = null;

        // Removing the listeners breaks the link from the views back to the activity, so views
        // that outlive this binding no longer call onClick on a released activity.
        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        topCollectedView.setOnClickListener(null);
        topCollectedView = null;
        topShareView.setOnClickListener(null);
        topShareView = null;
    }
}
