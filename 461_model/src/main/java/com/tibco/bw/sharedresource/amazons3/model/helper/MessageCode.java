package com.tibco.bw.sharedresource.amazons3.model.helper;

/**
 * Holds the message codes
 */
public interface MessageCode {
	
	/**
	 * Interface fields are implicitly static final, so callers inline this constant at compile
	 * time.
	 */
	String 		PARAMETER_NOT_SPECIFIED ="BW-AMAZONS3-100001";
	
}
