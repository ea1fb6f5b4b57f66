package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

/**
 * Binds MovieInfoFragment's ten view fields to the views with the matching ids under the given
 * root view, and clears them again on unbind. Each lookup requires the view to exist and to have
 * the stated type, and fails with an exception naming the quoted field otherwise. unbind may run
 * once: it drops the fragment reference first, so a second call throws IllegalStateException.
 */
public class MovieInfoFragment_ViewBinding implements Unbinder {
  private MovieInfoFragment fragment;

  @UiThread
  public MovieInfoFragment_ViewBinding(MovieInfoFragment fragment, View source) {
    this.fragment = fragment;

    fragment.scroll_view = Utils.findRequiredViewAsType(source, R.id.depd, "field 'scroll_view'", ScrollView.class);
    fragment.rcyv = Utils.findRequiredViewAsType(source, R.id.dcqS, "field 'rcyv'", RecyclerView.class);
    fragment.controlProgress = Utils.findRequiredViewAsType(source, R.id.ddmS, "field 'controlProgress'", ProgressBar.class);
    fragment.iv_stars = Utils.findRequiredViewAsType(source, R.id.dbJU, "field 'iv_stars'", ImageView.class);
    fragment.tv_stars_num = Utils.findRequiredViewAsType(source, R.id.dECY, "field 'tv_stars_num'", TextView.class);
    fragment.tv_movie_info1 = Utils.findRequiredViewAsType(source, R.id.ddda, "field 'tv_movie_info1'", TextView.class);
    fragment.tv_movie_info2 = Utils.findRequiredViewAsType(source, R.id.dddF, "field 'tv_movie_info2'", TextView.class);
    fragment.tv_movie_info3 = Utils.findRequiredViewAsType(source, R.id.dddM, "field 'tv_movie_info3'", TextView.class);
    fragment.tv_movie_info4 = Utils.findRequiredViewAsType(source, R.id.ddBm, "field 'tv_movie_info4'", TextView.class);
    fragment.tv_movie_info5 = Utils.findRequiredViewAsType(source, R.id.ddcf, "field 'tv_movie_info5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieInfoFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Every field set in the constructor is reset to null here, so fragment code that touches
    // these views after unbind must check for null.
    fragment.scroll_view = null;
    fragment.rcyv = null;
    fragment.controlProgress = null;
    fragment.iv_stars = null;
    fragment.tv_stars_num = null;
    fragment.tv_movie_info1 = null;
    fragment.tv_movie_info2 = null;
    fragment.tv_movie_info3 = null;
    fragment.tv_movie_info4 = null;
    fragment.tv_movie_info5 = null;
  }
}
