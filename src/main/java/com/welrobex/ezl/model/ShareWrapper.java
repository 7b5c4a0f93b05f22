/*
 * Unwraps the object under key share into a ShareInfo; getShare returns null when the key is
 * missing.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;
import com.welrobex.ezl.pay.ShareInfo;

public class ShareWrapper {

    @SerializedName("share") private ShareInfo share;

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }
}
