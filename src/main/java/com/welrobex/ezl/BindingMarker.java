package com.welrobex.ezl;

import android.databinding.e_2;

/**
 * Has no members; the annotation is all this class carries.
 */
@e_2
public class BindingMarker {
}
