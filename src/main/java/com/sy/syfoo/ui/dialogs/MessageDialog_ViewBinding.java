/*
 * Looks up MessageDialog's description and two label views in a view tree. It attaches debounced
 * click listeners that call onClose, onSubmitClick and onSubmitClick2 on the dialog. The three
 * clickable views are different ids from the label views and are kept only here so unbind() can
 * detach them. unbind() nulls the fields and listeners and may be called only once.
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

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  private View viewClose;

  private View viewSubmit;

  private View viewSubmit2;

  @UiThread
  public MessageDialog_ViewBinding(MessageDialog target) {
    // Binding from the window's decor view needs the content view set first. A missing id makes
    // findRequiredView throw, with the quoted description in the message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDialog_ViewBinding(final MessageDialog target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tvDesc'", TextView.class);
    target.tv_button_text = Utils.findRequiredViewAsType(source, R.id.dFoD, "field 'tv_button_text'", TextView.class);
    target.tv_button_text_r = Utils.findRequiredViewAsType(source, R.id.dciY, "field 'tv_button_text_r'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dDjh, "method 'onClose'");
    viewClose = view;
    // Debouncing drops a rapid second tap, so the close callback fires once per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dBRs, "method 'onSubmitClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dFbp, "method 'onSubmitClick2'");
    viewSubmit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDialog target = this.target;
    // A repeat call throws IllegalStateException here instead of dereferencing the already nulled
    // click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tv_button_text = null;
    target.tv_button_text_r = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSubmit2.setOnClickListener(null);
    viewSubmit2 = null;
  }
}
