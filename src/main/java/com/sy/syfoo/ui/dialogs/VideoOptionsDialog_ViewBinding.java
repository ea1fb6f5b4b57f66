/*
 * Connects a VideoOptionsDialog's views to their layout ids and routes clicks on the delete,
 * rename, save and play rows to its onFunction method. The one-argument constructor looks in the
 * dialog window's decor view, and a missing id or a view of the wrong type makes the lookup throw.
 * The four clickable views are kept in fields so that unbind can detach their listeners after
 * nulling the dialog's fields.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class VideoOptionsDialog_ViewBinding implements Unbinder {
  private VideoOptionsDialog target;

  /**
   * Kept only so that unbind can remove the click listener from this view; renameView, saveView
   * and playView serve the same role.
   */
  private View deleteView;

  private View renameView;

  private View saveView;

  private View playView;

  @UiThread
  public VideoOptionsDialog_ViewBinding(VideoOptionsDialog target) {
    // The decor view holds the dialog's content only after it has been set, so binding must happen
    // after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoOptionsDialog_ViewBinding(final VideoOptionsDialog target, View source) {
    this.target = target;

    target.tvname = Utils.findRequiredViewAsType(source, R.id.ddWi, "field 'tvname'", TextView.class);
    target.vYtb = Utils.findRequiredViewAsType(source, R.id.dFVd, "field 'vYtb'", LinearLayout.class);
    View view;
    // findRequiredView followed by castView performs the same checks as findRequiredViewAsType,
    // but keeps the plain View at hand for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.dERv, "field 'vDelete' and method 'onFunction'");
    target.vDelete = Utils.castView(view, R.id.dERv, "field 'vDelete'", LinearLayout.class);
    deleteView = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread runs,
    // so a fast double tap reaches onFunction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFunction(v);
        
      }
    });
    view = Utils.findRequiredView(source, R.id.ddVO, "field 'vRename' and method 'onFunction'");
    target.vRename = Utils.castView(view, R.id.ddVO, "field 'vRename'", LinearLayout.class);
    renameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFunction(v);
        
      }
    });
    view = Utils.findRequiredView(source, R.id.ddKS, "field 'll_save' and method 'onFunction'");
    target.ll_save = Utils.castView(view, R.id.ddKS, "field 'll_save'", LinearLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFunction(v);
        
      }
    });
    view = Utils.findRequiredView(source, R.id.deOw, "field 'll_play' and method 'onFunction'");
    target.ll_play = Utils.castView(view, R.id.deOw, "field 'll_play'", LinearLayout.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFunction(v);
        
      }
    });
    target.tvDescRename = Utils.findRequiredViewAsType(source, R.id.daBJ, "field 'tvDescRename'", TextView.class);
    target.tv_desc_delete = Utils.findRequiredViewAsType(source, R.id.dGdy, "field 'tv_desc_delete'", TextView.class);
    target.tv_desc_play = Utils.findRequiredViewAsType(source, R.id.devg, "field 'tv_desc_play'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOptionsDialog target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvname = null;
    target.vYtb = null;
    target.vDelete = null;
    target.vRename = null;
    target.ll_save = null;
    target.ll_play = null;
    target.tvDescRename = null;
    target.tv_desc_delete = null;
    target.tv_desc_play = null;

    // Removing the listeners stops the views from holding callbacks that reference the dialog.
    deleteView.setOnClickListener(null);
    deleteView = null;
    renameView.setOnClickListener(null);
    renameView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
