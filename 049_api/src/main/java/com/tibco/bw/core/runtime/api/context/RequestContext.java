package com.tibco.bw.core.runtime.api.context;

import com.tibco.bw.core.runtime.api.databinding.MessageFormat;

/**
 * Request context.
 * Note: The request context might not be needed since the context hierarchy we have built is encapsulating much of
 * the data needed in the form of a request.
 * 
 */
public interface RequestContext extends org.osoa.sca.RequestContext, InvocationContext {

	/**
	 * Return the message format associated with the request.
	 * 
	 * @return the message format
	 */
	MessageFormat getMessageFormat();
	
	/**
	 * Return the endpoint context that generated this request.
	 * 
	 * @return the endpoint context of the source
	 */
	EndpointContext getEndpointContext();
	
	/**
	 * Return the endpoint reference for the request.
	 * 
	 * @param <E>
	 * @param cls the endpoint reference class
	 * @return the endpoint reference for the request
	 */
	<E> EndpointReference<E> getEndpointReference(Class<E> cls);

	/**
	 * Return the endpoint reference that will be invoked for a response to an invocation of this request context.
	 * 
	 * @param <E>
	 * @param cls the endpoint reference class
	 * @return the reply endpoint reference
	 */
	<E> EndpointReference<E> getReplyEndpointReference(Class<E> cls);


	/**
	 * Return the endpoint reference that will be invoked for a fault to an invocation of this request context.
	 * 
	 * @param <E>
	 * @param cls the endpoint reference class
	 * @return the fault endpoint reference
	 */
	<E> EndpointReference<E> getFaultEndpointReference(Class<E> cls);
	
	/**
	 * Return the callback associated with this request context. By default the implementation of this method
	 * will return an embedded callback in the request in accordance with choreography.
	 * 
	 * @return the callback
	 */
	MutableCallbackContext createCallbackContext();
	
	/**
	 * Return the reconstructed callback context as provided from the source of an invocation operation
	 * 
	 * @return the embedded callback context
	 */
	CallbackContext getCallbackContext();

	/**
	 * Return the parent request context. This determines the sub-chain when we are running under a new thread
	 * with a fresh set of request contexts.
	 * 
	 * @return the parent request context
	 */
	RequestContext getParentRequestContext();

	/**
	 * Return the state of this request context in its serialized form.
	 * 
	 * @return byte array representation of the serialized form of this request context
	 */
	byte [] getAsBytes() throws Exception;
	
	/**
	 * Return the SCA address of the source of the request.
	 * @return the source SCA address
	 */
	String getSourceSCAAddress();
	
	/**
	 * Return the logical node name where the last invocation originated.
	 * @return the source node name
	 */
	String getSourceNodeName();

	/**
	 * Return the conversation associated with the request context. 
	 * @return Note: this may not match the binding messaging conversation. This must match the application and SCA
	 * implementation conversation.
	 */
	Conversation getConversation();

}
