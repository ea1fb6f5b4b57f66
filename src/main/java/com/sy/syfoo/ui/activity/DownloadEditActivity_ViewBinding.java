/*
 * Connects DownloadEditActivity's view fields to the views of its layout. The constructor looks up
 * each id under a root view and assigns the typed result to the matching field, and unbind later
 * nulls those same fields. One binding object serves one target, and unbind can run only once.
 */
package com.sy.syfoo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class DownloadEditActivity_ViewBinding implements Unbinder {
    private DownloadEditActivity target;

    @UiThread
    public DownloadEditActivity_ViewBinding(DownloadEditActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadEditActivity_ViewBinding(DownloadEditActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is absent or the view is
        // not of the requested class. A failure aborts the constructor, leaving the earlier fields
        // already assigned.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.dcgP, "field 'iv_back'", ImageView.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.ddoC, "field 'toolbar_title'", TextView.class);
        target.iv_icon_play = Utils.findRequiredViewAsType(source, R.id.deMZ, "field 'iv_icon_play'", ImageView.class);
        target.rcyv = Utils.findRequiredViewAsType(source, R.id.dcqS, "field 'rcyv'", RecyclerView.class);
        target.tv_done = Utils.findRequiredViewAsType(source, R.id.dDGm, "field 'tv_done'", TextView.class);
        target.ly_button_view = Utils.findRequiredViewAsType(source, R.id.dBTA, "field 'ly_button_view'", LinearLayout.class);
        target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.dgPr, "field 'tv_select_all'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.dBqf, "field 'tv_delete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the exception above.
        this.target = null;

        target.iv_back = null;
        target.toolbar_title = null;
        target.iv_icon_play = null;
        target.rcyv = null;
        target.tv_done = null;
        target.ly_button_view = null;
        target.tv_select_all = null;
        target.tv_delete = null;
    }
}
