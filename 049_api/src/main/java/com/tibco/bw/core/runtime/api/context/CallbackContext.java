package com.tibco.bw.core.runtime.api.context;

import javax.security.auth.Subject;
import javax.xml.namespace.QName;

/**
 * Callback context.
 * 
 */
public interface CallbackContext extends InvocationContext {

	/**
	 * Return the security subject.
	 * 
	 * @return the security subject
	 */
	Subject getSecuritySubject();

	/**
	 * Return the callback context identifier (generated at the endpoint).
	 * 
	 * @return the callback context identifier
	 */
	Object getCallbackID();
	
	/**
	 * Links this callback back to the request it answers.
	 */
	RequestContext getRequestContext();
	
	/**
	 * Fault name and reason describe a fault response; check this flag before reading them.
	 */
	boolean isFault();
	
	QName getFaultName();

	String getFaultReason();
	
	long getTimeStamp();
	
	long getContentLength();

}
