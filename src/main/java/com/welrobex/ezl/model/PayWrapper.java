/*
 * Unwraps the object under key pay into a WechatProduct; getPay returns null when the key is
 * missing.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;
import com.welrobex.ezl.pay.WechatProduct;

public class PayWrapper {

    @SerializedName("pay")
    private WechatProduct pay;

    public WechatProduct getPay() {
        return pay;
    }

    public void setPay(WechatProduct pay) {
        this.pay = pay;
    }
}
