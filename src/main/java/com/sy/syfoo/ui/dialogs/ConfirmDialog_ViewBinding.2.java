/*
 * Connects ConfirmDialog's annotated text fields and its two click handlers to views found under a
 * root view, and undoes all of it in unbind.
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

public class ConfirmDialog_ViewBinding implements Unbinder {
  private com.sy.syfoo.ui.dialogs.ConfirmDialog target;

  private View viewClose;

  private View viewSubmit;

  @UiThread
  public ConfirmDialog_ViewBinding(com.sy.syfoo.ui.dialogs.ConfirmDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog_ViewBinding(final com.sy.syfoo.ui.dialogs.ConfirmDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException naming the field if the id is absent or the view is
    // not a TextView.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tvDesc'", TextView.class);
    target.tv_sure_txt = Utils.findRequiredViewAsType(source, R.id.dCNx, "field 'tv_sure_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dDjh, "method 'onClose'");
    viewClose = view;
    // The debouncing listener drops further clicks that arrive before the main thread resets it,
    // so a quick double tap calls onClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // The view is kept only so unbind can remove its listener; no field is assigned.
    view = Utils.findRequiredView(source, R.id.dBRs, "method 'onSubmitClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * target is cleared first, so a second call throws. The fields are nulled and the listeners
   * removed so the dialog can be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    com.sy.syfoo.ui.dialogs.ConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tv_sure_txt = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
