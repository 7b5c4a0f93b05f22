/*
 * Provides transformers for use with compose: one moves subscription to the io scheduler and
 * delivery to the main thread, and the screen versions add a lifecycle binding that ends the
 * stream.
 */
package com.welrobex.ezl.http;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.base.BaseFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Work on the io scheduler, results on the main thread; the screen versions also stop with the
 * screen.
 */
public class RxTransformers {

    /**
     * subscribeOn places the upstream work, such as a network call, on io; observeOn hands each
     * result to the main thread.
     */
    public static <T> Observable.Transformer<T, T> ioToMain() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> ioToMainForActivity(BaseActivity activity) {
        // The stream ends when the activity reaches DESTROY, so no result is delivered after that.
        return observable -> observable.compose(RxTransformers.<T>ioToMain())
                .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }

    public static <T> Observable.Transformer<T, T> ioToMainForFragment(BaseFragment fragment) {
        // Fragments stop at DESTROY_VIEW, before their views are gone, not at the fragment's own
        // destroy.
        return observable -> observable.compose(RxTransformers.<T>ioToMain())
                .compose(fragment.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }
}
