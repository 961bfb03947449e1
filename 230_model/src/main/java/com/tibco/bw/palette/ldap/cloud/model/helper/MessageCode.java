/*
 * Holds the fixed code attached to the validation error raised for an empty required parameter.
 */
package com.tibco.bw.palette.ldap.cloud.model.helper;

public class MessageCode {
	
	public static final String PALETTE_PARAMETER_VALUE_EMPTY = "BW-LDAP-CLOUD-100001";		

}
