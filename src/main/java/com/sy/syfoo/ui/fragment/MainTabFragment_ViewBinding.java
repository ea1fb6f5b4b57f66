package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sy.syfoo.R;

public class MainTabFragment_ViewBinding implements Unbinder {
  private MainTabFragment target;

  @UiThread
  public MainTabFragment_ViewBinding(MainTabFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ddja, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dDoN, "field 'mViewPager'", ViewPager.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.dGyN, "field 'iv_message'", ImageView.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.dAOC, "field 'iv_setting'", ImageView.class);
    target.view_div = Utils.findRequiredView(source, R.id.dBXR, "field 'view_div'");
    target.tv_message_size = Utils.findRequiredViewAsType(source, R.id.dEzr, "field 'tv_message_size'", TextView.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.dAkY, "field 'banner_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.iv_message = null;
    target.iv_setting = null;
    target.view_div = null;
    target.tv_message_size = null;
    target.banner_container = null;
  }
}
