package com.tibco.bw.core.runtime.api.support;

import com.tibco.bw.core.runtime.api.context.CallbackContext;
import com.tibco.bw.core.runtime.api.context.RequestContext;

import org.osoa.sca.ServiceRuntimeException;

/**
 * service callback for the business interface. It is a generic callback interface for each operation on the service.
 */
public interface GenericReplyCallback<M> {

	/**
	 * reply callback for the operation declared. The callback could be f/f if operation is one way(for services)
	 * 
	 * @param callbackContext
	 *            the callback context contains callback type and return operation name
	 * @param reply
	 *            the reply message
	 */
	public void invoke(CallbackContext callbackContext, M reply);

	/**
	 * called if any error happens at provider side. If the request type is request/response , this will be called
	 * instead of invoke. it could be called or not called for fire and forget call.
	 * 
	 * @param exception
	 *            the service runtime exception
	 */
	public void onException(ServiceRuntimeException exception);

	/**
	 * some invocation framework post call logic will be performed, such as activate component
	 * 
	 * @param callContext
	 *            the request context of this request
	 */
	public void onCompletion(RequestContext callContext);
}
