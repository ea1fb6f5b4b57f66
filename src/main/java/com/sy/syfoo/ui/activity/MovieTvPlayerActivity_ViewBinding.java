/*
 * Binds the movie/TV player screen's views to fields of MovieTvPlayerActivity and later releases
 * them. The one-argument constructor looks everything up from the activity window's decor view,
 * while the two-argument form accepts any root view; both keep the activity as target. Every
 * lookup is a required one, so a missing id or a view of the wrong class stops construction
 * instead of leaving a null field. unbind may be called only once; afterwards every field the
 * constructor set is null and the binding no longer refers to the activity.
 */
package com.sy.syfoo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.sy.syfoo.ui.widget.MyTypeTextView;
import com.sy.syfoo.view.videogesture.ShowChangeLayout;
import com.sy.syfoo.view.videogesture.VideoGestureRelativeLayout;

public class MovieTvPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is non-null from construction until unbind, and unbind
     * uses its null state to detect a second call.
     */
    private MovieTvPlayerActivity target;

    /**
     * Uses the window's decor view as the root, so the layout must already be inflated into the
     * window, otherwise the required lookups below fail.
     */
    @UiThread
    public MovieTvPlayerActivity_ViewBinding(MovieTvPlayerActivity movieTvPlayerActivity) {
        this(movieTvPlayerActivity, movieTvPlayerActivity.getWindow().getDecorView());
    }

    /**
     * Assigns target first, then fills each field by id under the given root; the third argument
     * of each lookup is only the text used in the error when the view is missing or has another
     * class.
     */
    @UiThread
    public MovieTvPlayerActivity_ViewBinding(MovieTvPlayerActivity movieTvPlayerActivity, View view) {
        this.target = movieTvPlayerActivity;
        movieTvPlayerActivity.rl_playerview_container = Utils.findRequiredViewAsType(view, R.id.dCFm, "field 'rl_playerview_container'", RelativeLayout.class);
        movieTvPlayerActivity.player_view = Utils.findRequiredViewAsType(view, R.id.dEuV, "field 'player_view'", PlayerView.class);
        movieTvPlayerActivity.tv_subtitle = Utils.findRequiredViewAsType(view, R.id.dbip, "field 'tv_subtitle'", TextView.class);
        movieTvPlayerActivity.rl_control = Utils.findRequiredViewAsType(view, R.id.dfgg, "field 'rl_control'", RelativeLayout.class);
        movieTvPlayerActivity.iv_back = Utils.findRequiredViewAsType(view, R.id.dcgP, "field 'iv_back'", ImageView.class);
        movieTvPlayerActivity.iv_back2 = Utils.findRequiredViewAsType(view, R.id.ddgX, "field 'iv_back2'", ImageView.class);
        movieTvPlayerActivity.tv_title2 = Utils.findRequiredViewAsType(view, R.id.dGNU, "field 'tv_title2'", TextView.class);
        movieTvPlayerActivity.iv_movie_subtitle = Utils.findRequiredViewAsType(view, R.id.dAZg, "field 'iv_movie_subtitle'", ImageView.class);
        // The result is stored as a plain View, so no class is requested and any view carrying
        // this id is accepted.
        movieTvPlayerActivity.view_progress_bar = Utils.findRequiredView(view, R.id.dDIn, "field 'view_progress_bar'");
        movieTvPlayerActivity.control_progress_bar = Utils.findRequiredViewAsType(view, R.id.dgLv, "field 'control_progress_bar'", ProgressBar.class);
        movieTvPlayerActivity.progressSeekBarPip = Utils.findRequiredViewAsType(view, R.id.dcSF, "field 'progressSeekBarPip'", SeekBar.class);
        movieTvPlayerActivity.btn_retry = Utils.findRequiredViewAsType(view, R.id.dCye, "field 'btn_retry'", Button.class);
        movieTvPlayerActivity.iv_remove_ad2 = Utils.findRequiredViewAsType(view, R.id.dgYz, "field 'iv_remove_ad2'", ImageView.class);
        movieTvPlayerActivity.ly_button = Utils.findRequiredViewAsType(view, R.id.dAqF, "field 'ly_button'", LinearLayout.class);
        movieTvPlayerActivity.startOrStop = Utils.findRequiredViewAsType(view, R.id.dCWc, "field 'startOrStop'", ImageView.class);
        movieTvPlayerActivity.progressCurrentTime = Utils.findRequiredViewAsType(view, R.id.dEwU, "field 'progressCurrentTime'", TextView.class);
        movieTvPlayerActivity.progressSeekBar = Utils.findRequiredViewAsType(view, R.id.daPI, "field 'progressSeekBar'", SeekBar.class);
        movieTvPlayerActivity.end_time = Utils.findRequiredViewAsType(view, R.id.dbyz, "field 'end_time'", TextView.class);
        movieTvPlayerActivity.ly_screen_da = Utils.findRequiredViewAsType(view, R.id.dFxY, "field 'ly_screen_da'", LinearLayout.class);
        movieTvPlayerActivity.iv_screen_da = Utils.findRequiredViewAsType(view, R.id.dbZy, "field 'iv_screen_da'", ImageView.class);
        movieTvPlayerActivity.iv_screen_da2 = Utils.findRequiredViewAsType(view, R.id.dcCT, "field 'iv_screen_da2'", ImageView.class);
        // The gesture layout and the overlay after it are custom view classes; the cast check
        // still applies, so the layout must declare these classes or subclasses of them.
        movieTvPlayerActivity.ly_VG = Utils.findRequiredViewAsType(view, R.id.dBNe, "field 'ly_VG'", VideoGestureRelativeLayout.class);
        movieTvPlayerActivity.scl = Utils.findRequiredViewAsType(view, R.id.daaa, "field 'scl'", ShowChangeLayout.class);
        movieTvPlayerActivity.ivScreenLock = Utils.findRequiredViewAsType(view, R.id.dccX, "field 'ivScreenLock'", ImageView.class);
        movieTvPlayerActivity.tv_down = Utils.findRequiredViewAsType(view, R.id.dBrI, "field 'tv_down'", ImageView.class);
        movieTvPlayerActivity.next_player = Utils.findRequiredViewAsType(view, R.id.dArA, "field 'next_player'", ImageButton.class);
        movieTvPlayerActivity.iv_pip = Utils.findRequiredViewAsType(view, R.id.dgic, "field 'iv_pip'", ImageView.class);
        movieTvPlayerActivity.rl_native_all = Utils.findRequiredViewAsType(view, R.id.dabD, "field 'rl_native_all'", LinearLayout.class);
        movieTvPlayerActivity.ll_ad_stop_view = Utils.findRequiredViewAsType(view, R.id.dDau, "field 'll_ad_stop_view'", LinearLayout.class);
        movieTvPlayerActivity.iv_native_close = Utils.findRequiredViewAsType(view, R.id.dfbK, "field 'iv_native_close'", ImageView.class);
        movieTvPlayerActivity.tv_already_down = Utils.findRequiredViewAsType(view, R.id.dGsf, "field 'tv_already_down'", MyTypeTextView.class);
        movieTvPlayerActivity.rl_banner_all = Utils.findRequiredViewAsType(view, R.id.desq, "field 'rl_banner_all'", RelativeLayout.class);
        movieTvPlayerActivity.ll_adcontainer = Utils.findRequiredViewAsType(view, R.id.dfKQ, "field 'll_adcontainer'", LinearLayout.class);
        movieTvPlayerActivity.iv_banner_close = Utils.findRequiredViewAsType(view, R.id.dflt, "field 'iv_banner_close'", ImageView.class);
        movieTvPlayerActivity.tv_x_speed = Utils.findRequiredViewAsType(view, R.id.dfuo, "field 'tv_x_speed'", TextView.class);
        movieTvPlayerActivity.ib_save_favorite = Utils.findRequiredViewAsType(view, R.id.dccL, "field 'ib_save_favorite'", ImageView.class);
        movieTvPlayerActivity.ib_share = Utils.findRequiredViewAsType(view, R.id.dBzQ, "field 'ib_share'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieTvPlayerActivity movieTvPlayerActivity = this.target;
        // A second call finds target already null and throws instead of repeating the clearing.
        if (movieTvPlayerActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so the binding stops referencing the activity even
        // though the fields are then nulled through the local copy.
        this.target = null;
        movieTvPlayerActivity.rl_playerview_container = null;
        movieTvPlayerActivity.player_view = null;
        movieTvPlayerActivity.tv_subtitle = null;
        movieTvPlayerActivity.rl_control = null;
        movieTvPlayerActivity.iv_back = null;
        movieTvPlayerActivity.iv_back2 = null;
        movieTvPlayerActivity.tv_title2 = null;
        movieTvPlayerActivity.iv_movie_subtitle = null;
        movieTvPlayerActivity.view_progress_bar = null;
        movieTvPlayerActivity.control_progress_bar = null;
        movieTvPlayerActivity.progressSeekBarPip = null;
        movieTvPlayerActivity.btn_retry = null;
        movieTvPlayerActivity.iv_remove_ad2 = null;
        movieTvPlayerActivity.ly_button = null;
        movieTvPlayerActivity.startOrStop = null;
        movieTvPlayerActivity.progressCurrentTime = null;
        movieTvPlayerActivity.progressSeekBar = null;
        movieTvPlayerActivity.end_time = null;
        movieTvPlayerActivity.ly_screen_da = null;
        movieTvPlayerActivity.iv_screen_da = null;
        movieTvPlayerActivity.iv_screen_da2 = null;
        movieTvPlayerActivity.ly_VG = null;
        movieTvPlayerActivity.scl = null;
        movieTvPlayerActivity.ivScreenLock = null;
        movieTvPlayerActivity.tv_down = null;
        movieTvPlayerActivity.next_player = null;
        movieTvPlayerActivity.iv_pip = null;
        movieTvPlayerActivity.rl_native_all = null;
        movieTvPlayerActivity.ll_ad_stop_view = null;
        movieTvPlayerActivity.iv_native_close = null;
        movieTvPlayerActivity.tv_already_down = null;
        movieTvPlayerActivity.rl_banner_all = null;
        movieTvPlayerActivity.ll_adcontainer = null;
        movieTvPlayerActivity.iv_banner_close = null;
        movieTvPlayerActivity.tv_x_speed = null;
        movieTvPlayerActivity.ib_save_favorite = null;
        movieTvPlayerActivity.ib_share = null;
    }
}
