/*
 * Assigns six required TextViews from a ServerSourceDialog's window to its tv_server fields, with
 * no click handlers, and clears them again on unbind. Binding throws if any id is missing from the
 * layout or does not name a TextView.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class ServerSourceDialog_ViewBinding implements Unbinder {
    private ServerSourceDialog target;

    @UiThread
    public ServerSourceDialog_ViewBinding(ServerSourceDialog target) {
        // The search root is the dialog window's decor view, so the content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServerSourceDialog_ViewBinding(ServerSourceDialog target, View source) {
        this.target = target;

        // The lookups run in order, so a failure partway leaves the later fields unassigned.
        target.tv_server1 = Utils.findRequiredViewAsType(source, R.id.dAKa, "field 'tv_server1'", TextView.class);
        target.tv_server2 = Utils.findRequiredViewAsType(source, R.id.dAkL, "field 'tv_server2'", TextView.class);
        target.tv_server3 = Utils.findRequiredViewAsType(source, R.id.dAkS, "field 'tv_server3'", TextView.class);
        target.tv_server4 = Utils.findRequiredViewAsType(source, R.id.dAmU, "field 'tv_server4'", TextView.class);
        target.tv_server5 = Utils.findRequiredViewAsType(source, R.id.dDHv, "field 'tv_server5'", TextView.class);
        target.tv_server6 = Utils.findRequiredViewAsType(source, R.id.dAlo, "field 'tv_server6'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerSourceDialog target = this.target;
        // Only one unbind is allowed; the second finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_server1 = null;
        target.tv_server2 = null;
        target.tv_server3 = null;
        target.tv_server4 = null;
        target.tv_server5 = null;
        target.tv_server6 = null;
    }
}
