/*
 * Wires SearchFragment's views. The constructor looks up each required view by id in the given
 * root, stores it in the matching field, and routes taps on the clear control to onClickListener
 * through a debounced listener. unbind reverses this by nulling every field and the click handler;
 * it can run only once, and a second call throws IllegalStateException.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.view.LabelsView;
import com.sy.syfoo.view.ViewPagerForScrollView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  private View clickView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, and names
    // the field in the message.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.dcMM, "field 'flowLayout'", LabelsView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.dBWz, "field 'llHistory'", LinearLayout.class);
    target.ly_tab_bg = Utils.findRequiredViewAsType(source, R.id.dhDj, "field 'ly_tab_bg'", LinearLayout.class);
    target.tv_h_title = Utils.findRequiredViewAsType(source, R.id.dcEX, "field 'tv_h_title'", TextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.dFVH, "field 'tv_history'", TextView.class);
    target.tv_jiantou = Utils.findRequiredViewAsType(source, R.id.dBrb, "field 'tv_jiantou'", ImageView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.depd, "field 'scroll_view'", ScrollView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ddja, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dDoN, "field 'mViewPager'", ViewPagerForScrollView.class);
    clickView = Utils.findRequiredView(source, R.id.dGtH, "method 'onClickListener'");
    // Debouncing ignores a repeat tap that arrives too soon after the last one, so a fast double
    // tap clears the history once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later unbind call fails at once.
    this.target = null;

    target.flowLayout = null;
    target.llHistory = null;
    target.ly_tab_bg = null;
    target.tv_h_title = null;
    target.tv_history = null;
    target.tv_jiantou = null;
    target.scroll_view = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
