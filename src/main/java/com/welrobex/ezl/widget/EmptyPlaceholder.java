/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.welrobex.ezl.widget;

public class EmptyPlaceholder {
}
