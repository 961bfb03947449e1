/*
 * Writes Axis SOAP request and response envelopes, as XML text, to the plugin trace under codes
 * from MessageCode, and also traces plain info and debug messages. The SOAP methods and debugTrace
 * do nothing unless the inherited isDebug() is true, while infoTrace traces every time. Each SOAP
 * method wraps its work in a try that catches any exception and only prints the message to
 * System.err, so a failure inside that try does not reach the caller.
 */
package com.tibco.plugin.salesforce;

import com.tibco.plugin.salesforce.axis.AxisCall;
import com.tibco.plugin.salesforce.util.AbstractDebugSupport;

import javax.xml.namespace.QName;

import org.apache.axis.MessageContext;
import org.apache.axis.message.SOAPEnvelope;

public class LogUtil extends AbstractDebugSupport {
	public static void traceSoapRequest(SOAPEnvelope reqEnv) {
		if (!isDebug()) {
			return;
		}

		try {
			String requestMessage = reqEnv.getAsString();
			trace(MessageCode.REQUEST_SOAP_TOBE_SENT, requestMessage);
		} catch (Exception e) {
			System.err.println("traceSoapRequest Exception: " + e.getMessage());
		}
	}
	public static void traceSoapResponse(SOAPEnvelope reqEnv) {
		if (!isDebug()) {
			return;
		}

		try {
			String requestMessage = reqEnv.getAsString();
			trace(MessageCode.RESPONSE_SOAP, requestMessage);
		} catch (Exception e) {
			System.err.println("traceSoapResponse Exception: " + e.getMessage());
		}
	}
	/**
	 * Reads the response from the call's message context rather than taking an envelope; if the
	 * response message is missing, the chain fails inside the try and the failure is only printed.
	 */
	public static void traceSoapResponse(AxisCall call) {
		if (!isDebug()) {
			return;
		}

		try {
			MessageContext messageCotext = call.getMessageContext();
			SOAPEnvelope reqEnv = messageCotext.getResponseMessage().getSOAPEnvelope();
			String requestMessage = reqEnv.getAsString();
			trace(MessageCode.RESPONSE_SOAP, requestMessage);
		} catch (Exception e) {
			System.err.println("traceSoapResponse Exception: " + e.getMessage());
		}
	}
	
	public static void traceSoap(AxisCall call) {
		if (!isDebug()) {
			return;
		}

		// Fetched outside the try, so a null call throws NullPointerException to the caller
		// instead of being printed.
		MessageContext messageCotext = call.getMessageContext();
		try {
			String requestMessage = messageCotext.getRequestMessage().getSOAPEnvelope().getAsString();
			QName operationQName = call.getOperationName();
			if (operationQName != null) {
				String operationName = operationQName.getLocalPart();
				// The match ignores case, so Login or LOGIN also replaces the request text; a null
				// operation name skips the check and the full request is traced.
				if ("login".equalsIgnoreCase(operationName)) {
					requestMessage = "login request not traced";
				}
			}
			trace(MessageCode.REQUEST_SOAP, requestMessage);
			trace(MessageCode.RESPONSE_SOAP, messageCotext.getResponseMessage().getSOAPEnvelope().getAsString());
		} catch (Exception e) {
			System.err.println("traceSoap Exception: " + e.getMessage());
		}
	}
	
	public static void infoTrace(String param) {
		trace(MessageCode.COMMON_INFO_CODE, param);
	}
	
	public static void debugTrace(String param) {
		if (isDebug()) {
			trace(MessageCode.COMMON_DEBUG_CODE, param);
		}
	}
}
