package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper;

/**
 * AuthenticationType.java
 * Description: 
 * Type Enumeration for Type of Authentication
 */
public enum AuthenticationType {
	/**
	 * validate requires OAuth for ONLINE servers and both file paths for Kerberos.
	 */
	OAuth, NTLM, Kerberos, Basic
}
