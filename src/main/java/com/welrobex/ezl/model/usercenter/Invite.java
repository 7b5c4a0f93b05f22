/*
 * One invite record mapped by Gson from JSON keys id, channel_name, reward and code. It exposes
 * them through plain getters and setters and implements Serializable, so it can be written with
 * Java serialization.
 */
package com.welrobex.ezl.model.usercenter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Invite implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("channel_name")
    private String channel_name;

    /**
     * The reward stays a String exactly as delivered, so no numeric parsing or rounding happens
     * here.
     */
    @SerializedName("reward")
    private String reward;

    @SerializedName("code")
    private String code;

    public String getChannel_name() {
        return channel_name;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getReward() {
        return reward;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
