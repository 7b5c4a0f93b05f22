// Plain stand-in for the WeChat SDK (a billing service, not served here): WeChat is never installed, so every payment stays unpaid.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(PayReq req);
}
