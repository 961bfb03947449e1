package com.tibco.bw.palette.http.design.waitforrequest;

import com.tibco.bw.palette.http.design.receiver.HTTPReceiverSignature;

/**
 * The signature of the Wait for HTTP Request activity: its runtime receives the request as the HTTP Receiver's does
 * (HTTPEventSourceBase), so its output is the receiver's, in a namespace of its own.
 */
public class WaitForHTTPRequestSignature extends HTTPReceiverSignature {

	@Override
	protected String getTargetNamespacePrefix() {
		return "http://tns.tibco.com/bw/activity/waitforhttprequest/xsd"; //$NON-NLS-1$
	}
}
