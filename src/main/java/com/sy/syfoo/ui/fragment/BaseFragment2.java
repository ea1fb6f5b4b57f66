package com.sy.syfoo.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.ui.dialogs.LoadingDialog;
import com.sy.syfoo.util.AppContextHolder;

import rx.Subscription;

/**
 * 带 RxBus 事件订阅和加载框的 Fragment 基类
 */
public abstract class BaseFragment2 extends BaseFragment {

    private Subscription mSubscription;
    private LoadingDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubscription = subscribeEvents();
    }

    /**
     * 订阅 RxBus 事件，不需要时返回 null
     */
    protected Subscription subscribeEvents() {
        return null;
    }

    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(mActivity != null ? mActivity : getActivity());
        }
        progressDialog.setMessageString(AppContextHolder.getString(R.string.text_loading));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
        super.onDestroy();
    }
}
