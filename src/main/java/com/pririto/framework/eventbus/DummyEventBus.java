/*
 * An EventBus that does nothing: subscriptions are not kept, and published news reaches no
 * listener.
 */
package com.pririto.framework.eventbus;

public class DummyEventBus implements EventBus {

    @Override
    public <T extends News> void subscribe(NewsListener<T> listener,
            Class<T> on) {
    }

    @Override
    public <T extends News> void unsubscribe(NewsListener<T> listener) {
    }

    @Override
    public void publish(News news) {
    }

}
