/*
 * Links the fragment's rcyv field to the RecyclerView with id dAwY in its layout, and clears that
 * link when unbind is called.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class CollectionTabFragment_ViewBinding implements Unbinder {
    private CollectionTabFragment target;

    @UiThread
    public CollectionTabFragment_ViewBinding(CollectionTabFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RecyclerView; the quoted text names the field
        // in that error.
        target.rcyv = Utils.findRequiredViewAsType(source, R.id.dAwY, "field 'rcyv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionTabFragment target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyv = null;
    }
}
