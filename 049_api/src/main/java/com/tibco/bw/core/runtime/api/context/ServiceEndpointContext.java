package com.tibco.bw.core.runtime.api.context;

import com.tibco.bw.core.runtime.api.databinding.MessageFormat;
import com.tibco.bw.core.runtime.api.databinding.MessageFormatProvider;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Endpoint context for a named service, the inbound side of an endpoint.
 */
public interface ServiceEndpointContext extends EndpointContext {

	String getServiceName();
	
	/**
	 * Return the implemented service name to which the reference or service is promoted. If the service or the reference
	 * is internally resolved, then this may be used to request reply propagations.
	 * @return promoted service name
	 */
	String getPromotedName();
	
	/**
	 * Lets the endpoint identifier reported by getEndpointURI() be replaced after the context is
	 * created.
	 */
	void setEndpointURI(String endpointURI);

	/**
	 * Return available message formats for the service.
	 * @param messageReference the message reference.  
	 * @return the message formats by name
	 */
	Map<QName, MessageFormat> getMessageFormats(MessageFormatProvider.MessageReference messageReference);
}
