// Stand-in for the service bindings' SOAP configuration (com.tibco.bw.service.binding.soap.config): only what the project calls.
package com.tibco.bw.service.binding.soap.config.impl;

/** A header of a SOAP message: the part ("prefix:message") that it binds. */
public class DefaultSoapHeaderBinding {

	private final String messageName;

	private final String partName;

	public DefaultSoapHeaderBinding(String messageName, String partName) {
		this.messageName = messageName;
		this.partName = partName;
	}

	/** The message of the header's part, as "prefix:local" (the prefix of an imported WSDL). */
	public String getMessageName() {
		return messageName;
	}

	public String getPartName() {
		return partName;
	}
}
