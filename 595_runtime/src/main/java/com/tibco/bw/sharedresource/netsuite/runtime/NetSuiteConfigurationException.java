package com.tibco.bw.sharedresource.netsuite.runtime;

/**
 * The Class NetSuiteConfigurationException.
 */
public class NetSuiteConfigurationException extends Exception {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -4576002251101248261L;

	/**
	 * Instantiates a new net suite configuration exception.
	 * 
	 * @param ex
	 *            the cause
	 */
	public NetSuiteConfigurationException(Exception ex) {
		// Throwable(Throwable) takes the cause's toString() as the detail message.
		super(ex);
	}

	/**
	 * Instantiates a new net suite configuration exception.
	 * 
	 * @param string
	 *            the message
	 */
	public NetSuiteConfigurationException(String string) {
		// Message only; no cause is attached.
		super(string);
	}
}
