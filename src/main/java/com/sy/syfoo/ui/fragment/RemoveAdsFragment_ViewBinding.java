/*
 * Connects RemoveAdsFragment's fields to the views of its layout and sends clicks from six views
 * to the one method onViewClicked(View). Those six are the watch-video text, the two month items,
 * the year item, restore and invite. Each clickable view is also kept in a field here so that
 * unbind can remove its listener. unbind nulls the target first, then every bound field, then each
 * listener, so a second call throws instead of repeating the work.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.ui.widget.ProgressLineView;

public class RemoveAdsFragment_ViewBinding implements Unbinder {
  private RemoveAdsFragment target;

  /**
   * Each of these fields holds one clickable view, kept only so unbind can detach its listener.
   */
  private View watchVideoView;

  private View monthView;

  private View monthView2;

  private View yearView;

  private View restoreView;

  private View inviteView;

  @UiThread
  public RemoveAdsFragment_ViewBinding(RemoveAdsFragment target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing from the layout or the view is not of the
    // stated type, so a broken layout fails here instead of later at a null field.
    target.progressLine = Utils.findRequiredViewAsType(source, R.id.dAjH, "field 'progressLine'", ProgressLineView.class);
    target.tvITitle = Utils.findRequiredViewAsType(source, R.id.dgdN, "field 'tvITitle'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.dbOn, "field 'tvInvite'", TextView.class);
    target.tvAllFull = Utils.findRequiredViewAsType(source, R.id.dgvr, "field 'tvAllFull'", TextView.class);
    // Views that are both a field and a click source are found once, then cast into the field and
    // kept for unbind.
    View view = Utils.findRequiredView(source, R.id.dgNT, "field 'tvWatchVideo' and method 'onViewClicked'");
    target.tvWatchVideo = Utils.castView(view, R.id.dgNT, "field 'tvWatchVideo'", TextView.class);
    watchVideoView = view;
    // Every clickable view passes itself as p0, so onViewClicked must tell the actions apart by
    // the view or its id. The debouncing listener drops a click that arrives while an earlier one
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tv_title'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.dGNU, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.dEcS, "field 'tv_title3'", TextView.class);
    // The variable view is reused for each clickable item; it is copied to its own field before
    // being overwritten.
    view = Utils.findRequiredView(source, R.id.dfla, "field 'ly_month' and method 'onViewClicked'");
    target.ly_month = Utils.castView(view, R.id.dfla, "field 'ly_month'", LinearLayout.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddDw, "field 'ly_month2' and method 'onViewClicked'");
    target.ly_month2 = Utils.castView(view, R.id.ddDw, "field 'ly_month2'", LinearLayout.class);
    monthView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcrP, "field 'ly_year' and method 'onViewClicked'");
    target.ly_year = Utils.castView(view, R.id.dcrP, "field 'ly_year'", LinearLayout.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddol, "field 'ly_restore' and method 'onViewClicked'");
    target.ly_restore = Utils.castView(view, R.id.ddol, "field 'ly_restore'", LinearLayout.class);
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.daMY, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.dAkY, "field 'banner_container'", LinearLayout.class);
    target.tv_month_m = Utils.findRequiredViewAsType(source, R.id.ddpY, "field 'tv_month_m'", TextView.class);
    target.tv_month_m2 = Utils.findRequiredViewAsType(source, R.id.dDvt, "field 'tv_month_m2'", TextView.class);
    target.tv_year_m = Utils.findRequiredViewAsType(source, R.id.dcef, "field 'tv_year_m'", TextView.class);
    target.tv_month_s2 = Utils.findRequiredViewAsType(source, R.id.dhBD, "field 'tv_month_s2'", TextView.class);
    target.tv_month_s = Utils.findRequiredViewAsType(source, R.id.ddPk, "field 'tv_month_s'", TextView.class);
    target.tv_year_s = Utils.findRequiredViewAsType(source, R.id.dDNK, "field 'tv_year_s'", TextView.class);
    // rl_invite is stored as a plain View, so no cast is needed, unlike the other clickable items.
    view = Utils.findRequiredView(source, R.id.dGqW, "field 'rl_invite' and method 'onViewClicked'");
    target.rl_invite = view;
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_item_remove_ad_dev = Utils.findRequiredViewAsType(source, R.id.daCY, "field 'tv_item_remove_ad_dev'", TextView.class);
    target.tv_month_price = Utils.findRequiredViewAsType(source, R.id.dEYk, "field 'tv_month_price'", TextView.class);
    target.tv_month_price2 = Utils.findRequiredViewAsType(source, R.id.dcOv, "field 'tv_month_price2'", TextView.class);
    target.tv_month_price3 = Utils.findRequiredViewAsType(source, R.id.dAhf, "field 'tv_month_price3'", TextView.class);
    target.tv_year_price2 = Utils.findRequiredViewAsType(source, R.id.ddgx, "field 'tv_year_price2'", TextView.class);
    target.tv_year_price3 = Utils.findRequiredViewAsType(source, R.id.dDTh, "field 'tv_year_price3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveAdsFragment target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the bindings count as released even if a later step fails.
    this.target = null;

    // Every bound field on the fragment is set back to null, so later use after unbind fails fast
    // with a null reference instead of acting on detached views.
    target.progressLine = null;
    target.tvITitle = null;
    target.tvInvite = null;
    target.tvAllFull = null;
    target.tvWatchVideo = null;
    target.tv_title = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.ly_month = null;
    target.ly_month2 = null;
    target.ly_year = null;
    target.ly_restore = null;
    target.swipeRefresh = null;
    target.banner_container = null;
    target.tv_month_m = null;
    target.tv_month_m2 = null;
    target.tv_year_m = null;
    target.tv_month_s2 = null;
    target.tv_month_s = null;
    target.tv_year_s = null;
    target.rl_invite = null;
    target.tv_item_remove_ad_dev = null;
    target.tv_month_price = null;
    target.tv_month_price2 = null;
    target.tv_month_price3 = null;
    target.tv_year_price2 = null;
    target.tv_year_price3 = null;

    // Each stored view drops its listener, whose closure holds the fragment, and is then released.
    watchVideoView.setOnClickListener(null);
    watchVideoView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    monthView2.setOnClickListener(null);
    monthView2 = null;
    yearView.setOnClickListener(null);
    yearView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
