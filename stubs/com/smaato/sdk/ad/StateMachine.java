package com.smaato.sdk.ad;

import com.smaato.sdk.flow.Flow;
import com.smaato.sdk.flow.Subject;
import com.smaato.sdk.util.Consumer;
import com.smaato.sdk.util.Pair;

/**
 * Stand-in for Smaato's ad state machine: each dispatched event maps to the states the ad passes
 * through; an event that does not move past the last one (downEvent) is ignored. Every change
 * is published as (previous, next).
 */
public abstract class StateMachine<E, S> {

    private final Subject<Pair<S, S>> changes;
    private S current;
    private E lastEvent;

    protected StateMachine(int capacity) {
        this.changes = Subject.replay(Math.max(capacity, 1));
    }

    protected abstract E downEvent(E prev, E next);

    public abstract S defaultState();

    public abstract S initialState();

    protected abstract Flow<S> mapEventToState(E event);

    public synchronized S currentState() {
        return current != null ? current : initialState();
    }

    public Flow<Pair<S, S>> state() {
        return changes;
    }

    public void dispatch(E event) {
        synchronized (this) {
            if (lastEvent != null) {
                E winner = downEvent(lastEvent, event);
                if (winner == lastEvent && event != lastEvent) {
                    return;
                }
            }
            lastEvent = event;
        }
        mapEventToState(event).subscribe(new Consumer<S>() {
            @Override
            public void accept(S next) {
                S prev;
                synchronized (StateMachine.this) {
                    prev = currentState();
                    if (prev == next) {
                        return;
                    }
                    current = next;
                }
                changes.onNext(new Pair<>(prev, next));
            }
        });
    }
}
