/*
 * ButterKnife binding for DownloadSelectFragment: it looks up each view by id in the inflated
 * layout, assigns it to the fragment's field and wires the retry button to retryClick, and unbind
 * reverses this. findRequiredView fails if an id is missing from the layout, so the layout must
 * contain every id used here.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class DownloadSelectFragment_ViewBinding implements Unbinder {
  private DownloadSelectFragment target;

  /**
   * Kept so unbind can detach the click listener it installs.
   */
  private View retryView;

  @UiThread
  public DownloadSelectFragment_ViewBinding(DownloadSelectFragment target, View source) {
    this.target = target;

    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dcqS, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dbsu, "field 'ly_progress'");
    View view;
    // One lookup serves both the btnRetry field and the retryClick listener.
    view = Utils.findRequiredView(source, R.id.dCye, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dCye, "field 'btnRetry'", Button.class);
    retryView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a burst of clicks calls retryClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.dgPr, "field 'tv_select_all'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.dBqf, "field 'tv_delete'", TextView.class);
    target.ly_button = Utils.findRequiredViewAsType(source, R.id.dAqF, "field 'ly_button'", LinearLayout.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.dAkY, "field 'banner_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadSelectFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.tv_select_all = null;
    target.tv_delete = null;
    target.ly_button = null;
    target.banner_container = null;

    // Clearing the listener drops its reference to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
