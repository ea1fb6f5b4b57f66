/*
 * Connects RemoveAdsDialog's annotated fields to views in its window and routes debounced clicks
 * to onVipSubmitClick, onClose and onSubmitClick. The VIP text and the close icon serve as both
 * fields and click targets, while the submit view is found only to receive its listener. unbind
 * detaches all three listeners and nulls the dialog's fields.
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

public class RemoveAdsDialog_ViewBinding implements Unbinder {
  private RemoveAdsDialog target;

  private View vipSubmitView;
  private View closeView;
  private View submitView;

  @UiThread
  public RemoveAdsDialog_ViewBinding(RemoveAdsDialog target) {
    // Searches from the decor view, so the dialog's content view has to be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveAdsDialog_ViewBinding(final RemoveAdsDialog target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tvDesc'", TextView.class);
    target.tv_remove_ads = Utils.findRequiredViewAsType(source, R.id.dhdi, "field 'tv_remove_ads'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dBeH, "field 'tv_as_vip' and method 'onVipSubmitClick'");
    target.tv_as_vip = Utils.castView(view, R.id.dBeH, "field 'tv_as_vip'", TextView.class);
    vipSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dfvB, "field 'iv_close' and method 'onClose'");
    target.iv_close = Utils.castView(view, R.id.dfvB, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // The submit target has no field on the dialog, so this binding's submitView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.dFxg, "method 'onSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveAdsDialog target = this.target;
    // Bindings can be cleared only once; a repeat call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tv_remove_ads = null;
    target.tv_as_vip = null;
    target.iv_close = null;

    // Clearing the listeners stops later clicks on these views from reaching a dialog whose fields
    // are now null.
    vipSubmitView.setOnClickListener(null);
    vipSubmitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
