/*
 * Binds ChartListFragment's view fields by id from the inflated layout and routes debounced clicks
 * on the retry button to retryClick. The constructor fills the fields through ButterKnife's Utils
 * lookups, and unbind nulls them and detaches the click listener.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.syfoo.R;

public class ChartListFragment_ViewBinding implements Unbinder {
  private ChartListFragment target;

  /**
   * Holds the retry button so that unbind can remove its click listener.
   */
  private View sourceView;

  @UiThread
  public ChartListFragment_ViewBinding(final ChartListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dAwY, "field 'rcyv'", RecyclerView.class);
    // A single lookup serves both the btnRetry field and the click wiring, so the listener sits on
    // the same view the field refers to.
    view = Utils.findRequiredView(source, R.id.dCye, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dCye, "field 'btnRetry'", Button.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dbVj, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.dewl, "field 'tvProgress'", TextView.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dbsu, "field 'ly_progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartListFragment target = this.target;
    // Clearing target makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields become null here, the fragment's callbacks null-check views such as
    // smartRefreshLayout and btnRetry before using them.
    target.recyclerView = null;
    target.btnRetry = null;
    target.smartRefreshLayout = null;
    target.tvProgress = null;
    target.ly_progress = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
