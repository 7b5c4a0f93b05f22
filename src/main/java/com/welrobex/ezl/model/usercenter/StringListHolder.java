/*
 * Wraps a single list of strings in an object.
 */
package com.welrobex.ezl.model.usercenter;

import java.util.List;

public class StringListHolder {
    private List<String> values;

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
