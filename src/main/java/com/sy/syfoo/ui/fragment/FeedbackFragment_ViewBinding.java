/*
 * Connects FeedbackFragment's fields to the views in the given layout, and routes the submit
 * view's clicks to onViewClicked. unbind clears the fields and the listener, and nulls the target
 * first so that a second call throws.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View submitView;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // The findRequired calls throw when an id is missing from the layout or the view has the wrong
    // type, so a layout change fails at bind time.
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.dCKn, "field 'mEtDesc'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.dfkw, "field 'mEtEmail'", EditText.class);
    target.tv_remove_ads = Utils.findRequiredViewAsType(source, R.id.dhdi, "field 'tv_remove_ads'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.dBRs, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener drops repeat clicks that arrive before the current one is handled,
    // which limits duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear fields again and touch the
    // already-nulled submitView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDesc = null;
    target.mEtEmail = null;
    target.tv_remove_ads = null;

    // The listener is removed so that the view no longer holds a reference to the fragment through
    // target.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
