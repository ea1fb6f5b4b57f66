/*
 * Binds the two gender checkboxes and their two labels into a GenderDialog, and sends clicks on
 * two more views to onClose and onYes. Those two clickable views are not stored on the dialog,
 * only in this binding, so unbind can remove their listeners. unbind clears the four fields and
 * both listeners, and a second call throws.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class GenderDialog_ViewBinding implements Unbinder {
  private GenderDialog target;

  /**
   * Close view, kept only so unbind can detach its click listener.
   */
  private View viewClose;

  /**
   * Confirm view, kept for the same reason.
   */
  private View viewYes;

  @UiThread
  public GenderDialog_ViewBinding(GenderDialog target) {
    // Looks up the views in the decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenderDialog_ViewBinding(final GenderDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a descriptive error if a view is missing or has the wrong
    // class.
    target.cb_male = Utils.findRequiredViewAsType(source, R.id.dGei, "field 'cb_male'", CheckBox.class);
    target.cb_female = Utils.findRequiredViewAsType(source, R.id.dDpl, "field 'cb_female'", CheckBox.class);
    target.tv_male = Utils.findRequiredViewAsType(source, R.id.dAFV, "field 'tv_male'", TextView.class);
    target.tv_female = Utils.findRequiredViewAsType(source, R.id.dgXB, "field 'tv_female'", TextView.class);
    // No field is bound for this id, only the click handler.
    view = Utils.findRequiredView(source, R.id.dbom, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dFqh, "method 'onYes'");
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderDialog target = this.target;
    // The null target marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_male = null;
    target.cb_female = null;
    target.tv_male = null;
    target.tv_female = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewYes.setOnClickListener(null);
    viewYes = null;
  }
}
