/*
 * Looks up the sixteen views of DownloadListActivity and stores them in its fields, then sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view and passes
 * it to the two-argument one. Unbind must come after binding and may run only once.
 */
package com.sy.syfoo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class DownloadListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private DownloadListActivity target;

  @UiThread
  public DownloadListActivity_ViewBinding(DownloadListActivity target) {
    // The whole window is the search root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadListActivity_ViewBinding(DownloadListActivity target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class, and the
    // quoted text names the field in that error. Lookups run in order, so if one fails, the fields
    // before it are already assigned.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.dcgP, "field 'iv_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.ddoC, "field 'toolbar_title'", TextView.class);
    target.iv_icon_play = Utils.findRequiredViewAsType(source, R.id.deMZ, "field 'iv_icon_play'", ImageView.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dcqS, "field 'rcyv'", RecyclerView.class);
    target.ly_type_all = Utils.findRequiredViewAsType(source, R.id.dgVx, "field 'ly_type_all'", LinearLayout.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.dfdF, "field 'iv_type'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.dcXx, "field 'tv_type'", TextView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.dDGm, "field 'tv_done'", TextView.class);
    target.ly_button_view = Utils.findRequiredViewAsType(source, R.id.dBTA, "field 'ly_button_view'", LinearLayout.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.dgPr, "field 'tv_select_all'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.dBqf, "field 'tv_delete'", TextView.class);
    target.tv_used = Utils.findRequiredViewAsType(source, R.id.dbYU, "field 'tv_used'", TextView.class);
    target.tv_available = Utils.findRequiredViewAsType(source, R.id.dFkx, "field 'tv_available'", TextView.class);
    target.down_progress = Utils.findRequiredViewAsType(source, R.id.dDQW, "field 'down_progress'", ProgressBar.class);
    target.tv_used_title = Utils.findRequiredViewAsType(source, R.id.dgyb, "field 'tv_used_title'", TextView.class);
    target.tv_available_title = Utils.findRequiredViewAsType(source, R.id.dCnW, "field 'tv_available_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListActivity target = this.target;
    // A second call finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, so the binding stops holding the
    // activity.
    this.target = null;

    // Setting each view field to null lets the activity release its hold on the view tree.
    target.iv_back = null;
    target.toolbar_title = null;
    target.iv_icon_play = null;
    target.rcyv = null;
    target.ly_type_all = null;
    target.iv_type = null;
    target.tv_type = null;
    target.tv_done = null;
    target.ly_button_view = null;
    target.tv_select_all = null;
    target.tv_delete = null;
    target.tv_used = null;
    target.tv_available = null;
    target.down_progress = null;
    target.tv_used_title = null;
    target.tv_available_title = null;
  }
}
