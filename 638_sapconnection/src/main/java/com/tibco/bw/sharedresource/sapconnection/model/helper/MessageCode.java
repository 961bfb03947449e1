/*
 * Holds the error code string reported when a required parameter is not specified.
 */
package com.tibco.bw.sharedresource.sapconnection.model.helper;

public interface MessageCode {
	static final String PARAMETER_NOT_SPECIFIED = "BW-SAPCONNECTION-100001";
}
