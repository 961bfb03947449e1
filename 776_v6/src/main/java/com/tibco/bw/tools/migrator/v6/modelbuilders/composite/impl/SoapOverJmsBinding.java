/*
 * Holds the message format string of a SOAP-over-JMS binding, which stays null until it is set.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl;

import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.ISoapOverJmsBinding;

/**
 * This class represents Soap Over JMS Binding
 *
 */
public class SoapOverJmsBinding implements ISoapOverJmsBinding {

	private String messageFormat;

	@Override
	public String getMessageFormat() {
		return this.messageFormat;
	}

	@Override
	public void setMessageFormat(String messageFormat) {
		this.messageFormat = messageFormat;
	}

}
