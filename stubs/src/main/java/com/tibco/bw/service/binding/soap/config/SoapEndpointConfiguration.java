// Stand-in for the service bindings' SOAP endpoint configuration (com.tibco.bw.service.binding.soap.config): only what
// the project calls.
package com.tibco.bw.service.binding.soap.config;

import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.xml.soap.api.transport.TransportUri;

import java.net.MalformedURLException;
import java.util.Iterator;

/** The configuration of a SOAP endpoint: its name, style, operations and address. */
public interface SoapEndpointConfiguration extends EndpointConfiguration {

	String getLocalName();

	/** The SOAP style, rpc or document. */
	String getStyle();

	/** The configurations of its operations (OperationConfiguration). */
	Iterator getOperationConfigurations();

	TransportUri getEndpointUri() throws MalformedURLException;
}
