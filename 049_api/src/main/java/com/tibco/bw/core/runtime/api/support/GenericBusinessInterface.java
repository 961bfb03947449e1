package com.tibco.bw.core.runtime.api.support;

import com.tibco.bw.core.runtime.api.context.RequestContext;

import javax.xml.namespace.QName;

import org.osoa.sca.annotations.Callback;

/**
 * generic business interface for each operation on service/reference. it is generated for each service interface.
 */
@Callback(GenericReplyCallback.class)
public interface GenericBusinessInterface<M> {
	/**
	 * the interface to invoke an operation on a service or reference. The component type is not available at runtime
	 * therefore: 1. For requests to references type could be FIRE_AND_FORGET or REQUEST_RESPONSE. the message object
	 * could be any message type. The user must specify message format 2. For requests to services type could be
	 * FIRE_AND_FORGET or REQUEST_RESPONSE. the message object must be of the data type of the service operation. It
	 * could be null.
	 * 
	 * @param operationName
	 *            the name of the operation to invoke
	 * @param requestContext
	 *            the request context
	 * @param messageObject
	 *            the M generic data type of the message
	 */
	public void invoke(QName operationName, RequestContext requestContext, M messageObject);
}
