package com.tibco.bw.core.runtime.api.context;

import com.tibco.bw.core.runtime.api.databinding.MessageFormat;

import java.net.URI;

import javax.xml.namespace.QName;

/**
 * Writable counterpart of RequestContext and MutableInvocationContext. The destination, reply and
 * fault endpoints each accept either a full EndpointReference or a bare URI; the URI forms are
 * helpers for loosely coupled requests. A conversation can be started here, with or without an
 * identifier supplied by the caller, or set from one that already exists.
 */
public interface MutableRequestContext extends RequestContext, MutableInvocationContext {

	/**
	 * Sets the operation name.
	 * 
	 * @param operationName the operation name
	 */
	void setOperationName(QName operationName);

	/**
	 * Sets the message format for the request or message body/payload if available in the binding.
	 * 
	 * @param messageFormat
	 */
	void setMessageFormat(MessageFormat messageFormat);

	/**
	 * Set a callback object for a round-trip request.
	 * 
	 * @param callback
	 */
	<CB> void setCallback(CB callback);
	
	/**
	 * Set the endpoint reference to be set on the request propagation.
	 * @param <T>
	 * @param endpointReference
	 */
	<T> void setEndpointReference(EndpointReference<T> endpointReference);
	
	/**
	 * Helper method for setting the destination endpoint for a loosely coupled service operation request.
	 * 
	 * @param <T>
	 * @param destinationAddress
	 */
	<T> void setEndpointReference(URI destinationAddress);
	
	/**
	 * Set the reply  endpoint reference to be set on the request propagation.
	 * 
	 * @param <T>
	 * @param replyEndpointReference
	 */
	<T> void setReplyEndpointReference(EndpointReference<T> replyEndpointReference);

	/**
	 * Helper method for setting the endpoint to receive a response for a loosely coupled service operation request.
	 * 
	 * @param <T>
	 * @param replyToAddress
	 */
	<T> void setReplyEndpointReference(URI replyToAddress);
	
	/**
	 * Set the fault endpoint reference to be set on the request propagation.
	 * 
	 * @param faultEndpointReference
	 */
	<T> void setFaultEndpointReference(EndpointReference<T> faultEndpointReference);

	/**
	 * Helper method for setting the endpoint to receive a fault for a loosely coupled service operation request.
	 * 
	 * @param <T>
	 * @param faultToAddress
	 */
	<T> void setFaultEndpointReference(URI faultToAddress);
	
	/**
	 * Start a conversation.
	 */
	Conversation startConversation();

	/**
	 * Start a conversation with an identifier.
	 * 
	 * @param conversationID the conversation ID
	 */
	Conversation startConversation(Object conversationID);

	/**
	 * Set a predefined conversation.
	 * 
	 * @param conversation 
	 */
	void setConversation(Conversation conversation);
	
}
