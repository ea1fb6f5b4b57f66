/*
 * Base fragment that adds lazy loading on first visibility, a shared loading dialog and a toolbar
 * title helper. Both setUserVisibleHint and onResume route to onVisible, which calls lazyLoad only
 * while isFirst is true and clears it first. onStart calls setViewText on every start. The
 * showProgressDialog overloads create progressDialog on first use and reuse it after that, and
 * dismissProgressDialog hides it. mActivity is set in onAttach, and the dialog code falls back to
 * getActivity() when it is still null.
 */
package com.sy.syfoo.mvc.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.sy.syfoo.R;
import com.sy.syfoo.ui.dialogs.LoadingDialog;
import com.sy.syfoo.util.AppContextHolder;

public abstract class BaseInitialFragment extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback{

    protected Activity mActivity;

    /**
     * getClass() is evaluated per instance, so this holds the concrete subclass's simple name.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Fragment当前状态是否可见
     */
    protected boolean isVisible = true;
    /**
     * Cleared before lazyLoad runs, so if lazyLoad throws it is not retried on later visibility.
     */
    protected boolean isFirst = true;
    /**
     * fragment首次可见时执行
     */
    protected abstract void lazyLoad();
    /**
     * Null until a showProgressDialog overload creates it; after that the same instance is reused.
     */
    private LoadingDialog progressDialog;

    /**
     * 创建ProgressDialog
     */
    protected LoadingDialog createProgressDialog() {
        // Falls back to getActivity() when onAttach has not yet stored the host.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        // A new dialog on each call that is not stored in progressDialog, so close it with the
        // overload that takes a dialog.
        LoadingDialog dialog = new LoadingDialog(mActivity);
        dialog.setMessageString(AppContextHolder.getString(R.string.text_loading));
        return dialog;
    }

    /**
     * 销毁ProgressDialog
     */
    protected void dismissProgressDialog() {
        // A dialog that was never created or is not showing makes this a no-op.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public abstract void setViewText();

    protected Toolbar initToolBar(View view, String title) {
        // The layout must contain both ids, or findViewById returns null and the next line throws
        // NullPointerException.
        Toolbar toolbar = view.findViewById(R.id.dEcc);
        TextView tv_title = toolbar.findViewById(R.id.ddoC);
        tv_title.setText(title);
        return toolbar;
    }

    /**
     * 用户可不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见
     */
    protected void onVisible() {
        // The hint becomes true, so onVisible runs, isFirst goes to false and lazyLoad runs; a
        // later onResume reaches onVisible again and does nothing.
        if (isFirst) {
            isFirst = false;
            lazyLoad();
        }
    }

    /**
     * 不可见
     */
    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers fragments that are never sent a hint change, because the default hint is true and
        // lazyLoad still runs on first resume.
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both attach overloads store the host, so mActivity is set whichever one runs.
        mActivity = activity;
    }

    //活跃就显示数据
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the text refreshes each time the fragment returns to the
        // foreground.
        setViewText();
    }
    /**
     * 显示ProgressDialog
     */
    protected void showProgressDialog() {
        if (progressDialog == null) {
            if (mActivity == null) {
                mActivity = getActivity();
            }
            progressDialog = new LoadingDialog(mActivity);
        }
        // Resets to the default text each time, replacing any message set by the other overloads.
        progressDialog.setMessageString(AppContextHolder.getString(R.string.text_loading));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    protected void showProgressDialog(@StringRes int strRes) {
        if (progressDialog == null) {
            if (mActivity == null) {
                mActivity = getActivity();
            }
            progressDialog = new LoadingDialog(mActivity);
        }
        // A value of 0 means no resource was given and falls back to the default text.
        if (strRes == 0) {
            progressDialog.setMessageString(AppContextHolder.getString(R.string.text_loading));
        } else {
            progressDialog.setMessageRes(strRes);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void showProgressDialog(String string) {
        if (progressDialog == null) {
            if (mActivity == null) {
                mActivity = getActivity();
            }
            progressDialog = new LoadingDialog(mActivity);
        }
        // The string is used as given, with no default fallback.
        progressDialog.setMessageString(string);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


    /**
     * 销毁ProgressDialog
     */
    protected void dismissProgressDialog(LoadingDialog progressDialog) {
        // Works on the dialog passed in, not on the progressDialog field.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
