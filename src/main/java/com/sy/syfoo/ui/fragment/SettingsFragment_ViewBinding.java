package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View viewPolicy;

  private View viewUpdate;

  private View viewLogo;

  private View viewBackgroundPlay;

  private View viewService;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.dbKt, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dCtb, "field 'policy' and method 'onClickAction'");
    target.policy = view;
    viewPolicy = view;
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
    target.imgLogo = Utils.castView(view, R.id.dFny, "field 'imgLogo'", ImageView.class);
    viewLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenBackGroundPlay(v);
      }
    });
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
  }
}
