package com.welrobex.ezl.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welrobex.ezl.event.EventHelper;

/**
 * Hands a WeChat Pay order to the WeChat app. WeChat answers through "EVENT_1" with its error code
 * (0 paid, -2 cancelled); when the order cannot be handed over at all, -1 is posted there at once.
 */
public class WechatPayHelper {

    /** Event code for an order that never reached WeChat (not installed or too old). */
    private static final int ERR_NOT_SENT = -1;

    private final Activity activity;

    private WechatPayHelper(Activity activity) {
        this.activity = activity;
    }

    public static WechatPayHelper create(Activity activity) {
        return new WechatPayHelper(activity);
    }

    public void pay(WechatProduct product) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, product.appId);
        api.registerApp(product.appId);

        PayReq req = new PayReq();
        req.appId = product.appId;
        req.partnerId = product.partnerId;
        req.prepayId = product.prepayId;
        req.packageValue = product.packageValue;
        req.nonceStr = product.nonceStr;
        req.timeStamp = product.timeStamp;
        req.sign = product.sign;

        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            new EventHelper().post("EVENT_1", ERR_NOT_SENT);
        }
    }
}
