/*
 * Axis2 fault for SOAP HTTP errors whose message is the localized text of a LocalizedMessage, with
 * an optional underlying cause.
 */
package com.tibco.bw.binding.soap;

import com.tibco.neo.localized.LocalizedMessage;

import org.apache.axis2.AxisFault;

public class BWSOAPHTTPException extends AxisFault {

	public BWSOAPHTTPException(LocalizedMessage localizedMsg, Throwable cause) {
		super(localizedMsg.getLocalizedMessage(), cause);
	}

	public BWSOAPHTTPException(LocalizedMessage localizedMessage) {
		super(localizedMessage.getLocalizedMessage());
	}

}
