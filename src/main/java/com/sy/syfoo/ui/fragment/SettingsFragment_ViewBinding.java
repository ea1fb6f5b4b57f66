/*
 * Connects the settings layout to SettingsFragment. The constructor looks up each view by id,
 * stores 18 of them in the fragment's fields, and gives 13 views a click listener that drops rapid
 * repeat clicks and forwards to onClickAction, onOpenBackGroundPlay or onAction. Each clicked view
 * is also kept in a private field here, because several of them, such as the support and rate
 * rows, have no fragment field, and unbind needs every one to remove its listener. unbind clears
 * the fields and listeners and may be called only once.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;
import com.sy.syfoo.ui.widget.SwitchButton;
import com.sy.syfoo.view.CircleImageView;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second call is detected.
   */
  private SettingsFragment target;

  private View viewPolicy;

  private View viewUpdate;

  private View viewLogo;

  private View viewBackgroundPlay;

  private View viewService;

  private View switchActivateView;
  private View rateView;
  private View aboutView;
  private View optionView;
  private View feedbackView;
  private View clearCacheView;
  private View clearCacheItemView;
  private View otherView;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.dbKt, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dCtb, "field 'policy' and method 'onClickAction'");
    target.policy = view;
    viewPolicy = view;
    // The listener drops a click that arrives before the previous one has been handled, so a quick
    // double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dejc, "field 'mUpdate' and method 'onClickAction'");
    target.mUpdate = view;
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dFny, "field 'imgLogo' and method 'onOpenBackGroundPlay'");
    // imgLogo is looked up as a plain View for the listener, then cast, which checks that the view
    // is an ImageView.
    target.imgLogo = Utils.castView(view, R.id.dFny, "field 'imgLogo'", ImageView.class);
    viewLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenBackGroundPlay(v);
      }
    });
    // This id has no field; the view is looked up only to carry the listener.
    view = Utils.findRequiredView(source, R.id.dAUO, "method 'onOpenBackGroundPlay'");
    viewBackgroundPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenBackGroundPlay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbRf, "method 'onClickAction'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    // The switch gets a click listener rather than a checked-change listener, so onAction sees
    // only user clicks, not setChecked calls such as the one in initView.
    view = Utils.findRequiredView(source, R.id.dcZV, "field 'mSwitchActivate' and method 'onAction'");
    target.mSwitchActivate = Utils.castView(view, R.id.dcZV, "field 'mSwitchActivate'", SwitchCompat.class);
    switchActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    // These fields get no listener here; the fragment sets its own on tv_login, tv_sign_out and
    // rl_pro_info in initView.
    target.switchQuick = Utils.findRequiredViewAsType(source, R.id.deDk, "field 'switchQuick'", SwitchButton.class);
    target.view_down_dot = Utils.findRequiredView(source, R.id.dcWG, "field 'view_down_dot'");
    target.ly_ads_isshow = Utils.findRequiredView(source, R.id.dcjj, "field 'ly_ads_isshow'");
    target.rl_pro_info = Utils.findRequiredViewAsType(source, R.id.daZA, "field 'rl_pro_info'", RelativeLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.dDEG, "field 'tv_user_name'", TextView.class);
    target.tv_power_bg = Utils.findRequiredViewAsType(source, R.id.dgoV, "field 'tv_power_bg'", TextView.class);
    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.dchg, "field 'tv_pro'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.dECo, "field 'tv_login'", TextView.class);
    target.tv_sign_out = Utils.findRequiredViewAsType(source, R.id.dFjE, "field 'tv_sign_out'", TextView.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.dhHg, "field 'll_login'", LinearLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.dFfF, "field 'tv_search'", TextView.class);
    target.civ_user_head = Utils.findRequiredViewAsType(source, R.id.dCAT, "field 'civ_user_head'", CircleImageView.class);
    target.rl_quick = Utils.findRequiredViewAsType(source, R.id.dCRB, "field 'rl_quick'", RelativeLayout.class);
    // The remaining onAction ids follow the same pattern: look up, keep for unbind, forward the
    // click.
    view = Utils.findRequiredView(source, R.id.dbap, "method 'onAction'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deyH, "method 'onAction'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deVo, "method 'onAction'");
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dEUp, "method 'onAction'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcQK, "method 'onAction'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dGpi, "method 'onAction'");
    clearCacheItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCUM, "method 'onAction'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.policy = null;
    target.mUpdate = null;
    target.imgLogo = null;
    target.mSwitchActivate = null;
    target.switchQuick = null;
    target.view_down_dot = null;
    target.ly_ads_isshow = null;
    target.rl_pro_info = null;
    target.tv_user_name = null;
    target.tv_power_bg = null;
    target.tv_pro = null;
    target.tv_login = null;
    target.tv_sign_out = null;
    target.ll_login = null;
    target.tv_search = null;
    target.civ_user_head = null;
    target.rl_quick = null;

    viewPolicy.setOnClickListener(null);
    viewPolicy = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewLogo.setOnClickListener(null);
    viewLogo = null;
    viewBackgroundPlay.setOnClickListener(null);
    viewBackgroundPlay = null;
    viewService.setOnClickListener(null);
    viewService = null;
    switchActivateView.setOnClickListener(null);
    switchActivateView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    optionView.setOnClickListener(null);
    optionView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    clearCacheItemView.setOnClickListener(null);
    clearCacheItemView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
