package com.smaato.sdk.flow;

import com.smaato.sdk.util.Consumer;
import com.smaato.sdk.util.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in for Smaato's reactive flow: a source of items that ends or fails, with the operators
 * the SDK code chains (filter, map, flatMap, doOnNext, doOnTerminate, subscribeOn, observeOn).
 * Nothing runs until it is subscribed; disposing stops delivery.
 */
public abstract class Flow<T> {

    protected abstract void subscribeActual(Emitter<? super T> emitter, AtomicBoolean disposed);

    public static <T> Flow<T> create(final Consumer<Emitter<? super T>> source) {
        return new Flow<T>() {
            @Override
            protected void subscribeActual(Emitter<? super T> emitter, AtomicBoolean disposed) {
                try {
                    source.accept(emitter);
                } catch (Throwable t) {
                    emitter.onError(t);
                }
            }
        };
    }

    @SafeVarargs
    public static <T> Flow<T> just(T... items) {
        return fromIterable(Arrays.asList(items));
    }

    public static <T> Flow<T> fromIterable(final Iterable<? extends T> items) {
        return new Flow<T>() {
            @Override
            protected void subscribeActual(Emitter<? super T> emitter, AtomicBoolean disposed) {
                for (T item : items) {
                    if (disposed.get()) {
                        return;
                    }
                    emitter.onNext(item);
                }
                emitter.onComplete();
            }
        };
    }

    public static <T> Flow<T> error(final Throwable error) {
        return new Flow<T>() {
            @Override
            protected void subscribeActual(Emitter<? super T> emitter, AtomicBoolean disposed) {
                emitter.onError(error);
            }
        };
    }

    public final Flow<T> filter(final Predicate<? super T> predicate) {
        final Flow<T> upstream = this;
        return new Flow<T>() {
            @Override
            protected void subscribeActual(final Emitter<? super T> emitter, AtomicBoolean disposed) {
                upstream.subscribeActual(new Relay<T, T>(emitter) {
                    @Override
                    public void onNext(T item) {
                        if (predicate.test(item)) {
                            emitter.onNext(item);
                        }
                    }
                }, disposed);
            }
        };
    }

    public final <R> Flow<R> map(final Function<? super T, ? extends R> mapper) {
        final Flow<T> upstream = this;
        return new Flow<R>() {
            @Override
            protected void subscribeActual(final Emitter<? super R> emitter, AtomicBoolean disposed) {
                upstream.subscribeActual(new Relay<T, R>(emitter) {
                    @Override
                    public void onNext(T item) {
                        emitter.onNext(mapper.apply(item));
                    }
                }, disposed);
            }
        };
    }

    public final <R> Flow<R> flatMap(final Function<? super T, ? extends Flow<? extends R>> mapper) {
        final Flow<T> upstream = this;
        return new Flow<R>() {
            @Override
            protected void subscribeActual(final Emitter<? super R> emitter, final AtomicBoolean disposed) {
                upstream.subscribeActual(new Relay<T, R>(emitter) {
                    @Override
                    public void onNext(T item) {
                        Flow<? extends R> inner = mapper.apply(item);
                        inner.subscribeActual(new Emitter<R>() {
                            @Override
                            public void onNext(R value) {
                                emitter.onNext(value);
                            }

                            @Override
                            public void onError(Throwable error) {
                                emitter.onError(error);
                            }

                            @Override
                            public void onComplete() {
                            }
                        }, disposed);
                    }
                }, disposed);
            }
        };
    }

    public final Flow<T> doOnNext(final Consumer<? super T> action) {
        final Flow<T> upstream = this;
        return new Flow<T>() {
            @Override
            protected void subscribeActual(final Emitter<? super T> emitter, AtomicBoolean disposed) {
                upstream.subscribeActual(new Relay<T, T>(emitter) {
                    @Override
                    public void onNext(T item) {
                        action.accept(item);
                        emitter.onNext(item);
                    }
                }, disposed);
            }
        };
    }

    /**
     * Runs the action when the flow ends or fails.
     */
    public final Flow<T> doOnTerminate(final Runnable action) {
        final Flow<T> upstream = this;
        return new Flow<T>() {
            @Override
            protected void subscribeActual(final Emitter<? super T> emitter, AtomicBoolean disposed) {
                upstream.subscribeActual(new Emitter<T>() {
                    @Override
                    public void onNext(T item) {
                        emitter.onNext(item);
                    }

                    @Override
                    public void onError(Throwable error) {
                        action.run();
                        emitter.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        action.run();
                        emitter.onComplete();
                    }
                }, disposed);
            }
        };
    }

    /**
     * Subscribes to the upstream on the executor.
     */
    public final Flow<T> subscribeOn(final Executor executor) {
        final Flow<T> upstream = this;
        return new Flow<T>() {
            @Override
            protected void subscribeActual(final Emitter<? super T> emitter, final AtomicBoolean disposed) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!disposed.get()) {
                            upstream.subscribeActual(emitter, disposed);
                        }
                    }
                });
            }
        };
    }

    /**
     * Delivers items, end and error on the executor.
     */
    public final Flow<T> observeOn(final Executor executor) {
        final Flow<T> upstream = this;
        return new Flow<T>() {
            @Override
            protected void subscribeActual(final Emitter<? super T> emitter, final AtomicBoolean disposed) {
                upstream.subscribeActual(new Emitter<T>() {
                    @Override
                    public void onNext(final T item) {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (!disposed.get()) {
                                    emitter.onNext(item);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable error) {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (!disposed.get()) {
                                    emitter.onError(error);
                                }
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (!disposed.get()) {
                                    emitter.onComplete();
                                }
                            }
                        });
                    }
                }, disposed);
            }
        };
    }

    public final Disposable subscribe() {
        return subscribe(null, null);
    }

    public final Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, null);
    }

    public final Disposable subscribe(final Consumer<? super T> onNext, final Consumer<? super Throwable> onError) {
        final AtomicBoolean disposed = new AtomicBoolean();
        subscribeActual(new Emitter<T>() {
            @Override
            public void onNext(T item) {
                if (!disposed.get() && onNext != null) {
                    onNext.accept(item);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (!disposed.get() && onError != null) {
                    onError.accept(error);
                }
            }

            @Override
            public void onComplete() {
            }
        }, disposed);
        return new Disposable() {
            @Override
            public void dispose() {
                disposed.set(true);
            }
        };
    }

    /**
     * Items collected until the flow ends (for flows that end on the calling thread).
     */
    public final List<T> toList() {
        final List<T> items = new ArrayList<>();
        subscribe(new Consumer<T>() {
            @Override
            public void accept(T value) {
                items.add(value);
            }
        });
        return items;
    }

    private abstract static class Relay<I, O> implements Emitter<I> {

        final Emitter<? super O> downstream;

        Relay(Emitter<? super O> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
