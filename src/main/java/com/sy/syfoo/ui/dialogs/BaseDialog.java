/*
 * Provides a common base for title-less dialogs. Subclasses supply a layout id and an initViews
 * hook, and onCreate inflates that layout, binds annotated views with ButterKnife, then calls
 * initViews. RxJava 2 disposables and RxJava 1 subscriptions go into composites that are created
 * on first use, and dismiss releases both after the window closes. It can also show and hide one
 * LoadingDialog kept in a public field, skipping that work when the owning Activity is finishing
 * or destroyed.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.sy.syfoo.R;
import com.sy.syfoo.util.AppContextHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

abstract class BaseDialog extends Dialog {

    /**
     * Used to build LoadingDialog instances and for the Activity liveness checks before showing or
     * hiding them.
     */
    protected Context context;
    /**
     * Stays null until the first addDisposable call; releaseResources checks for null before
     * disposing.
     */
    protected CompositeDisposable disposables;
    private CompositeSubscription subscriptions;
    /**
     * Holds only the latest loading dialog, because each showLoading call replaces it with a new
     * instance. dismissLoading therefore reaches only that one.
     */
    public LoadingDialog loadingDialog;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    /**
     * On API 17 and later, where isDestroyed exists, an Activity counts as alive only if it is
     * neither destroyed nor finishing. Older versions can check only isFinishing.
     */
    private boolean isActivityAlive(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed() && !activity.isFinishing();
        } else {
            return !activity.isFinishing();
        }
    }

    /**
     * The value feeds both setCancelable and setCanceledOnTouchOutside on the loading dialog.
     * Overriding it to return false makes back presses and outside touches leave the dialog open.
     */
    protected boolean isCancelableEnabled() {
        return true;
    }

    /**
     * Once releaseResources has disposed the composite, RxJava disposes anything added later at
     * once instead of keeping it.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Upstream work runs on the IO scheduler and items reach the observer on the Android main
     * thread. Nothing is recorded in disposables, so releaseResources does not cancel this
     * subscription.
     */
    public <T> void subscribeAsync(Flowable<T> observable, Subscriber<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Add subscription RxJava 1
     */
    protected void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }


    @Override
    public void dismiss() {
        // The window closes first; then pending Rx work tied to this dialog is cancelled.
        super.dismiss();
        releaseResources();
    }


    /**
     * Does nothing when context is null or belongs to an Activity that is no longer alive.
     * Otherwise it hides loadingDialog only if it exists and is showing.
     */
    public void dismissLoading() {
        if (context != null) {
            if (context instanceof Activity) {
                if (!isActivityAlive((Activity) context)) {
                    return;
                }
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public void releaseResources() {

        if (disposables != null) {
            disposables.dispose();
        }
        //unsubscribe subscriptions
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Returns null when the Activity is not alive. If context is null, it returns whatever
     * loadingDialog already held. Otherwise it returns the newly built dialog.
     */
    public LoadingDialog showLoading(@StringRes int messageRes) {
        if (context != null) {
            if (context instanceof Activity) {
                if (!isActivityAlive((Activity) context)) {
                    return null;
                }
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(isCancelableEnabled());
            loadingDialog.setCanceledOnTouchOutside(isCancelableEnabled());
            // A messageRes of 0 means no resource was given, so the default loading text is used.
            if (messageRes == 0) {
                loadingDialog.setMessageString(AppContextHolder.getString(R.string.text_loading));
            } else {
                loadingDialog.setMessageRes(messageRes);
            }

            // Show is skipped while the Activity is finishing, but the dialog is still stored and
            // returned.
            if (!((Activity) context).isFinishing()) {
                loadingDialog.show();
            }
        }
        return loadingDialog;
    }


    /**
     * Follows the same flow as showLoading, but with literal text. LoadingDialog hides its message
     * line when the text is null or empty.
     */
    public LoadingDialog showLoadingMessage(CharSequence messageText) {
        if (context != null) {
            if (context instanceof Activity) {
                if (!isActivityAlive((Activity) context)) {
                    return null;
                }
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(isCancelableEnabled());
            loadingDialog.setCanceledOnTouchOutside(isCancelableEnabled());
            loadingDialog.setMessageText(messageText);
            if (!((Activity) context).isFinishing()) {
                loadingDialog.show();
            }
        }
        return loadingDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before binding so the bound ids exist in the window.
        // initViews runs last so it can use the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this, this);
        initViews();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews();

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Unlike the other two constructors, this one does not request FEATURE_NO_TITLE.
     */
    protected BaseDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

}
