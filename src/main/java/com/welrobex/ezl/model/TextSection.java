/*
 * Section list entry holding one String.
 */
package com.welrobex.ezl.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TextSection extends SectionEntity<String> {
    public TextSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * The one-argument form goes to the base constructor taking the item value, not a header flag.
     */
    public TextSection(String header) {
        super(header);
    }
}
