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
        compositeSubscription.a(subscribe);
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.b(disposable);
    }

    public <T> void subscribeIoMain(Flowable<T> observable, org.reactivestreams.Subscriber<T> subscriber) {
        observable.D5(io.reactivex.r0.a.c())
                .D3(io.reactivex.l0.e.a.b())
                .subscribe(subscriber);
    }

    public void addDisposableTracked(Disposable disposable) {
        addDisposable(disposable);
    }

    public void subscribeRxIoMain(Observable observable, Subscriber subscriber) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.a(
                observable.M4(Schedulers.io())
                        .Y2(AndroidSchedulers.c())
                        .H4(subscriber));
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

    public void unsubscribeAll() {
        if (compositeSubscription != null && compositeSubscription.d()) {
            compositeSubscription.unsubscribe();
        }
        if (disposables != null) {
            disposables.e();
        }
    }
}
