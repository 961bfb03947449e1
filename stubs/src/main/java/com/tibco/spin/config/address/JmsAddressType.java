// Stand-in for the older SOAP plug-in's JMS address of a service: the destination that it names.
package com.tibco.spin.config.address;

public class JmsAddressType {

	private final String value;

	public JmsAddressType(String value) {
		this.value = value;
	}

	/** The destination's name. */
	public String getValue() {
		return value;
	}
}
