/*
 * Message code constants; PARAMETER_NOT_SPECIFIED is the only code.
 */
package com.tibco.bw.sharedresource.amazoncs.model.helper;

public interface MessageCode {
	
	public final static String PARAMETER_NOT_SPECIFIED = "BW-AMAZONCS-100001"; //$NON-NLS-1$

}
