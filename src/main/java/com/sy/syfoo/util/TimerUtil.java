/*
 * Runs one RxJava timer at a time, delivering its ticks to an OnTickListener on the main thread.
 * Each start method cancels whatever timer timerDisposable holds before storing its own
 * subscription there, so starting a new timer stops the previous one. cancelTimer disposes the
 * current timer and can be called from anywhere.
 */
package com.sy.syfoo.util;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.sy.syfoo.json.LogUtils;

/**
 * 定时计时工具
 */
public class TimerUtil {

    /**
     * Holds the subscription of the most recently started timer; cancelTimer and every start
     * method read or replace it.
     */
    private static Disposable timerDisposable;

    /**
     * 开始倒计时
     *
     * @param totalCount   计时毫秒数
     * @param onTickListener 计时过程监听
     */
    public static void startCountdown(final long totalCount, int interval, final OnTickListener onTickListener) {
        // totalCount is the period between ticks, and take(interval) caps how many ticks are sent.
        // For example, startCountdown(1000, 5, l) ticks 0 to 4 about one second apart, the first
        // one after one second, and then completes.
        Observable.interval(totalCount, TimeUnit.MILLISECONDS)
                .take(interval)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    private Disposable disposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // cancelTimer runs before the new disposable is stored, so it disposes the
                        // previous timer, not this one.
                        cancelTimer();
                        disposable = d;
                        timerDisposable = d;

                    }

                    @Override
                    public void onNext(@NonNull Long time) {
                        if (onTickListener != null) {
                            onTickListener.onTick(time);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        // Cancels only while this timer is still the current one, so an older
                        // timer that completes cannot dispose a newer timer that replaced it.
                        if (timerDisposable == disposable) {
                            cancelTimer();
                        }
                    }
                });
    }

    /**
     * 延时启动计时
     *
     * @param totalCount 延时多少毫秒执行
     * @param onTickListener   计时过程监听
     */
    public static void startDelayedTimer(final long totalCount, final OnTickListener onTickListener) {
        // Emits a single 0 after totalCount milliseconds and then completes.
        Observable.timer(totalCount, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    private Disposable disposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        cancelTimer();
                        disposable = d;
                        timerDisposable = d;

                    }

                    @Override
                    public void onNext(@NonNull Long time) {
                        if (onTickListener != null) {
                            onTickListener.onTick(time);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        if (timerDisposable == disposable) {
                            cancelTimer();
                        }
                    }
                });
    }

    /**
     * 开始重复计时
     *
     * @param timeInterval 延迟重复执行的时间
     * @param onTickListener   计时过程监听
     */
    public static void startTimer(final long timeInterval, final OnTickListener onTickListener) {
        // Repeats every timeInterval milliseconds with indices 0, 1, 2 and so on, and never
        // completes on its own; it stops when cancelTimer or another start method disposes it.
        Observable.interval(timeInterval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        cancelTimer();
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long time) {
                        if (onTickListener != null) {
                            onTickListener.onTick(time);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     *关闭定时器
     */
    public static void cancelTimer(){
        // Does nothing when no timer has started or the stored one is already disposed, so
        // repeated calls have no further effect.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            LogUtils.log("====定时器取消======");
        }
    }

    public interface OnTickListener {
        /**
         * index is the zero-based tick count from the underlying Observable.
         */
        void onTick(long index);
    }
}
