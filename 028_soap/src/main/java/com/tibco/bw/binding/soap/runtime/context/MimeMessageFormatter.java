/*
 * Gives one shared SoapMessageFormatter through a single enum constant, whose instance initializer
 * builds it once when the constant is created.
 */
package com.tibco.bw.binding.soap.runtime.context;

import com.tibco.bw.binding.soap.runtime.axis2.SoapMessageFormatter;

public enum MimeMessageFormatter {
	MIME_MESSAGE_FORMATTER_INST;
	private SoapMessageFormatter soapMsgFormatter = null;
	
	{
		soapMsgFormatter = new SoapMessageFormatter();
	}
	
	public SoapMessageFormatter getBWSoapMessageFormatter() {
		return soapMsgFormatter;
	}

}
