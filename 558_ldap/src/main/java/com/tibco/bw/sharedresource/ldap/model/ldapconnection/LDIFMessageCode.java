/*
 * Holds the message code attached to mandatory-field validation errors.
 */
package com.tibco.bw.sharedresource.ldap.model.ldapconnection;

public interface LDIFMessageCode {

	String ValidationMessage_Mandatory = "BW-LDAP-100001";
}
