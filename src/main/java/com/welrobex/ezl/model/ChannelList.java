/*
 * Parses the JSON array under key channel into Channel objects, each with an id and a name; if the
 * key is absent, getChannels returns null rather than an empty list.
 */
package com.welrobex.ezl.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChannelList {
    @SerializedName("channel")
    private List<Channel> channels;

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public static class Channel {

        /**
         * A numeric id in the JSON arrives here as its text.
         */
        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
