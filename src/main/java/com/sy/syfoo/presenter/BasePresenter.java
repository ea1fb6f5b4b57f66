/*
 * Base for presenters that hold a view reference and track both RxJava 1 subscriptions and RxJava
 * 2 disposables. The constructor attaches the view and calls the onViewAttached hook. That hook
 * runs before the subclass constructor body, so fields the subclass assigns there are still unset
 * inside it. Subscriptions go into a lazily created CompositeSubscription, and disposables into a
 * lazily created CompositeDisposable. detachView clears the view and ends both.
 */
package com.sy.syfoo.presenter;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V> {
    /**
     * Set to null by detachView. Async callbacks in subclasses check it before calling view
     * methods.
     */
    public V view;
    private CompositeSubscription compositeSubscription;
    private CompositeDisposable disposables;

    public BasePresenter(V view) {
        attachView(view);
    }

    protected void addSubscription(Subscription subscribe) {
        if (subscribe == null) return;
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscribe);
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * The RxJava 2 subscription started here is not added to disposables, so unsubscribeAll does
     * not stop it.
     */
    public <T> void subscribeIoMain(Flowable<T> observable, org.reactivestreams.Subscriber<T> subscriber) {
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void addDisposableTracked(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * Unlike addSubscription, this does not filter out null. The Subscription returned by
     * subscribe is tracked, so unsubscribeAll stops it.
     */
    public void subscribeRxIoMain(Observable observable, Subscriber subscriber) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
    }

    public void attachView(V view) {
        this.view = view;
        onViewAttached();
    }

    public void detachView() {
        view = null;
        unsubscribeAll();
    }

    protected void onViewAttached() {
    }

    /**
     * Once unsubscribed or disposed, a RxJava composite cancels anything added to it afterwards. A
     * CompositeSubscription with no subscriptions is skipped here and stays open.
     */
    public void unsubscribeAll() {
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            compositeSubscription.unsubscribe();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
