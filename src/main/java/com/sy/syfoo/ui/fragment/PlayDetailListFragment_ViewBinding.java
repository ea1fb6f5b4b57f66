package com.sy.syfoo.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

/**
 * Binds PlayDetailListFragment's two view fields from the given root view and clears them on
 * unbind. rv_data must be a RecyclerView, while view_div is looked up as a plain View, so only its
 * presence is checked; a second unbind throws IllegalStateException.
 */
public class PlayDetailListFragment_ViewBinding implements Unbinder {
  private PlayDetailListFragment fragment;

  @UiThread
  public PlayDetailListFragment_ViewBinding(PlayDetailListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.rv_data = Utils.findRequiredViewAsType(source, R.id.ddro, "field 'rv_data'", RecyclerView.class);
    fragment.view_div = Utils.findRequiredView(source, R.id.dBXR, "field 'view_div'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayDetailListFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.rv_data = null;
    fragment.view_div = null;
  }
}
