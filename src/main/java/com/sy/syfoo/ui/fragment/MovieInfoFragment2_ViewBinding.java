/*
 * Stores seven view fields of MovieInfoFragment2, found by resource id, when constructed, and sets
 * all seven back to null in unbind.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class MovieInfoFragment2_ViewBinding implements Unbinder {
  private MovieInfoFragment2 target;

  @UiThread
  public MovieInfoFragment2_ViewBinding(MovieInfoFragment2 target, View source) {
    this.target = target;

    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.depd, "field 'scroll_view'", ScrollView.class);
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.ddro, "field 'rv_data'", RecyclerView.class);
    target.tv_movie_info1 = Utils.findRequiredViewAsType(source, R.id.ddda, "field 'tv_movie_info1'", TextView.class);
    target.tv_movie_info_des = Utils.findRequiredViewAsType(source, R.id.dARz, "field 'tv_movie_info_des'", TextView.class);
    // view_div is found as a plain View, so no type check or cast is applied to it.
    target.view_div = Utils.findRequiredView(source, R.id.dBXR, "field 'view_div'");
    target.tv_stars_num = Utils.findRequiredViewAsType(source, R.id.dECY, "field 'tv_stars_num'", TextView.class);
    target.ll_s_n = Utils.findRequiredViewAsType(source, R.id.dggz, "field 'll_s_n'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Like the other bindings, it can run once; a repeated call throws because target was already
    // cleared.
    MovieInfoFragment2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.scroll_view = null;
    target.rv_data = null;
    target.tv_movie_info1 = null;
    target.tv_movie_info_des = null;
    target.view_div = null;
    target.tv_stars_num = null;
    target.ll_s_n = null;
  }
}
