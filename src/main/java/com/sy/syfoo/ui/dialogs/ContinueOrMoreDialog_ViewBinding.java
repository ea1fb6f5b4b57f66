/*
 * Binds ContinueOrMoreDialog's five annotated views from its window and attaches debounced click
 * listeners that call onClose, onContinueClick and onMoreClick. It keeps each clicked view so
 * unbind can detach its listener, and unbind also clears every bound field on the dialog.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class ContinueOrMoreDialog_ViewBinding implements Unbinder {
  private ContinueOrMoreDialog target;

  private View closeView;
  private View continueView;
  private View moreView;

  @UiThread
  public ContinueOrMoreDialog_ViewBinding(ContinueOrMoreDialog target) {
    // Uses the dialog window's decor view as the root, so lookups search the whole dialog content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContinueOrMoreDialog_ViewBinding(final ContinueOrMoreDialog target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tvDesc'", TextView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.dGOq, "field 'tv_title1'", TextView.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.dcde, "field 'tv_continue'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.dDXL, "field 'tv_more'", TextView.class);
    // The close icon is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.dfvB, "field 'iv_close' and method 'onClose'");
    target.iv_close = Utils.castView(view, R.id.dfvB, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // The continue and more click targets are looked up only for their listeners; they are not
    // assigned to any dialog field, and their ids differ from those of tv_continue and tv_more.
    view = Utils.findRequiredView(source, R.id.dfmJ, "method 'onContinueClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dEaC, "method 'onMoreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContinueOrMoreDialog target = this.target;
    // Calling unbind twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tv_title1 = null;
    target.tv_continue = null;
    target.tv_more = null;
    target.iv_close = null;

    // Listeners are removed so the stored views no longer hold references to the dialog through
    // their callbacks.
    closeView.setOnClickListener(null);
    closeView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
