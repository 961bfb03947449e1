package com.tibco.bw.core.runtime.api.interceptor;

import com.tibco.bw.core.runtime.api.databinding.MessageFormat;

/**
 * unified interceptor for both process and service. There are three kinds of use cases: 1. user apply an interceptor on
 * process reply activity, the interceptor receive the reply message from reply activity and sent the message to the API
 * caller; 2. user apply an interceptor on reference, the interceptor receive the request message from referencing
 * component and proceed to invoke the service; 3. user apply an interceptor on service binding, the interceptor receive
 * the request message from service consumer and sent the request message to the actual service provider(process or
 * service); As user may want to apply several interceptors together to get certain functionalities. There is no
 * contract between interceptors whether they can be reentrant or they have order relationship. Users should do their own
 * take care of deploying interceptors or code them carefully to ensure the correctness.
 */
public interface MessageInterceptor<M> {

	/**
	 * Override this method with interceptor logic
	 * @param interception
	 */
	public void intercept(MessageInterception interception);

	/**
	 * 
	 * @return the message format type that this interceptor will operate on
	 */

	public Class<? extends MessageFormat> getMessageFormatType();

	/**
	 * 
	 * @return the Class type of message deserialized by MessageFormat.getObject
	 */
	public Class<M> getMessageObjectType();
}
