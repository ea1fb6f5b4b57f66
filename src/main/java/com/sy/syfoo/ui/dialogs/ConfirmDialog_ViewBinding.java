/*
 * Binds a ConfirmDialog to its layout. Three TextViews are assigned directly. The cancel view is
 * stored in tv_calcel and also given a click handler for oncalcel, and two more views send clicks
 * to onClose and onSubmitClick. Every lookup is required, so a missing id throws during binding.
 * unbind clears the four fields and the three click listeners, and it may run only once.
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

public class ConfirmDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View cancelView;
    private View closeView;
    private View submitView;

    @UiThread
    public ConfirmDialog_ViewBinding(ConfirmDialog target) {
        // Uses the window's decor view as the search root, which needs the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.deKN, "field 'tv_desc'", TextView.class);
        target.tv_button_text = Utils.findRequiredViewAsType(source, R.id.dFoD, "field 'tv_button_text'", TextView.class);

        // One lookup serves both the field and the handler; castView then checks that it is a
        // TextView before assigning tv_calcel.
        View cancelSource = Utils.findRequiredView(source, R.id.dfMG, "field 'tv_calcel' and method 'oncalcel'");
        target.tv_calcel = Utils.castView(cancelSource, R.id.dfMG, "field 'tv_calcel'", TextView.class);
        cancelView = cancelSource;
        // Debouncing drops rapid repeat taps, so oncalcel and its dismiss run once per burst.
        cancelSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncalcel();
            }
        });

        View close = Utils.findRequiredView(source, R.id.dDjh, "method 'onClose'");
        closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });

        View submit = Utils.findRequiredView(source, R.id.dBRs, "method 'onSubmitClick'");
        submitView = submit;
        submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialog target = this.target;
        // A second unbind finds target null and throws instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_desc = null;
        target.tv_button_text = null;
        target.tv_calcel = null;

        // Removing the listeners releases the anonymous classes that capture target.
        cancelView.setOnClickListener(null);
        cancelView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
