/*
 * Binds a RemoveAdsDialog to its layout. The card and the close text are each found once, stored
 * in the dialog's fields and given debouncing click handlers for onSubmitClick and onClose. The
 * description and action TextViews are assigned without handlers. unbind clears the four fields
 * and both click listeners, and it throws if called a second time.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class RemoveAdsDialog_ViewBinding implements Unbinder {
    private RemoveAdsDialog target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View submitView;
    private View closeView;

    @UiThread
    public RemoveAdsDialog_ViewBinding(RemoveAdsDialog target) {
        // Searches the dialog window's decor view, so the content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemoveAdsDialog_ViewBinding(final RemoveAdsDialog target, View source) {
        this.target = target;

        target.tvDesc = Utils.f(source, R.id.dfGb, "field 'tvDesc'", TextView.class);
        // The card is both the rl_remove_ads field and the submit click target; a missing id
        // throws here.
        View view = Utils.findRequiredView(source, R.id.dFxg, "field 'rl_remove_ads' and method 'onSubmitClick'");
        target.rl_remove_ads = Utils.c(view, R.id.dFxg, "field 'rl_remove_ads'", CardView.class);
        submitView = view;
        // Debouncing keeps a quick double tap from calling onSubmit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        target.tv_remove_ads = Utils.f(source, R.id.dhdi, "field 'tv_remove_ads'", TextView.class);


        // The close text is both the tvClose field and the onClose click target.
        View view1 = Utils.findRequiredView(source, R.id.dCcO, "field 'tvClose' and method 'onClose'");
        target.tvClose = Utils.c(view1, R.id.dCcO, "field 'tvClose'", TextView.class);
        closeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        RemoveAdsDialog target = this.target;
        // Nulling target first makes a repeated unbind throw rather than clear again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDesc = null;
        target.rl_remove_ads = null;
        target.tv_remove_ads = null;
        target.tvClose = null;
        // Detaching the listeners releases the handlers that capture target.
        submitView.setOnClickListener(null);
        submitView = null;
        closeView.setOnClickListener(null);
        closeView = null;


    }
}
