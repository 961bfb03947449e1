package com.tibco.bw.core.runtime.api.context;

import java.lang.reflect.Type;
import java.util.Map;

import javax.security.auth.Subject;

/**
 * Mutable version of the invocation context.
 * 
 */
public interface MutableInvocationContext extends InvocationContext {

	/**
	 * Set the security subject. How authentication and authorization is performed is dependant on the binding.
	 * 
	 * @param securitySubject the security subject
	 * @see javax.security.auth.Subject
	 */
	void setSecuritySubject(Subject securitySubject);

	/**
	 * Add a whole set of parameters to the invocation. The values of the parameters added must be of the same given
	 * type.
	 * 
	 * @param <T>
	 * @param cls the parameter type 
	 * @param parameters the map of parameter values
	 */
	<T> void addAllParameters(Class<T> cls, Map<String, T> parameters);
	
	/**
	 * Set a parameter for future reference within the context. This should exclude headers.
	 * 
	 * @param parameterName the parameter name
	 * @param cls 
	 * @param value 
	 */
	<T> void  setParameter(String parameterName, Class<T> cls, T value);

	/**
	 * Set a parameter for future reference within the context. This should exclude headers.
	 * @param <T>
	 * @param parameterName the parameter name
	 * @param value the parameter value
	 */
	<T> void setParameter(String parameterName, Type paramType, T value);
	
	/**
	 * Sets the time stamp representing when the request context was created.
	 * 
	 * @param timeStamp the time stamp
	 */
	void setTimeStamp(long timeStamp);
	
	/**
	 * Sets a content length for the data payload associated with this request context.
	 * 
	 * @param contentLength
	 */
	void setContentLength(long contentLength);
}
