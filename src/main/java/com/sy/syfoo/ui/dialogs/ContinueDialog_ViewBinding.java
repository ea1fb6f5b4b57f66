/*
 * Binds ContinueDialog's title and two button text views from a view tree into the dialog's
 * fields. It also wires the buttons to onClose and onContinue. unbind() undoes this exactly once,
 * clearing the fields and the click listeners.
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

public class ContinueDialog_ViewBinding implements Unbinder {
  private ContinueDialog target;

  private View viewCancel;

  private View viewContinue;

  @UiThread
  public ContinueDialog_ViewBinding(ContinueDialog target) {
    // Binds against the dialog window's decor view, so the layout must already be in that window
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContinueDialog_ViewBinding(final ContinueDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.dcPx, "field 'tv_calcle' and method 'onClose'");
    target.tv_calcle = Utils.castView(view, R.id.dcPx, "field 'tv_calcle'", TextView.class);
    viewCancel = view;
    // DebouncingOnClickListener drops a click that follows too quickly, so a double tap does not
    // call onClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dcde, "field 'tv_continue' and method 'onContinue'");
    target.tv_continue = Utils.castView(view, R.id.dcde, "field 'tv_continue'", TextView.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinue();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContinueDialog target = this.target;
    // A second unbind() stops here with IllegalStateException instead of dereferencing the view
    // fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_calcle = null;
    target.tv_continue = null;
    target.tvTitle = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
