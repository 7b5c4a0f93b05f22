/*
 * One static serialized subject carries every event to all instances as a pair of name and value.
 * subscribe filters that stream by name, passes on the value and keeps the subscription so that
 * release can drop them all. post needs no subscription and reaches matching subscribers of every
 * instance.
 */
package com.welrobex.ezl.event;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Events by name across screens. Each helper keeps its own subscriptions and drops them on
 * release.
 */
public class EventHelper {

    /**
     * Serialized, so post may be called from several threads without overlapping deliveries.
     */
    private static final Subject<Object[], Object[]> BUS = new SerializedSubject<>(PublishSubject.<Object[]>create());

    private final List<Subscription> subscriptions = new ArrayList<>();

    public void subscribe(String event, Action1<Object> action) {
        // Element 0 is the event name and element 1 the value, matching the array built in post.
        subscriptions.add(BUS.filter(e -> event.equals(e[0])).subscribe(e -> action.call(e[1])));
    }

    public void post(String event, Object value) {
        BUS.onNext(new Object[]{event, value});
    }

    public void release() {
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }
}
