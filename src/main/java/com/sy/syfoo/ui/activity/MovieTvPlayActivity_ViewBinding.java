/*
 * Connects MovieTvPlayActivity's view fields to its layout. The constructor resolves each id under
 * a root view, checks its class and stores it in the field named in the description string, and
 * unbind nulls every field it set. Each field is assigned in one place and cleared in the other,
 * so adding a view means adding it to both. A binding object can be unbound only once.
 */
package com.sy.syfoo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.sy.syfoo.R;
import com.sy.syfoo.view.videogesture.ShowChangeLayout;
import com.sy.syfoo.view.videogesture.VideoGestureRelativeLayout;

public class MovieTvPlayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; null marks the binding as already
     * released.
     */
    private MovieTvPlayActivity target;

    @UiThread
    public MovieTvPlayActivity_ViewBinding(MovieTvPlayActivity movieTvPlayActivity) {
        // The decor view is the whole window tree, so the activity's content view must already be
        // set for the lookups to succeed.
        this(movieTvPlayActivity, movieTvPlayActivity.getWindow().getDecorView());
    }

    /**
     * Taking an explicit source view lets a caller bind against a view tree other than the
     * window's.
     */
    @UiThread
    public MovieTvPlayActivity_ViewBinding(MovieTvPlayActivity movieTvPlayActivity, View source) {
        // Target is stored before any lookup, so if one lookup throws, the fields assigned before
        // it stay set.
        this.target = movieTvPlayActivity;
        // Every lookup in this constructor is required. A layout lacking any of these ids, such as
        // the one for this ExoPlayer PlayerView, makes binding fail instead of leaving the field
        // null.
        movieTvPlayActivity.player_view = Utils.findRequiredViewAsType(source, R.id.dEuV, "field 'player_view'", PlayerView.class);
        movieTvPlayActivity.rl_control = Utils.findRequiredViewAsType(source, R.id.dfgg, "field 'rl_control'", RelativeLayout.class);
        movieTvPlayActivity.rl_playerview_container = Utils.findRequiredViewAsType(source, R.id.dCFm, "field 'rl_playerview_container'", RelativeLayout.class);
        movieTvPlayActivity.progressCurrentTime = Utils.findRequiredViewAsType(source, R.id.dEwU, "field 'progressCurrentTime'", TextView.class);
        // The view is checked against android.widget.SeekBar, and a different widget under this id
        // fails with the quoted description.
        movieTvPlayActivity.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.daPI, "field 'progressSeekBar'", SeekBar.class);
        movieTvPlayActivity.end_time = Utils.findRequiredViewAsType(source, R.id.dbyz, "field 'end_time'", TextView.class);
        movieTvPlayActivity.iv_screen_da = Utils.findRequiredViewAsType(source, R.id.dbZy, "field 'iv_screen_da'", ImageView.class);
        movieTvPlayActivity.ly_screen_da = Utils.findRequiredViewAsType(source, R.id.dFxY, "field 'ly_screen_da'", LinearLayout.class);
        // This is the same id that iv_back uses in DownloadEditActivity_ViewBinding, as rcyv's id
        // below also is. Each id is resolved only within the view tree passed to that binding.
        movieTvPlayActivity.iv_back = Utils.findRequiredViewAsType(source, R.id.dcgP, "field 'iv_back'", ImageView.class);
        movieTvPlayActivity.iv_back2 = Utils.findRequiredViewAsType(source, R.id.ddgX, "field 'iv_back2'", ImageView.class);
        movieTvPlayActivity.startOrStop = Utils.findRequiredViewAsType(source, R.id.dCWc, "field 'startOrStop'", ImageView.class);
        // The progress bar and retry button are checked as ProgressBar and Button, so the layout
        // must use those classes or subclasses of them.
        movieTvPlayActivity.control_progress_bar = Utils.findRequiredViewAsType(source, R.id.dgLv, "field 'control_progress_bar'", ProgressBar.class);
        movieTvPlayActivity.btn_retry = Utils.findRequiredViewAsType(source, R.id.dCye, "field 'btn_retry'", Button.class);
        // The five info text views are bound one per id. Their order here has no effect on the
        // result, because each lookup is independent.
        movieTvPlayActivity.tv_movie_info1 = Utils.findRequiredViewAsType(source, R.id.ddda, "field 'tv_movie_info1'", TextView.class);
        movieTvPlayActivity.tv_movie_info2 = Utils.findRequiredViewAsType(source, R.id.dddF, "field 'tv_movie_info2'", TextView.class);
        movieTvPlayActivity.tv_movie_info3 = Utils.findRequiredViewAsType(source, R.id.dddM, "field 'tv_movie_info3'", TextView.class);
        movieTvPlayActivity.tv_movie_info4 = Utils.findRequiredViewAsType(source, R.id.ddBm, "field 'tv_movie_info4'", TextView.class);
        movieTvPlayActivity.tv_movie_info5 = Utils.findRequiredViewAsType(source, R.id.ddcf, "field 'tv_movie_info5'", TextView.class);
        movieTvPlayActivity.tv_title = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tv_title'", TextView.class);
        movieTvPlayActivity.tv_title2 = Utils.findRequiredViewAsType(source, R.id.dGNU, "field 'tv_title2'", TextView.class);
        movieTvPlayActivity.tv_stars_num = Utils.findRequiredViewAsType(source, R.id.dECY, "field 'tv_stars_num'", TextView.class);
        movieTvPlayActivity.ly_movie_info = Utils.findRequiredViewAsType(source, R.id.dFDK, "field 'ly_movie_info'", LinearLayout.class);
        movieTvPlayActivity.scroll_view = Utils.findRequiredViewAsType(source, R.id.depd, "field 'scroll_view'", ScrollView.class);
        // Bound with findRequiredView rather than the typed variant, so any View class is accepted
        // under this id; only its presence is checked.
        movieTvPlayActivity.view_progress_bar = Utils.findRequiredView(source, R.id.dDIn, "field 'view_progress_bar'");
        movieTvPlayActivity.ly_button = Utils.findRequiredViewAsType(source, R.id.dAqF, "field 'ly_button'", LinearLayout.class);
        // The class argument, RelativeLayout here, is what the view is checked against, whatever
        // the field name suggests.
        movieTvPlayActivity.ll_down = Utils.findRequiredViewAsType(source, R.id.dFht, "field 'll_down'", RelativeLayout.class);
        movieTvPlayActivity.ib_save_favorite = Utils.findRequiredViewAsType(source, R.id.dccL, "field 'ib_save_favorite'", ImageView.class);
        movieTvPlayActivity.ib_share = Utils.findRequiredViewAsType(source, R.id.dBzQ, "field 'ib_share'", ImageView.class);
        movieTvPlayActivity.rcyv = Utils.findRequiredViewAsType(source, R.id.dcqS, "field 'rcyv'", RecyclerView.class);
        movieTvPlayActivity.iv_stars = Utils.findRequiredViewAsType(source, R.id.dbJU, "field 'iv_stars'", ImageView.class);
        // The containers from here to rl_native_all are required like every other view; the
        // binding itself never shows or hides them.
        movieTvPlayActivity.ll_ad_view = Utils.findRequiredViewAsType(source, R.id.dEar, "field 'll_ad_view'", LinearLayout.class);
        movieTvPlayActivity.ll_adcontainer = Utils.findRequiredViewAsType(source, R.id.dfKQ, "field 'll_adcontainer'", LinearLayout.class);
        movieTvPlayActivity.rl_banner_all = Utils.findRequiredViewAsType(source, R.id.desq, "field 'rl_banner_all'", RelativeLayout.class);
        movieTvPlayActivity.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.dflt, "field 'iv_banner_close'", ImageView.class);
        movieTvPlayActivity.ll_ad_stop_view = Utils.findRequiredViewAsType(source, R.id.dDau, "field 'll_ad_stop_view'", LinearLayout.class);
        movieTvPlayActivity.iv_native_close = Utils.findRequiredViewAsType(source, R.id.dfbK, "field 'iv_native_close'", ImageView.class);
        movieTvPlayActivity.rl_native_all = Utils.findRequiredViewAsType(source, R.id.dabD, "field 'rl_native_all'", RelativeLayout.class);
        movieTvPlayActivity.iv_movie_subtitle = Utils.findRequiredViewAsType(source, R.id.dAZg, "field 'iv_movie_subtitle'", ImageView.class);
        movieTvPlayActivity.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.dbip, "field 'tv_subtitle'", TextView.class);
        movieTvPlayActivity.ib_cast = Utils.findRequiredViewAsType(source, R.id.dCSm, "field 'ib_cast'", ImageView.class);
        movieTvPlayActivity.ib_tv = Utils.findRequiredViewAsType(source, R.id.dDAW, "field 'ib_tv'", ImageView.class);
        movieTvPlayActivity.ivScreenLock = Utils.findRequiredViewAsType(source, R.id.dccX, "field 'ivScreenLock'", ImageView.class);
        // ly_VG and scl are app classes from the videogesture package, and the check accepts those
        // classes or their subclasses.
        movieTvPlayActivity.ly_VG = Utils.findRequiredViewAsType(source, R.id.dBNe, "field 'ly_VG'", VideoGestureRelativeLayout.class);
        movieTvPlayActivity.scl = Utils.findRequiredViewAsType(source, R.id.daaa, "field 'scl'", ShowChangeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field into a local lets this.target be cleared before the views are nulled,
        // while the activity stays reachable.
        MovieTvPlayActivity movieTvPlayActivity = this.target;
        if (movieTvPlayActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because target is cleared before the field resets, a second unbind always throws rather
        // than repeating them.
        this.target = null;
        // Every field set in the constructor is reset here, which drops the activity's references
        // to its views. A field added above but not here would stay referenced after unbind.
        movieTvPlayActivity.player_view = null;
        movieTvPlayActivity.rl_control = null;
        movieTvPlayActivity.rl_playerview_container = null;
        movieTvPlayActivity.progressCurrentTime = null;
        movieTvPlayActivity.progressSeekBar = null;
        movieTvPlayActivity.end_time = null;
        movieTvPlayActivity.iv_screen_da = null;
        movieTvPlayActivity.ly_screen_da = null;
        movieTvPlayActivity.iv_back = null;
        movieTvPlayActivity.iv_back2 = null;
        movieTvPlayActivity.startOrStop = null;
        movieTvPlayActivity.control_progress_bar = null;
        movieTvPlayActivity.btn_retry = null;
        movieTvPlayActivity.tv_movie_info1 = null;
        movieTvPlayActivity.tv_movie_info2 = null;
        movieTvPlayActivity.tv_movie_info3 = null;
        movieTvPlayActivity.tv_movie_info4 = null;
        movieTvPlayActivity.tv_movie_info5 = null;
        movieTvPlayActivity.tv_title = null;
        movieTvPlayActivity.tv_title2 = null;
        movieTvPlayActivity.tv_stars_num = null;
        movieTvPlayActivity.ly_movie_info = null;
        movieTvPlayActivity.scroll_view = null;
        movieTvPlayActivity.view_progress_bar = null;
        movieTvPlayActivity.ly_button = null;
        movieTvPlayActivity.ll_down = null;
        movieTvPlayActivity.ib_save_favorite = null;
        movieTvPlayActivity.ib_share = null;
        movieTvPlayActivity.rcyv = null;
        movieTvPlayActivity.iv_stars = null;
        movieTvPlayActivity.ll_ad_view = null;
        movieTvPlayActivity.ll_adcontainer = null;
        movieTvPlayActivity.rl_banner_all = null;
        movieTvPlayActivity.iv_banner_close = null;
        movieTvPlayActivity.ll_ad_stop_view = null;
        movieTvPlayActivity.iv_native_close = null;
        movieTvPlayActivity.rl_native_all = null;
        movieTvPlayActivity.iv_movie_subtitle = null;
        movieTvPlayActivity.tv_subtitle = null;
        movieTvPlayActivity.ib_cast = null;
        movieTvPlayActivity.ib_tv = null;
        movieTvPlayActivity.ivScreenLock = null;
        movieTvPlayActivity.ly_VG = null;
        movieTvPlayActivity.scl = null;
    }
}
