/*
 * Empty marker class that only carries the data binding build annotation.
 */
package com.welrobex.ezl;

import android.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingMarker {
}
