package com.sy.syfoo.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.sy.syfoo.R;

public class MoviePlayerActivity_ViewBinding implements Unbinder {
    private MoviePlayerActivity target;

    @UiThread
    public MoviePlayerActivity_ViewBinding(MoviePlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoviePlayerActivity_ViewBinding(MoviePlayerActivity target, View source) {
        this.target = target;

        target.rl_playerview_container = Utils.findRequiredViewAsType(source, R.id.dCFm, "field 'rl_playerview_container'", RelativeLayout.class);
        target.player_view = Utils.findRequiredViewAsType(source, R.id.dEuV, "field 'player_view'", PlayerView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.dcgP, "field 'iv_back'", ImageView.class);
        target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.dGNU, "field 'tv_title2'", TextView.class);
        target.control_progress_bar = Utils.findRequiredViewAsType(source, R.id.dgLv, "field 'control_progress_bar'", ProgressBar.class);
        target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dCye, "field 'btn_retry'", Button.class);
        target.wv_parse = Utils.findRequiredViewAsType(source, R.id.wv_parse, "field 'wv_parse'", WebView.class);
        target.fl_episodes = Utils.findRequiredViewAsType(source, R.id.fl_episodes, "field 'fl_episodes'", FrameLayout.class);
        target.rv_series = Utils.findRequiredViewAsType(source, R.id.rv_series, "field 'rv_series'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoviePlayerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_playerview_container = null;
        target.player_view = null;
        target.iv_back = null;
        target.tv_title2 = null;
        target.control_progress_bar = null;
        target.btn_retry = null;
        target.wv_parse = null;
        target.fl_episodes = null;
        target.rv_series = null;
    }
}
