/*
 * Contract for a request parameter that writes itself into a message's operation element, called
 * once per queued parameter when the envelope body is built.
 */
package com.tibco.bw.palette.netsuite.runtime.envelop;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public abstract interface ParameterElement {
	public void serialize(final SOAPMessage soapMessage,final SOAPElement operationElement) throws SOAPException;
}
