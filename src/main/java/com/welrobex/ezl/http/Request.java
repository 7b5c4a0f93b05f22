package com.welrobex.ezl.http;

import java.util.HashMap;

/**
 * Form fields of one call, handed to Retrofit as its @FieldMap. A null value is left out, since
 * Retrofit refuses a field map that holds one.
 */
public class Request extends HashMap<String, Object> {

    @Override
    public Object put(String key, Object value) {
        if (value == null) {
            return remove(key);
        }
        return super.put(key, value);
    }

    public Request getRequest() {
        return this;
    }
}
