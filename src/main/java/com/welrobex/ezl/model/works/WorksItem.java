/*
 * Describes one entry with a code, label, url, icon and an array of tags, through plain accessors.
 */
package com.welrobex.ezl.model.works;

public class WorksItem {

    private String code;
    private String label;
    private String url;
    private String icon;

    private String[] tags;

    /**
     * The array is stored and returned by reference, so changing an element after setTags or
     * getTags changes this item's tags too; getTags returns null until set.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String[] getTags() {
        return tags;
    }

    public String getLabel() {
        return label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
