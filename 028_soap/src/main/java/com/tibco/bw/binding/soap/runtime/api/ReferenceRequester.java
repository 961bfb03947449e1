/*
 * Client-side transport contract that adds per-message Axis2 options and a default endpoint to the
 * TransportRegulator lifecycle.
 */
package com.tibco.bw.binding.soap.runtime.api;

import com.tibco.bw.binding.soap.BWSOAPBindingException;

import java.net.URISyntaxException;

import org.apache.axis2.client.Options;
import org.apache.axis2.context.MessageContext;

public interface ReferenceRequester extends TransportRegulator {

	public Options updateOptions(MessageContext inputMessage) throws BWSOAPBindingException;

	/**
	 * A malformed endpoint URL surfaces as URISyntaxException.
	 */
	public void updateDefaultEndPointURI(String endpointURL, int timeout, boolean AlwaysSendEndpointURL) throws URISyntaxException;

}
