/*
 * A linked account entry mapped by Gson from the keys typeid and nickname. UserInfo keeps a list
 * of these from the key new_bind.
 */
package com.welrobex.ezl.model.usercenter;

import com.google.gson.annotations.SerializedName;

public class UserBase {

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    /**
     * Without the key in the JSON, the int stays at its default of 0.
     */
    @SerializedName("typeid")
    private int typeid;

    @SerializedName("nickname")
    private String nickname;

    public int getTypeid() {
        return typeid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
