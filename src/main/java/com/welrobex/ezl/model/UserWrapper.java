/*
 * Unwraps the object under key user into a UserInfo; getUser returns null when the key is missing.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;
import com.welrobex.ezl.model.usercenter.UserInfo;

public class UserWrapper {
    @SerializedName("user") private UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
