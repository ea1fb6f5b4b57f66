/*
 * Binds ShareDialog's title, description and three action text views from a view tree. Clicks on
 * the share-link, copy and close views all go to one onViewClicked(View) handler. Those clickable
 * views are also held here so unbind() can remove their listeners. unbind() nulls all five dialog
 * fields and the three listeners, and throws IllegalStateException on a second call.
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

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewShareLink;

  private View viewCopy;

  private View viewClose;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // The decor view of the dialog's window is the search root, so the content view must be in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // The title and description are not clickable, so they are looked up and typed in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.deBv, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dBbG, "field 'tvShareLink' and method 'onViewClicked'");
    target.tvShareLink = Utils.castView(view, R.id.dBbG, "field 'tvShareLink'", TextView.class);
    viewShareLink = view;
    // Debouncing drops a second click that follows too quickly, so a quick double tap is less
    // likely to run the share or copy branch twice and record two reports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked switches on v's id to choose share, copy or close.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfMq, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.dfMq, "field 'tvCopy'", TextView.class);
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCcO, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.dCcO, "field 'tvClose'", TextView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // A second call stops here rather than dereferencing the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
    target.tvShareLink = null;
    target.tvCopy = null;
    target.tvClose = null;

    viewShareLink.setOnClickListener(null);
    viewShareLink = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
