/*
 * Binds MovieHomeFragment's view fields from its inflated layout and routes taps on the retry
 * button to retryClick through a debouncing listener. The constructor does all the wiring, and
 * unbind reverses it once.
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

public class MovieHomeFragment_ViewBinding implements Unbinder {
  private MovieHomeFragment target;

  /**
   * Kept so that unbind can detach the click listener from the retry button.
   */
  private View retryView;

  @UiThread
  public MovieHomeFragment_ViewBinding(final MovieHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description if the id is missing or the view has another
    // type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dbVj, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dcqS, "field 'rcyv'", BetterRecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dbsu, "field 'ly_progress'");
    view = Utils.findRequiredView(source, R.id.dCye, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dCye, "field 'btnRetry'", Button.class);
    retryView = view;
    // The debouncing listener ignores repeated taps in quick succession, so a double tap starts
    // one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieHomeFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ly_progress = null;
    target.btnRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
