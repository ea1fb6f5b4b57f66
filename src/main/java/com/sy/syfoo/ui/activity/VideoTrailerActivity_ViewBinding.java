/*
 * Binds the views of VideoTrailerActivity by id for ButterKnife. The constructor looks up each id
 * under a source view and stores the view, cast to its field's type, in the activity's fields.
 * unbind sets those fields and the stored target back to null. The two must run in that order,
 * once each.
 */
package com.sy.syfoo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.sy.syfoo.R;

public class VideoTrailerActivity_ViewBinding implements Unbinder {
  private VideoTrailerActivity target;

  @UiThread
  public VideoTrailerActivity_ViewBinding(VideoTrailerActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTrailerActivity_ViewBinding(VideoTrailerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the layout or has the wrong view type,
    // naming the field in its message.
    target.player_view = Utils.findRequiredViewAsType(source, R.id.dEuV, "field 'player_view'", PlayerView.class);
    target.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.daPI, "field 'progressSeekBar'", SeekBar.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.dbyz, "field 'end_time'", TextView.class);
    target.progressCurrentTime = Utils.findRequiredViewAsType(source, R.id.dEwU, "field 'progressCurrentTime'", TextView.class);
    target.startOrStop = Utils.findRequiredViewAsType(source, R.id.dCWc, "field 'startOrStop'", ImageView.class);
    target.rl_control = Utils.findRequiredViewAsType(source, R.id.dfgg, "field 'rl_control'", RelativeLayout.class);
    target.tv_tltle = Utils.findRequiredViewAsType(source, R.id.dCiX, "field 'tv_tltle'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.dCQe, "field 'tv_count'", TextView.class);
    target.tv_list_title = Utils.findRequiredViewAsType(source, R.id.dgTp, "field 'tv_list_title'", TextView.class);
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dCye, "field 'btn_retry'", Button.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.dcgP, "field 'iv_back'", ImageView.class);
    target.ly_button = Utils.findRequiredViewAsType(source, R.id.dAqF, "field 'ly_button'", LinearLayout.class);
    target.ly_screen_da = Utils.findRequiredViewAsType(source, R.id.dFxY, "field 'ly_screen_da'", LinearLayout.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dbsu, "field 'ly_progress'", LinearLayout.class);
    target.rl_playerview_container = Utils.findRequiredViewAsType(source, R.id.dCFm, "field 'rl_playerview_container'", RelativeLayout.class);
    target.control_progress_bar = Utils.findRequiredViewAsType(source, R.id.dgLv, "field 'control_progress_bar'", ProgressBar.class);
    target.rv_trailer = Utils.findRequiredViewAsType(source, R.id.dfWx, "field 'rv_trailer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTrailerActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call hits the check above.
    this.target = null;

    target.player_view = null;
    target.progressSeekBar = null;
    target.end_time = null;
    target.progressCurrentTime = null;
    target.startOrStop = null;
    target.rl_control = null;
    target.tv_tltle = null;
    target.tv_count = null;
    target.tv_list_title = null;
    target.btn_retry = null;
    target.iv_back = null;
    target.ly_button = null;
    target.ly_screen_da = null;
    target.ly_progress = null;
    target.rl_playerview_container = null;
    target.control_progress_bar = null;
    target.rv_trailer = null;
  }
}
