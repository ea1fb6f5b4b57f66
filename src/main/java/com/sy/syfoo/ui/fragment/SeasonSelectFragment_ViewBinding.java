/*
 * Binds the list, the season-selector layout and the current-season label of a
 * SeasonSelectFragment, and nulls them on unbind. Each lookup throws if the view is missing or has
 * another class.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sy.syfoo.R;
import com.sy.syfoo.view.ListViewForScrollView;

public class SeasonSelectFragment_ViewBinding implements Unbinder {
    private SeasonSelectFragment target;

    @UiThread
    public SeasonSelectFragment_ViewBinding(SeasonSelectFragment target, View source) {
        this.target = target;

        target.rv_data = Utils.findRequiredViewAsType(source, R.id.dAeH, "field 'rv_data'", ListViewForScrollView.class);
        target.ly_season_select = Utils.findRequiredViewAsType(source, R.id.daQI, "field 'ly_season_select'", LinearLayout.class);
        target.tv_Season_now = Utils.findRequiredViewAsType(source, R.id.dbhR, "field 'tv_Season_now'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeasonSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes any second unbind fail at the check above.
        this.target = null;

        target.rv_data = null;
        target.ly_season_select = null;
        target.tv_Season_now = null;
    }
}
