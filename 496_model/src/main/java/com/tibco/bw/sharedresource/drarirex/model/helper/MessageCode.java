/*
 * Error code constant, equal to the literal code the validator attaches to each error.
 */
package com.tibco.bw.sharedresource.drarirex.model.helper;

public interface MessageCode {
	public static final String PARAMETER_NOT_SPECIFIED = "BW-DRARIREX-100001";
}
