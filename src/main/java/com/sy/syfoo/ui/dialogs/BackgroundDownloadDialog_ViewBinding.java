/*
 * Wires BackgroundDownloadDialog's annotated fields to views found in its window and routes
 * debounced clicks on the confirm button to onYes; unbind reverses this. The one-argument
 * constructor searches from the dialog's decor view, so the dialog's content must already be set.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class BackgroundDownloadDialog_ViewBinding implements Unbinder {
  private BackgroundDownloadDialog target;

  private View installView;

  @UiThread
  public BackgroundDownloadDialog_ViewBinding(BackgroundDownloadDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackgroundDownloadDialog_ViewBinding(final BackgroundDownloadDialog target,
      View source) {
    this.target = target;

    View view;
    target.cb_downloadding_select = Utils.findRequiredViewAsType(source, R.id.dBGM, "field 'cb_downloadding_select'", CheckBox.class);
    target.ad_container = Utils.findRequiredViewAsType(source, R.id.ddCd, "field 'ad_container'", LinearLayout.class);
    // The button is looked up once as a plain View, so the same reference serves both the field
    // cast and the click listener kept in installView.
    view = Utils.findRequiredView(source, R.id.dBWB, "field 'install_app' and method 'onYes'");
    target.install_app = Utils.castView(view, R.id.dBWB, "field 'install_app'", Button.class);
    installView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundDownloadDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_downloadding_select = null;
    target.ad_container = null;
    target.install_app = null;

    installView.setOnClickListener(null);
    installView = null;
  }
}
