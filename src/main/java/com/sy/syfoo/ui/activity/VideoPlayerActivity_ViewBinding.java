/*
 * Fills the view fields of a MovieTvPlayerActivity from a source view and clears them on unbind.
 * Each lookup is required: a missing id or a wrong view class stops construction with an
 * IllegalStateException. No click listeners are attached here, so unbind only nulls the fields and
 * rejects a second call.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.sy.syfoo.R;
import com.sy.syfoo.view.videogesture.ShowChangeLayout;
import com.sy.syfoo.view.videogesture.VideoGestureRelativeLayout;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private MovieTvPlayerActivity target;

  /**
   * Uses the decor view so ids anywhere in the window are found, including ones outside the
   * content view.
   */
  @UiThread
  public VideoPlayerActivity_ViewBinding(MovieTvPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(MovieTvPlayerActivity target, View source) {
    this.target = target;

    target.rl_playerview_container = Utils.findRequiredViewAsType(source, R.id.dCFm, "field 'rl_playerview_container'", RelativeLayout.class);
    target.player_view = Utils.findRequiredViewAsType(source, R.id.dEuV, "field 'player_view'", PlayerView.class);
    target.rl_control = Utils.findRequiredViewAsType(source, R.id.dfgg, "field 'rl_control'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.dcgP, "field 'iv_back'", ImageView.class);
    target.iv_back2 = Utils.findRequiredViewAsType(source, R.id.ddgX, "field 'iv_back2'", ImageView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.dGNU, "field 'tv_title2'", TextView.class);
    // Bound as a plain View with no class check, so any view type under this id satisfies the
    // lookup.
    target.view_progress_bar = Utils.findRequiredView(source, R.id.dDIn, "field 'view_progress_bar'");
    target.control_progress_bar = Utils.findRequiredViewAsType(source, R.id.dgLv, "field 'control_progress_bar'", ProgressBar.class);
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dCye, "field 'btn_retry'", Button.class);
    target.ly_button = Utils.findRequiredViewAsType(source, R.id.dAqF, "field 'ly_button'", LinearLayout.class);
    target.startOrStop = Utils.findRequiredViewAsType(source, R.id.dCWc, "field 'startOrStop'", ImageView.class);
    target.progressCurrentTime = Utils.findRequiredViewAsType(source, R.id.dEwU, "field 'progressCurrentTime'", TextView.class);
    target.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.daPI, "field 'progressSeekBar'", SeekBar.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.dbyz, "field 'end_time'", TextView.class);
    target.iv_screen_da = Utils.findRequiredViewAsType(source, R.id.dbZy, "field 'iv_screen_da'", ImageView.class);
    // Custom layouts from the videogesture package are checked by class like the built-in widgets;
    // a layout that uses another class under these ids fails here.
    target.ly_VG = Utils.findRequiredViewAsType(source, R.id.dBNe, "field 'ly_VG'", VideoGestureRelativeLayout.class);
    target.scl = Utils.findRequiredViewAsType(source, R.id.daaa, "field 'scl'", ShowChangeLayout.class);
    target.ivScreenLock = Utils.findRequiredViewAsType(source, R.id.dccX, "field 'ivScreenLock'", ImageView.class);
    target.tv_down = Utils.findRequiredViewAsType(source, R.id.dBrI, "field 'tv_down'", ImageView.class);
    target.rl_native_all = Utils.findRequiredViewAsType(source, R.id.dabD, "field 'rl_native_all'", LinearLayout.class);
    target.ll_ad_stop_view = Utils.findRequiredViewAsType(source, R.id.dDau, "field 'll_ad_stop_view'", LinearLayout.class);
    target.iv_native_close = Utils.findRequiredViewAsType(source, R.id.dfbK, "field 'iv_native_close'", ImageView.class);
  }

  /**
   * CallSuper keeps subclass overrides from skipping the field clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MovieTvPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned above so the activity keeps no view references after unbinding.
    target.rl_playerview_container = null;
    target.player_view = null;
    target.rl_control = null;
    target.iv_back = null;
    target.iv_back2 = null;
    target.tv_title2 = null;
    target.view_progress_bar = null;
    target.control_progress_bar = null;
    target.btn_retry = null;
    target.ly_button = null;
    target.startOrStop = null;
    target.progressCurrentTime = null;
    target.progressSeekBar = null;
    target.end_time = null;
    target.iv_screen_da = null;
    target.ly_VG = null;
    target.scl = null;
    target.ivScreenLock = null;
    target.tv_down = null;
    target.rl_native_all = null;
    target.ll_ad_stop_view = null;
    target.iv_native_close = null;
  }
}
