/*
 * Checked exception carrying only a message, passed in as the error code.
 */
package com.tibco.bw.palette.ejb.runtime.util;

public class EJBPluginException extends Exception {
	
	public EJBPluginException(String errorCode)  {
		super(errorCode);
	}

}
