/*
 * Binds RemoveAdDialog's cover image, close icon, root layout and two text views from a view tree.
 * The first three all route clicks to one onViewClicked(View) handler and pass along the clicked
 * view, so the dialog can switch on its id. Those three views are also held here so unbind() can
 * remove their listeners. unbind() clears every field and is valid only once.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class RemoveAdDialog_ViewBinding implements Unbinder {
  private RemoveAdDialog target;

  private View viewCover;

  private View viewClose;

  private View viewRoot;

  @UiThread
  public RemoveAdDialog_ViewBinding(RemoveAdDialog target) {
    // Uses the dialog window's decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveAdDialog_ViewBinding(final RemoveAdDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dCTx, "field 'ivCover' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageView, naming the field in the
    // message.
    target.ivCover = Utils.castView(view, R.id.dCTx, "field 'ivCover'", ImageView.class);
    viewCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v rather than a fixed id lets onViewClicked tell the cover, close icon and root
        // apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfvB, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.dfvB, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daLF, "field 'lay_root' and method 'onViewClicked'");
    target.lay_root = Utils.castView(view, R.id.daLF, "field 'lay_root'", RelativeLayout.class);
    viewRoot = view;
    // The root layout gets its own listener too, so a tap on it outside the child views reaches
    // onViewClicked with the root's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two text views are display only, so they are looked up and typed in one step with no
    // listener.
    target.tv_item_remove_ad_dev = Utils.findRequiredViewAsType(source, R.id.daCY, "field 'tv_item_remove_ad_dev'", TextView.class);
    target.tv_e = Utils.findRequiredViewAsType(source, R.id.dfyU, "field 'tv_e'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveAdDialog target = this.target;
    // Guards against a second unbind(), which would otherwise fail on the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivClose = null;
    target.lay_root = null;
    target.tv_item_remove_ad_dev = null;
    target.tv_e = null;

    viewCover.setOnClickListener(null);
    viewCover = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
