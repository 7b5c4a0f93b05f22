/*
 * Bundles a key and value with a timestamp, an integer level and a free note; it carries no key
 * annotations and enforces no link between the fields, so an unset timestamp or level reads as 0
 * and an unset string as null.
 */
package com.welrobex.ezl.model;

public class KeyValueEntry {

    private String key;
    private String value;
    private long timestamp;
    private int level;
    private String note;

    public String getValue() {
        return value;
    }

    public String getNote() {
        return note;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getLevel() {
        return level;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
