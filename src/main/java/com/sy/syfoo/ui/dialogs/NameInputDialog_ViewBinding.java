/*
 * Binds a NameInputDialog to its layout. The title and the EditText are assigned directly, while
 * the yes and close views are each looked up once, stored in their fields and given click handlers
 * for onYes and onClose. Every lookup is required and type-checked, so a layout mismatch throws
 * while binding. unbind clears all four fields and both listeners, and it throws if called again.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class NameInputDialog_ViewBinding implements Unbinder {
    private NameInputDialog target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View yesView;
    private View closeView;

    @UiThread
    public NameInputDialog_ViewBinding(NameInputDialog target) {
        // The search root is the window's decor view, so the content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NameInputDialog_ViewBinding(final NameInputDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tv_title'", TextView.class);
        // A single lookup feeds both tv_yes and the onYes handler; castView confirms it is a
        // TextView.
        View view = Utils.findRequiredView(source, R.id.dCJw, "field 'tv_yes' and method 'onYes'");
        target.tv_yes = Utils.castView(view, R.id.dCJw, "field 'tv_yes'", TextView.class);
        yesView = view;
        // Debouncing stops a fast double tap from calling onSave twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYes();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.dfEm, "field 'tv_cloae' and method 'onClose'");
        target.tv_cloae = Utils.castView(view1, R.id.dfEm, "field 'tv_cloae'", TextView.class);
        closeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        // The EditText is only assigned and gets no handler; it must be found here because
        // onCreate and onYes read it.
        target.ed_name = Utils.findRequiredViewAsType(source, R.id.dESK, "field 'ed_name'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NameInputDialog target = this.target;
        // A second unbind sees target as null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_yes = null;
        target.tv_cloae = null;
        target.ed_name = null;

        // Detaching the listeners releases the handlers that capture target.
        yesView.setOnClickListener(null);
        yesView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
