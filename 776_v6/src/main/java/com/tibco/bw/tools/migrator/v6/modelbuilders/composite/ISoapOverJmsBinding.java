package com.tibco.bw.tools.migrator.v6.modelbuilders.composite;

/**
 * BW5 SOAP over JMS bindings information (for Provider services)
 */
public interface ISoapOverJmsBinding {

	/**
	 * Message format of the provider-side SOAP over JMS binding, kept as a string.
	 */
	String getMessageFormat();

	void setMessageFormat(String messageFormat);

}
