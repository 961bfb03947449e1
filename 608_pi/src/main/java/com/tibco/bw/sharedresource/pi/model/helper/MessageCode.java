package com.tibco.bw.sharedresource.pi.model.helper;

/**
 * The validator reports every missing required field under this single code.
 */
public interface MessageCode {	
	
	/**
	 * Error code reported when a required parameter of the shared resource is not specified.
	 */
	public static final String PARAMETER_NOT_SPECIFIED="BW-PI-100001";
			
}
