/*
 * Binds RateAppDialog's title and its three buttons from the dialog window. Each button's clicks
 * go to onViewClicked, which tells them apart by view id, and unbind reverses all of it.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class RateAppDialog_ViewBinding implements Unbinder {
  private com.sy.syfoo.ui.dialogs.RateAppDialog target;

  private View viewLoveIt;

  private View viewFeedBack;

  private View viewClose;

  @UiThread
  public RateAppDialog_ViewBinding(com.sy.syfoo.ui.dialogs.RateAppDialog target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateAppDialog_ViewBinding(final com.sy.syfoo.ui.dialogs.RateAppDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.dFtW, "field 'tv_love_it' and method 'onViewClicked'");
    target.tv_love_it = Utils.castView(view, R.id.dFtW, "field 'tv_love_it'", TextView.class);
    viewLoveIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCOm, "field 'tv_feed_back' and method 'onViewClicked'");
    target.tv_feed_back = Utils.castView(view, R.id.dCOm, "field 'tv_feed_back'", TextView.class);
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close button shares its id with RemoveAdDialog's close button but is bound here to
    // RateAppDialog's own handler.
    view = Utils.findRequiredView(source, R.id.dCcO, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.dCcO, "field 'tvClose'", TextView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of silently running again.
    com.sy.syfoo.ui.dialogs.RateAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_love_it = null;
    target.tv_feed_back = null;
    target.tvClose = null;

    // Listeners are removed so the views no longer hold references to the dialog.
    viewLoveIt.setOnClickListener(null);
    viewLoveIt = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
