package com.welrobex.ezl.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Alipay checkout. The SDK call blocks, so it runs on the io scheduler; the result comes back on
 * the main thread.
 */
public class PayHelper {

    public interface PayCallback {
        void onPayResult(PayResult result);
    }

    private final Activity activity;

    private PayHelper(Activity activity) {
        this.activity = activity;
    }

    public static PayHelper newInstance(Activity activity) {
        return new PayHelper(activity);
    }

    /**
     * Pays the signed order string from the server. A failing SDK call is reported as an unpaid
     * result with the error as its memo.
     */
    public void pay2(final String payInfo, final PayCallback callback) {
        Observable.fromCallable(() -> new PayTask(activity).payV2(payInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callback.onPayResult(new PayResult(result)), error -> {
                    Map<String, String> failed = new HashMap<>();
                    failed.put("memo", String.valueOf(error.getMessage()));
                    callback.onPayResult(new PayResult(failed));
                });
    }
}
