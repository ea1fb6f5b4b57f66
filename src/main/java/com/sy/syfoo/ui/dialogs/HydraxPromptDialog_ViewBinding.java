/*
 * Connects HydraxPromptDialog to its layout: it stores the description text, the LinearLayout, and
 * the action and close TextViews in the dialog's fields, and sends taps on the action and close
 * views to onAddNext and onClose through debouncing listeners. The one-argument constructor
 * searches the dialog window's decor view, so the content view must be set first. The LinearLayout
 * is bound but gets no listener. unbind clears all four fields and both listeners, and throws if
 * it is called again.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class HydraxPromptDialog_ViewBinding implements Unbinder {
  private HydraxPromptDialog target;

  /**
   * Held so unbind can remove the action button's listener.
   */
  private View viewHydrax;

  private View viewClose;

  @UiThread
  public HydraxPromptDialog_ViewBinding(HydraxPromptDialog target) {
    // Searches the dialog's whole window content for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HydraxPromptDialog_ViewBinding(final HydraxPromptDialog target, View source) {
    this.target = target;

    View view;
    // Throws with the field name if an id is missing or has the wrong type.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tvDesc'", TextView.class);
    target.ly_Hydrax_view = Utils.findRequiredViewAsType(source, R.id.dgvV, "field 'ly_Hydrax_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dctk, "field 'tv_Hydrax' and method 'onAddNext'");
    target.tv_Hydrax = Utils.castView(view, R.id.dctk, "field 'tv_Hydrax'", TextView.class);
    viewHydrax = view;
    // Debouncing stops a double tap from calling onAction twice before the dialog dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.dCcO, "field 'tv_close' and method 'onClose'");
    target.tv_close = Utils.castView(view, R.id.dCcO, "field 'tv_close'", TextView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HydraxPromptDialog target = this.target;
    // A second unbind throws instead of working on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.ly_Hydrax_view = null;
    target.tv_Hydrax = null;
    target.tv_close = null;

    viewHydrax.setOnClickListener(null);
    viewHydrax = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
