/*
 * Binds RemoveAdDialog's title, three action buttons and one more text view from the dialog
 * window. The three buttons' clicks all go to a single onViewClicked that receives the clicked
 * view, and unbind clears every field and listener.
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

public class RemoveAdDialog_ViewBinding implements Unbinder {
  private com.sy.syfoo.ui.dialogs.RemoveAdDialog target;

  private View viewRemoveNow;

  private View viewNotAgain;

  private View viewClose;

  @UiThread
  public RemoveAdDialog_ViewBinding(com.sy.syfoo.ui.dialogs.RemoveAdDialog target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveAdDialog_ViewBinding(final com.sy.syfoo.ui.dialogs.RemoveAdDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tvTitle'", TextView.class);
    // A single lookup supplies both the tvRemoveNow field and the click target.
    view = Utils.findRequiredView(source, R.id.dDSm, "field 'tvRemoveNow' and method 'onViewClicked'");
    target.tvRemoveNow = Utils.castView(view, R.id.dDSm, "field 'tvRemoveNow'", TextView.class);
    viewRemoveNow = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dEhp, "field 'tvNotAgain' and method 'onViewClicked'");
    target.tvNotAgain = Utils.castView(view, R.id.dEhp, "field 'tvNotAgain'", TextView.class);
    viewNotAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close button follows the same find, cast and listen sequence as the other two buttons.
    view = Utils.findRequiredView(source, R.id.dCcO, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.dCcO, "field 'tvClose'", TextView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field, with no click listener, so unbind just nulls it.
    target.tv_item_remove_ad_dev = Utils.findRequiredViewAsType(source, R.id.daCY, "field 'tv_item_remove_ad_dev'", TextView.class);
  }

  /**
   * target is nulled first, so a repeated unbind throws. The fields are then cleared before the
   * listeners are detached from the kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    com.sy.syfoo.ui.dialogs.RemoveAdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRemoveNow = null;
    target.tvNotAgain = null;
    target.tvClose = null;
    target.tv_item_remove_ad_dev = null;

    viewRemoveNow.setOnClickListener(null);
    viewRemoveNow = null;
    viewNotAgain.setOnClickListener(null);
    viewNotAgain = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
