/*
 * Connects AppUpdateDialog to its layout: it looks up the four TextViews by id, stores them in the
 * dialog's package-private fields, and sends taps on the update and cancel views to onViewClicked
 * through debouncing listeners. The one-argument constructor searches the dialog window's decor
 * view, so it must run after the dialog's content view is set. unbind reverses the work, clearing
 * the dialog's view fields and both click listeners, and it works only once.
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

public class AppUpdateDialog_ViewBinding implements Unbinder {
  private AppUpdateDialog target;

  /**
   * Kept so unbind can remove the listener from this view later.
   */
  private View viewUpdate;

  private View viewCancel;

  @UiThread
  public AppUpdateDialog_ViewBinding(AppUpdateDialog target) {
    // getWindow().getDecorView() holds the whole dialog content, so every id below is looked up
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppUpdateDialog_ViewBinding(final AppUpdateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tv_txt = Utils.findRequiredViewAsType(source, R.id.deTt, "field 'tv_txt'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dDPc, "field 'tv_update' and method 'onViewClicked'");
    target.tv_update = Utils.castView(view, R.id.dDPc, "field 'tv_update'", TextView.class);
    viewUpdate = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap can't open the link
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dElH, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.dElH, "field 'tv_cancel'", TextView.class);
    viewCancel = view;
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
    AppUpdateDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_txt = null;
    target.tv_title = null;
    target.tv_update = null;
    target.tv_cancel = null;

    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
