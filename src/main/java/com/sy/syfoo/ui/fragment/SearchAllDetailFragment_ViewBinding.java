/*
 * Finds each view SearchAllDetailFragment needs inside the root view, stores it in the fragment's
 * fields, and wires the retry button to the fragment's retryClick. The constructor does every
 * lookup at once and fails if a required view is missing or has the wrong type. unbind nulls each
 * field, detaches the click listener and clears its own target, so it may run only once.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.ui.widget.BetterRecyclerView;

public class SearchAllDetailFragment_ViewBinding implements Unbinder {
  private SearchAllDetailFragment target;

  /**
   * Kept so unbind can still reach the retry view and detach its listener after the fragment's
   * btnRetry field has been nulled.
   */
  private View retryView;

  @UiThread
  public SearchAllDetailFragment_ViewBinding(final SearchAllDetailFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dbVj, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dcqS, "field 'rcyv'", BetterRecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dbsu, "field 'ly_progress'");
    View view;
    // One lookup serves two roles: the view is cast to Button for the btnRetry field and is also
    // the click target.
    view = Utils.findRequiredView(source, R.id.dCye, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dCye, "field 'btnRetry'", Button.class);
    retryView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not call
    // retryClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
    target.ly_no_data = Utils.findRequiredView(source, R.id.dbXm, "field 'ly_no_data'");
    target.ll_adcontainer = Utils.findRequiredViewAsType(source, R.id.dfKQ, "field 'll_adcontainer'", LinearLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.dewl, "field 'tv_progress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.ly_no_data = null;
    target.ll_adcontainer = null;
    target.tv_progress = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
