/*
 * A mutable holder for three strings, the binding type, a host and a port, each with a plain
 * getter and setter and each null until set.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl;

import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.ISoapOverJmsDefaultBindingAttributes;

/**
 * Default SOAP over JMS binding attributes provided in BW5 repository.
 */
public class SoapOverJmsDefaultBindingAttributes implements ISoapOverJmsDefaultBindingAttributes {

	private String bindingType;
	private String host;
	/**
	 * Kept as a string, not a number: nothing here parses it or checks its range.
	 */
	private String port;

	public String getBindingType() {
		return bindingType;
	}

	public void setBindingType(String bindingType) {
		this.bindingType = bindingType;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}
}
