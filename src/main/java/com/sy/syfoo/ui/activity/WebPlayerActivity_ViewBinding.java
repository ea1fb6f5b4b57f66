/*
 * Binds WebPlayerActivity's views to its fields by resource id and routes clicks on the back and
 * refresh images to the activity's onClick. The constructor does every lookup at once and throws
 * if any view is missing. unbind reverses this by nulling the fields and detaching both click
 * listeners. It is meant to run once per binding.
 */
package com.sy.syfoo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class WebPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    private WebPlayerActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View viewSource;
    private View viewSource1;

    @UiThread
    public WebPlayerActivity_ViewBinding(WebPlayerActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the activity's whole
        // content tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebPlayerActivity_ViewBinding(final WebPlayerActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent; the quoted description names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.dcgP, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.dcgP, "field 'ivBack'", ImageView.class);
        viewSource = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap reaches onClick
        // once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dBaK, "field 'ivRefresh' and method 'onClick'");
        target.ivRefresh = Utils.castView(view, R.id.dBaK, "field 'ivRefresh'", ImageView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines lookup and cast; a view of another type fails here, not
        // later when the field is used.
        target.ivCastLogo = Utils.findRequiredViewAsType(source, R.id.dABv, "field 'ivCastLogo'",
                ImageView.class);
        target.tvCastTitle = Utils.findRequiredViewAsType(source, R.id.dduL, "field 'tvCastTitle'",
                TextView.class);
        target.tvWifiAddress = Utils.findRequiredViewAsType(source, R.id.dekP, "field 'tvWifiAddress'", TextView.class);
        target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.dCIy, "field 'mDeviceList'",
                ListView.class);
        target.tv_no_device = Utils.findRequiredViewAsType(source, R.id.dgWM, "field 'tv_no_device'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebPlayerActivity target = this.target;
        // A second unbind call finds target null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException(
                "Bindings already cleared.");
        this.target = null;
        target.ivBack = null;
        target.ivRefresh = null;
        target.ivCastLogo = null;
        target.tvCastTitle = null;
        target.tvWifiAddress = null;
        target.mDeviceList = null;
        target.tv_no_device = null;
        // Detaching the listener drops the anonymous class's reference to the activity, letting it
        // be collected.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
