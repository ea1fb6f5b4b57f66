/*
 * ButterKnife binding for HomeTabFragment: it fills smartRefreshLayout, rcyv (cast to
 * BetterRecyclerView), ly_progress and btnRetry from the inflated layout and routes retry taps to
 * retryClick. unbind nulls those fields and the listener, and it may run only once.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.ui.widget.BetterRecyclerView;

public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  private View retryView;

  @UiThread
  public HomeTabFragment_ViewBinding(HomeTabFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dbVj, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dcqS, "field 'rcyv'", BetterRecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dbsu, "field 'ly_progress'");
    View view;
    // The retry view is looked up once and used for both the field and the click hook.
    view = Utils.findRequiredView(source, R.id.dCye, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dCye, "field 'btnRetry'", Button.class);
    retryView = view;
    // Debouncing collapses quick repeated taps into a single retryClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabFragment target = this.target;
    // target is nulled below, so a repeated unbind is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;

    // Removing the listener breaks its link back to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
