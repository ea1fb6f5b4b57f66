package com.smaato.sdk.sys;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Smaato's lifecycle of an ad's host: observers hear when it is destroyed.
 */
public class Lifecycle {

    public interface Observer {

        void onDestroy(Lifecycle lifecycle);
    }

    private final List<Observer> observers = new ArrayList<>();

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void destroy() {
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onDestroy(this);
        }
    }
}
