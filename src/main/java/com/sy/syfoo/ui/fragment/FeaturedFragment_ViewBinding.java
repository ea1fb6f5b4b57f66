/*
 * Binds FeaturedFragment's views in ButterKnife style: the constructor looks up each @BindView id
 * in the inflated source view and assigns it to the matching field, and unbind clears those
 * fields.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sy.syfoo.R;

public class FeaturedFragment_ViewBinding implements Unbinder {
    private FeaturedFragment target;

    /**
     * findRequiredViewAsType throws when an id is missing or has the wrong view type, and names
     * the quoted field in the error.
     */
    @UiThread
    public FeaturedFragment_ViewBinding(FeaturedFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ddja, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dDoN, "field 'mViewPager'", ViewPager.class);
        target.fl_loading = Utils.findRequiredViewAsType(source, R.id.dbJr, "field 'fl_loading'", FrameLayout.class);
        target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dbsu, "field 'ly_progress'", LinearLayout.class);
        target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dCye, "field 'btn_retry'", Button.class);
        target.iv_show_all_tab = Utils.findRequiredViewAsType(source, R.id.dePT, "field 'iv_show_all_tab'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeaturedFragment target = this.target;
        // Clearing target makes the binding single-use, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, the fragment's view fields are null until it is bound again.
        target.mTabLayout = null;
        target.mViewPager = null;
        target.fl_loading = null;
        target.ly_progress = null;
        target.btn_retry = null;
        target.iv_show_all_tab = null;
    }
}
