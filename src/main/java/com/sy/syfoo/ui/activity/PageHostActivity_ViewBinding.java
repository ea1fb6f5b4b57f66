/*
 * Binds PageHostActivity's toolbar and title view from its window. unbind sets them to null and
 * throws if called twice.
 */
package com.sy.syfoo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class PageHostActivity_ViewBinding implements Unbinder {
  private PageHostActivity target;

  @UiThread
  public PageHostActivity_ViewBinding(PageHostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageHostActivity_ViewBinding(PageHostActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.dEcc, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.ddoC, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageHostActivity target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
  }
}
