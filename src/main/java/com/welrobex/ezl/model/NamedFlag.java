/*
 * A name with an on or off flag; the no-argument constructor leaves name null and enabled false
 * until the setters run.
 */
package com.welrobex.ezl.model;

public class NamedFlag {
	
	private String name;
	private boolean enabled;
	
	public NamedFlag() {}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public NamedFlag(String name, boolean enabled) {
		this.name = name;
		this.enabled = enabled;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
