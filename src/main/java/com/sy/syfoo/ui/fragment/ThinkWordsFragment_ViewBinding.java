/*
 * Fills the single RecyclerView field of ThinkWordsFragment from the source view and nulls it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class ThinkWordsFragment_ViewBinding implements Unbinder {
  private ThinkWordsFragment target;

  @UiThread
  public ThinkWordsFragment_ViewBinding(ThinkWordsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not a RecyclerView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.dagh, "field 'mListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThinkWordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
