/*
 * Binds a DownloadConfirmDialog's title, yes button and selection text view from a view tree.
 * Clicks on the yes button go to onYes, and clicks on a separate close view go to onClose. The
 * close view is kept only in this binder for its listener and has no field in the dialog. unbind()
 * may run once: it nulls the three fields, detaches both listeners and throws on a repeat call.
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

public class DownloadConfirmDialog_ViewBinding implements Unbinder {
  private DownloadConfirmDialog target;

  private View viewYes;

  private View viewClose;

  @UiThread
  public DownloadConfirmDialog_ViewBinding(DownloadConfirmDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadConfirmDialog_ViewBinding(final DownloadConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dCJw, "field 'tv_yes' and method 'onYes'");
    target.tv_yes = Utils.castView(view, R.id.dCJw, "field 'tv_yes'", TextView.class);
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYes();
      }
    });
    // The view is cast to TextView, so the dialog field must be declared as TextView or a
    // supertype.
    target.cb_downloadding_select = Utils.findRequiredViewAsType(source, R.id.dBGM, "field 'cb_downloadding_select'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dfEm, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadConfirmDialog target = this.target;
    // Clearing target first makes a later unbind() fail here with IllegalStateException rather
    // than with a NullPointerException on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_yes = null;
    target.cb_downloadding_select = null;

    viewYes.setOnClickListener(null);
    viewYes = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
