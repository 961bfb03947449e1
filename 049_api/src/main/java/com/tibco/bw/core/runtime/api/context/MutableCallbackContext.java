package com.tibco.bw.core.runtime.api.context;

import javax.xml.namespace.QName;

/**
 * Mutable version of the callback context.
 * 
 */
public interface MutableCallbackContext extends CallbackContext, MutableInvocationContext {

	/**
	 * Set a fault flag
	 * 
	 * @param fault the fault flag
	 */
	void setFault(boolean fault);
	
	/**
	 * Set a fault name to indicate that this is a fault response.
	 * 
	 * @param faultName the fault name
	 */
	void setFault(QName faultName);

	/**
	 * Set a fault name and reason to indicate that this is a fault response.
	 * 
	 * @param faultName the fault name
	 * @param faultReason the fault reason
	 */
	void setFault(QName faultName, String faultReason);

}
