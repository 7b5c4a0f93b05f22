package com.welrobex.ezl.http;

import rx.Subscriber;

/**
 * A subscriber that gets the answer in onSuccess, or a failure turned into ErrorInfo.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(ErrorHelper.ErrorInfo error);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(ErrorHelper.handle(e));
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
