/*
 * Looks up the views of an ActorDetailActivity layout, stores them in the activity's fields, and
 * clears them again on unbind. The constructor resolves each field from a source view by resource
 * id. Butterknife's findRequiredViewAsType throws an IllegalStateException naming the field when
 * an id is absent or the view has another class, so the layout must hold all of them. unbind is
 * the only other step and works once per binding: it drops the target reference first, so a second
 * call fails instead of touching a released activity.
 */
package com.sy.syfoo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.syfoo.R;

public class ActorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set by the constructor and reset to null by unbind, which
     * uses null as the already-unbound marker.
     */
    private ActorDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the
     * activity's whole view tree; the content view must already be set or the required lookups
     * fail.
     */
    @UiThread
    public ActorDetailActivity_ViewBinding(ActorDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that contains all listed ids, not only the decor view; lookups run in
     * order and stop at the first missing or mistyped view, leaving the earlier fields already
     * assigned.
     */
    @UiThread
    public ActorDetailActivity_ViewBinding(ActorDetailActivity target, View source) {
        this.target = target;

        // The quoted third argument is only text for the failure message; it does not affect which
        // view is found.
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.dDny, "field 'iv_bg'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.dcgP, "field 'iv_back'", ImageView.class);
        target.iv_item = Utils.findRequiredViewAsType(source, R.id.dGTL, "field 'iv_item'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.daeq, "field 'tv_name'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'tv_title'", TextView.class);
        target.rl_rec = Utils.findRequiredViewAsType(source, R.id.dfJv, "field 'rl_rec'", RecyclerView.class);
        target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dbsu, "field 'ly_progress'", LinearLayout.class);
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.dblo, "field 'll_type'", LinearLayout.class);
        target.ll_sort = Utils.findRequiredViewAsType(source, R.id.dfCo, "field 'll_sort'", LinearLayout.class);
        target.ll_genres = Utils.findRequiredViewAsType(source, R.id.daMX, "field 'll_genres'", LinearLayout.class);
        target.ll_release = Utils.findRequiredViewAsType(source, R.id.dfTN, "field 'll_release'", LinearLayout.class);
        target.ll_country = Utils.findRequiredViewAsType(source, R.id.dGYL, "field 'll_country'", LinearLayout.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.dcXx, "field 'tv_type'", TextView.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.dhjy, "field 'tv_sort'", TextView.class);
        target.tv_genres = Utils.findRequiredViewAsType(source, R.id.dbUa, "field 'tv_genres'", TextView.class);
        target.tv_release = Utils.findRequiredViewAsType(source, R.id.deJK, "field 'tv_release'", TextView.class);
        target.tv_country = Utils.findRequiredViewAsType(source, R.id.dhGO, "field 'tv_country'", TextView.class);
        target.iv_type = Utils.findRequiredViewAsType(source, R.id.dfdF, "field 'iv_type'", ImageView.class);
        target.iv_sort = Utils.findRequiredViewAsType(source, R.id.dgDq, "field 'iv_sort'", ImageView.class);
        target.iv_genres = Utils.findRequiredViewAsType(source, R.id.dbzh, "field 'iv_genres'", ImageView.class);
        target.iv_release = Utils.findRequiredViewAsType(source, R.id.deoQ, "field 'iv_release'", ImageView.class);
        target.iv_country = Utils.findRequiredViewAsType(source, R.id.dfix, "field 'iv_country'", ImageView.class);
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.dgTu, "field 'll_filter'", LinearLayout.class);
        // SmartRefreshLayout and AppBarLayout are found exactly like the plain widgets; only the
        // class being checked differs.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dbVj, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rl_header = Utils.findRequiredViewAsType(source, R.id.dbaQ, "field 'rl_header'", RelativeLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.dGGh, "field 'mAppbarLayout'", AppBarLayout.class);
        target.tv_bar_name = Utils.findRequiredViewAsType(source, R.id.dEDS, "field 'tv_bar_name'", TextView.class);
    }

    /**
     * Marked CallSuper so a subclass that adds its own bindings must still run this body and
     * release these fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActorDetailActivity target = this.target;
        // A null target means unbind already ran; throwing here keeps a repeated call from passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is cleared so the activity holds no view references
        // after teardown; a field added above needs a matching line here.
        target.iv_bg = null;
        target.iv_back = null;
        target.iv_item = null;
        target.tv_name = null;
        target.tv_title = null;
        target.rl_rec = null;
        target.ly_progress = null;
        target.ll_type = null;
        target.ll_sort = null;
        target.ll_genres = null;
        target.ll_release = null;
        target.ll_country = null;
        target.tv_type = null;
        target.tv_sort = null;
        target.tv_genres = null;
        target.tv_release = null;
        target.tv_country = null;
        target.iv_type = null;
        target.iv_sort = null;
        target.iv_genres = null;
        target.iv_release = null;
        target.iv_country = null;
        target.ll_filter = null;
        target.smartRefreshLayout = null;
        target.rl_header = null;
        target.mAppbarLayout = null;
        target.tv_bar_name = null;
    }
}
