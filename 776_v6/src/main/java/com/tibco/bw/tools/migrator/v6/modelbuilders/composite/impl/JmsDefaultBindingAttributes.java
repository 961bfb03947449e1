/*
 * A mutable holder for one value, the binding type, which is read and written only through its
 * getter and setter.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl;

import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.IJmsDefaultBindingAttributes;

/**
 * Default JMS binding attributes provided in BW5 repository.
 */
public class JmsDefaultBindingAttributes implements IJmsDefaultBindingAttributes {

	/**
	 * Null until the setter is called; stored as given, with no check.
	 */
	private String bindingType;

	public String getBindingType() {
		return bindingType;
	}

	public void setBindingType(String bindingType) {
		this.bindingType = bindingType;
	}
}
