/*
 * Supplies the message code passed with each mandatory-field validation error.
 */
package com.tibco.bw.palette.ldap.model.ldap;

public interface LDIFMessageCode
{
	

	public static String ValidationMessage_Mandatory ="BW-LDAP-Connection-100001";
}
