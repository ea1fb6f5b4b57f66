/*
 * Looks up the close icon, tab list and root layout of a FlexTabDialog and stores them in the
 * dialog's fields. Taps on either the close icon or the root layout are sent to the dialog's
 * onClose, after DebouncingOnClickListener filters them. unbind undoes this by clearing the three
 * fields and removing both click listeners. A binding can be unbound only once.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class FlexTabDialog_ViewBinding implements Unbinder {
  private FlexTabDialog target;

  /**
   * Kept only so unbind can remove the click listener from the close icon.
   */
  private View viewClose;

  private View viewRoot;

  @UiThread
  public FlexTabDialog_ViewBinding(FlexTabDialog target) {
    // Searches the dialog window's whole decor view, so every id has to be present somewhere in
    // that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlexTabDialog_ViewBinding(final FlexTabDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and
    // handler for that error.
    view = Utils.findRequiredView(source, R.id.dfvB, "field 'iv_close' and method 'onClose'");
    target.iv_close = Utils.castView(view, R.id.dfvB, "field 'iv_close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.dhcT, "field 'rv_tab'", RecyclerView.class);
    // The root layout also calls onClose, so a tap on the root area that no child view handles
    // closes the dialog.
    view = Utils.findRequiredView(source, R.id.dCfT, "field 'rl_root' and method 'onClose'");
    target.rl_root = Utils.castView(view, R.id.dCfT, "field 'rl_root'", RelativeLayout.class);
    viewRoot = view;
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
    FlexTabDialog target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.rv_tab = null;
    target.rl_root = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
