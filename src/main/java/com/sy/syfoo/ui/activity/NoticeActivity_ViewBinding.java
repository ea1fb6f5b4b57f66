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
import butterknife.internal.c;
import butterknife.internal.f;

import com.sy.syfoo.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    private View ivBackClickView;
    private View ivIconPlayClickView;
    private View ivNotifyCloseClickView;
    private NoticeActivity target;
    private View tvDeleteClickView;
    private View tvNotifyOpenClickView;
    private View tvReadClickView;

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity noticeActivity) {
        this(noticeActivity, noticeActivity.getWindow().getDecorView());
    }

    @UiThread
    public NoticeActivity_ViewBinding(final NoticeActivity noticeActivity, View view) {
        this.target = noticeActivity;
        View backView = f.e(view, R.id.dcgP, "field 'ivBack' and method 'onViewClicked'");
        noticeActivity.ivBack = f.c(backView, R.id.dcgP, "field 'ivBack'", ImageView.class);
        this.ivBackClickView = backView;
        backView.setOnClickListener(new c() {
            @Override
            public void a(View clickedView) {
                noticeActivity.onViewClicked(clickedView);
            }
        });
        noticeActivity.toolbarTitle = f.f(view, R.id.ddoC, "field 'toolbarTitle'", TextView.class);
        View iconPlayView = f.e(view, R.id.deMZ, "field 'ivIconPlay' and method 'onViewClicked'");
        noticeActivity.ivIconPlay = f.c(iconPlayView, R.id.deMZ, "field 'ivIconPlay'", ImageView.class);
        this.ivIconPlayClickView = iconPlayView;
        iconPlayView.setOnClickListener(new c() {
            @Override
            public void a(View clickedView) {
                noticeActivity.onViewClicked(clickedView);
            }
        });
        noticeActivity.lyHeaderAll = f.f(view, R.id.ddnN, "field 'lyHeaderAll'", LinearLayout.class);
        noticeActivity.llManager = f.f(view, R.id.dduM, "field 'llManager'", LinearLayout.class);
        noticeActivity.rcyView = f.f(view, R.id.dDGt, "field 'rcyView'", RecyclerView.class);
        noticeActivity.cbEditParent = f.f(view, R.id.dcfp, "field 'cbEditParent'", CheckBox.class);
        View deleteView = f.e(view, R.id.dCFa, "field 'tvDeleteLl' and method 'onViewClicked'");
        noticeActivity.tvDeleteLl = f.c(deleteView, R.id.dCFa, "field 'tvDeleteLl'", TextView.class);
        this.tvDeleteClickView = deleteView;
        deleteView.setOnClickListener(new c() {
            @Override
            public void a(View clickedView) {
                noticeActivity.onViewClicked(clickedView);
            }
        });
        View readView = f.e(view, R.id.desN, "field 'tvReadLl' and method 'onViewClicked'");
        noticeActivity.tvReadLl = f.c(readView, R.id.desN, "field 'tvReadLl'", TextView.class);
        this.tvReadClickView = readView;
        readView.setOnClickListener(new c() {
            @Override
            public void a(View clickedView) {
                noticeActivity.onViewClicked(clickedView);
            }
        });
        View notifyOpenView = f.e(view, R.id.dATA, "field 'tvNotifyOpen' and method 'onViewClicked'");
        noticeActivity.tvNotifyOpen = f.c(notifyOpenView, R.id.dATA, "field 'tvNotifyOpen'", TextView.class);
        this.tvNotifyOpenClickView = notifyOpenView;
        notifyOpenView.setOnClickListener(new c() {
            @Override
            public void a(View clickedView) {
                noticeActivity.onViewClicked(clickedView);
            }
        });
        noticeActivity.tvNotifyTxt = f.f(view, R.id.dgxk, "field 'tvNotifyTxt'", TextView.class);
        View notifyCloseView = f.e(view, R.id.ddIi, "field 'ivNotifyClose' and method 'onViewClicked'");
        noticeActivity.ivNotifyClose = f.c(notifyCloseView, R.id.ddIi, "field 'ivNotifyClose'", ImageView.class);
        this.ivNotifyCloseClickView = notifyCloseView;
        notifyCloseView.setOnClickListener(new c() {
            @Override
            public void a(View clickedView) {
                noticeActivity.onViewClicked(clickedView);
            }
        });
        noticeActivity.rlNotice = f.f(view, R.id.dgSr, "field 'rlNotice'", RelativeLayout.class);
        noticeActivity.banner_container = f.f(view, R.id.dAkY, "field 'banner_container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void a() {
        NoticeActivity noticeActivity = this.target;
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
