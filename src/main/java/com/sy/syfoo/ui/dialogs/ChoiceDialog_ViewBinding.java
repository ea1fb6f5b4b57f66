/*
 * Connects a ChoiceDialog to its inflated layout. It looks up two TextViews and two clickable
 * views in the dialog's decor view, stores the TextViews into the dialog's fields and routes
 * clicks to onClose and onYes. unbind reverses this exactly once: it clears the fields and click
 * listeners, and a second call throws IllegalStateException.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class ChoiceDialog_ViewBinding implements Unbinder {
    private ChoiceDialog target;

    /**
     * Kept only so unbind can detach the click listeners attached here.
     */
    private View closeView;
    private View confirmView;

    @UiThread
    public ChoiceDialog_ViewBinding(ChoiceDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set
        // when binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceDialog_ViewBinding(final ChoiceDialog target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view is not a TextView, so a layout
        // mismatch fails at bind time rather than on first use.
        target.tv_cfg = Utils.findRequiredViewAsType(source, R.id.dFFE, "field 'tv_cfg'", TextView.class);
        target.tv_tap = Utils.findRequiredViewAsType(source, R.id.dcDM, "field 'tv_tap'", TextView.class);

        View close = Utils.findRequiredView(source, R.id.dDbY, "method 'onClose'");
        closeView = close;
        // A debouncing listener ignores a burst of repeat clicks, so a quick double tap calls
        // onClose once.
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });

        View confirm = Utils.findRequiredView(source, R.id.dfnv, "method 'onYes'");
        confirmView = confirm;
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYes();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceDialog target = this.target;
        // target is nulled before anything else, so a second unbind fails fast instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cfg = null;
        target.tv_tap = null;

        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
