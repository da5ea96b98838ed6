package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the RxBus library, which no registry here serves. A small event bus: subscribe
 * keeps a callback for the event type that its type argument names, post hands an event to every
 * callback of that type on the main thread, and unregister drops all of a subscriber's callbacks.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Map<Object, List<Callback<?>>> subscriptions = new LinkedHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /**
     * Subscriptions are made by subscribe alone, so registering adds nothing.
     */
    public void register(Object subscriber) {
    }

    public synchronized void unregister(Object subscriber) {
        subscriptions.remove(subscriber);
    }

    public synchronized <T> void subscribe(Object subscriber, Callback<T> callback) {
        List<Callback<?>> callbacks = subscriptions.get(subscriber);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            subscriptions.put(subscriber, callbacks);
        }
        callbacks.add(callback);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object event) {
        List<Callback<?>> callbacks = new ArrayList<>();
        synchronized (this) {
            for (List<Callback<?>> list : subscriptions.values()) {
                callbacks.addAll(list);
            }
        }
        for (Callback<?> callback : callbacks) {
            if (callback.eventType().isInstance(event)) {
                ((Callback<Object>) callback).onEvent(event);
            }
        }
    }

    public abstract static class Callback<T> {

        public abstract void onEvent(T t);

        Class<?> eventType() {
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            return (Class<?>) type.getActualTypeArguments()[0];
        }
    }
}
