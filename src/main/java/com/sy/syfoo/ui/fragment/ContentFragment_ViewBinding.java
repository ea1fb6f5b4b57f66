/*
 * Looks up six views in an inflated layout and stores them in fields of a ContentFragment, then
 * nulls those fields again on unbind. The constructor must run on the UI thread after the layout
 * exists, and each binding may be unbound only once.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class ContentFragment_ViewBinding implements Unbinder {
    private ContentFragment target;

    @UiThread
    public ContentFragment_ViewBinding(ContentFragment target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from source or the view has another
        // class, so the layout must contain all six views.
        target.rcyv = Utils.findRequiredViewAsType(source, R.id.dAwY, "field 'rcyv'", RecyclerView.class);
        target.tv_used = Utils.findRequiredViewAsType(source, R.id.dbYU, "field 'tv_used'", TextView.class);
        target.tv_available = Utils.findRequiredViewAsType(source, R.id.dFkx, "field 'tv_available'", TextView.class);
        target.down_progress = Utils.findRequiredViewAsType(source, R.id.dDQW, "field 'down_progress'", ProgressBar.class);
        target.tv_used_title = Utils.findRequiredViewAsType(source, R.id.dgyb, "field 'tv_used_title'", TextView.class);
        target.tv_available_title = Utils.findRequiredViewAsType(source, R.id.dCnW, "field 'tv_available_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call fail at the check above instead of
        // nulling the fields twice.
        this.target = null;

        target.rcyv = null;
        target.tv_used = null;
        target.tv_available = null;
        target.down_progress = null;
        target.tv_used_title = null;
        target.tv_available_title = null;
    }
}
