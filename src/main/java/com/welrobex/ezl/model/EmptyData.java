/*
 * Fieldless target: Gson skips every key, so any JSON object parses to it.
 */
package com.welrobex.ezl.model;

public class EmptyData {
}
