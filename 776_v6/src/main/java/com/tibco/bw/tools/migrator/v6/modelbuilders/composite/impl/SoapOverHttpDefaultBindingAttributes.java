/*
 * A mutable holder for two strings, the binding type and the HTTP connector's name, each read and
 * written through its own getter and setter.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl;

import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.ISoapOverHttpDefaultBindingAttributes;

/**
 * Default SOAP over HTTP binding attributes provided in BW5 repository.
 */
public class SoapOverHttpDefaultBindingAttributes implements ISoapOverHttpDefaultBindingAttributes {

	private String bindingType;
	/**
	 * Null until its setter is called; the name is stored as given, with no check against any
	 * connector.
	 */
	private String httpConnectorName;

	public String getBindingType() {
		return bindingType;
	}

	public void setBindingType(String bindingType) {
		this.bindingType = bindingType;
	}

	public String getHttpConnectorName() {
		return httpConnectorName;
	}

	public void setHttpConnectorName(String httpConnectorName) {
		this.httpConnectorName = httpConnectorName;
	}
}
