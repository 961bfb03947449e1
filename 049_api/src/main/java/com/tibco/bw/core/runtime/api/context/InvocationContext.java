package com.tibco.bw.core.runtime.api.context;

import com.tibco.amf.sca.model.extensionpoints.Interface;

import java.lang.reflect.Type;
import java.util.Map;

import javax.security.auth.Subject;
import javax.xml.namespace.QName;

/**
 * Invocation context.
 * 
 */
public interface InvocationContext {
	
	/**
	 * Return the invoked interface.
	 * 
	 * @return the invoked interface
	 */
	Interface getInterface();
	
	/**
	 * Return the operation name associated with the invocation, if necessary.
	 * 
	 * @return the operation name
	 */
	QName getOperationName();
	
	/**
	 * Return the service name that was targeted.
	 * 
	 * @return the service name
	 */
	String getServiceName();
	
	/**
	 * Return the security subject.
	 * 
	 * @return the security subject
	 */
	Subject getSecuritySubject();

	/**
	 * Return a parameter map indexed by invocation parameter name and with values of the given type.
	 * 
	 * @param <T>
	 * @param cls the parameter value type
	 * @return a map of matching parameters (may be empty)
	 */
	<T> Map<String, T> getParameters(Class<T> cls);
	
	/**
	 * Return the value of a parameter with the given name.
	 * 
	 * @param <T>
	 * @param parameterName the parameter name
	 * @param cls the parameter value type
	 * @return the parameter value
	 */
	<T> T getParameter(String parameterName, Class<T> cls);
	
	/**
	 * Return the value of a parameter with the given name using a generic parameterization.
	 * @param <T>
	 * @param parameterName
	 * @param type
	 * @return the parameter value
	 */
	<T> T getParameter(String parameterName, Type type);
	
	/**
	 * Gets the correlation ID.
	 */
	String getCorrelationID();

	// Gets the unique ID of the parent context. This is null in the case of the first request context in a chain, else
	// will be set to the final ID of the previous invocation.
	String getParentContextID();	
	
	// Gets a unique ID for this request context.
	String getContextID();
	
	/**
	 * Gets the time stamp representing when the request context was created.
	 */
	long getTimeStamp();
	
	/**
	 * Gets a content length for the data payload associated with this request context.
	 */
	long getContentLength();
}
