/*
 * Connects NoticeActivity's fields to views in its layout and routes clicks on six of them to
 * onViewClicked. Each clickable view is found once, cast to its field type, and also kept in a
 * field here so unbind can later remove its listener. Every lookup is required, so a missing id or
 * a wrong class stops construction. unbind clears the activity's fields, detaches the listeners
 * and may only be called once.
 */
package com.sy.syfoo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sy.syfoo.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    /**
     * Clickable views kept only so unbind can detach their listeners; unbind nulls the activity's
     * matching fields first, so these are the remaining references.
     */
    private View ivBackClickView;
    private View ivIconPlayClickView;
    private View ivNotifyCloseClickView;
    private NoticeActivity target;
    private View tvDeleteClickView;
    private View tvNotifyOpenClickView;
    private View tvReadClickView;

    /**
     * Uses the activity window's decor view as root, so the layout must already be inflated.
     */
    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity noticeActivity) {
        this(noticeActivity, noticeActivity.getWindow().getDecorView());
    }

    @UiThread
    public NoticeActivity_ViewBinding(final NoticeActivity noticeActivity, View view) {
        this.target = noticeActivity;
        // Clickable views are fetched without a type first, then castView checks the class; both
        // steps use the message string only for the error when they fail.
        View backView = Utils.findRequiredView(view, R.id.dcgP, "field 'ivBack' and method 'onViewClicked'");
        noticeActivity.ivBack = Utils.castView(backView, R.id.dcgP, "field 'ivBack'", ImageView.class);
        this.ivBackClickView = backView;
        // DebouncingOnClickListener shares one enabled flag across all such listeners and
        // re-enables it with a post to the view, so a second tap arriving before that post runs,
        // on this or another debounced view, is dropped.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                noticeActivity.onViewClicked(clickedView);
            }
        });
        noticeActivity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.ddoC, "field 'toolbarTitle'", TextView.class);
        View iconPlayView = Utils.findRequiredView(view, R.id.deMZ, "field 'ivIconPlay' and method 'onViewClicked'");
        noticeActivity.ivIconPlay = Utils.castView(iconPlayView, R.id.deMZ, "field 'ivIconPlay'", ImageView.class);
        this.ivIconPlayClickView = iconPlayView;
        iconPlayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                noticeActivity.onViewClicked(clickedView);
            }
        });
        noticeActivity.lyHeaderAll = Utils.findRequiredViewAsType(view, R.id.ddnN, "field 'lyHeaderAll'", LinearLayout.class);
        noticeActivity.llManager = Utils.findRequiredViewAsType(view, R.id.dduM, "field 'llManager'", LinearLayout.class);
        noticeActivity.rcyView = Utils.findRequiredViewAsType(view, R.id.dDGt, "field 'rcyView'", RecyclerView.class);
        noticeActivity.cbEditParent = Utils.findRequiredViewAsType(view, R.id.dcfp, "field 'cbEditParent'", CheckBox.class);
        View deleteView = Utils.findRequiredView(view, R.id.dCFa, "field 'tvDeleteLl' and method 'onViewClicked'");
        noticeActivity.tvDeleteLl = Utils.castView(deleteView, R.id.dCFa, "field 'tvDeleteLl'", TextView.class);
        this.tvDeleteClickView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                noticeActivity.onViewClicked(clickedView);
            }
        });
        View readView = Utils.findRequiredView(view, R.id.desN, "field 'tvReadLl' and method 'onViewClicked'");
        noticeActivity.tvReadLl = Utils.castView(readView, R.id.desN, "field 'tvReadLl'", TextView.class);
        this.tvReadClickView = readView;
        readView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                noticeActivity.onViewClicked(clickedView);
            }
        });
        View notifyOpenView = Utils.findRequiredView(view, R.id.dATA, "field 'tvNotifyOpen' and method 'onViewClicked'");
        noticeActivity.tvNotifyOpen = Utils.castView(notifyOpenView, R.id.dATA, "field 'tvNotifyOpen'", TextView.class);
        this.tvNotifyOpenClickView = notifyOpenView;
        notifyOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                noticeActivity.onViewClicked(clickedView);
            }
        });
        noticeActivity.tvNotifyTxt = Utils.findRequiredViewAsType(view, R.id.dgxk, "field 'tvNotifyTxt'", TextView.class);
        View notifyCloseView = Utils.findRequiredView(view, R.id.ddIi, "field 'ivNotifyClose' and method 'onViewClicked'");
        noticeActivity.ivNotifyClose = Utils.castView(notifyCloseView, R.id.ddIi, "field 'ivNotifyClose'", ImageView.class);
        this.ivNotifyCloseClickView = notifyCloseView;
        notifyCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                noticeActivity.onViewClicked(clickedView);
            }
        });
        noticeActivity.rlNotice = Utils.findRequiredViewAsType(view, R.id.dgSr, "field 'rlNotice'", RelativeLayout.class);
        noticeActivity.banner_container = Utils.findRequiredViewAsType(view, R.id.dAkY, "field 'banner_container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeActivity noticeActivity = this.target;
        // A repeated call throws because target is already null.
        if (noticeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        noticeActivity.ivBack = null;
        noticeActivity.toolbarTitle = null;
        noticeActivity.ivIconPlay = null;
        noticeActivity.lyHeaderAll = null;
        noticeActivity.llManager = null;
        noticeActivity.rcyView = null;
        noticeActivity.cbEditParent = null;
        noticeActivity.tvDeleteLl = null;
        noticeActivity.tvReadLl = null;
        noticeActivity.tvNotifyOpen = null;
        noticeActivity.tvNotifyTxt = null;
        noticeActivity.ivNotifyClose = null;
        noticeActivity.rlNotice = null;
        noticeActivity.banner_container = null;
        // Each listener captures the activity, so it is removed before the stored view reference
        // is dropped.
        this.ivBackClickView.setOnClickListener(null);
        this.ivBackClickView = null;
        this.ivIconPlayClickView.setOnClickListener(null);
        this.ivIconPlayClickView = null;
        this.tvDeleteClickView.setOnClickListener(null);
        this.tvDeleteClickView = null;
        this.tvReadClickView.setOnClickListener(null);
        this.tvReadClickView = null;
        this.tvNotifyOpenClickView.setOnClickListener(null);
        this.tvNotifyOpenClickView = null;
        this.ivNotifyCloseClickView.setOnClickListener(null);
        this.ivNotifyCloseClickView = null;
    }
}
