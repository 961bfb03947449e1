/*
 * Checked exception that takes no arguments; its message is always the fixed text held in the
 * static field.
 */
package com.tibco.bw.palette.ldap.runtime.exception;

public class LDAPConnectionException extends Exception{
	
	private static final long serialVersionUID = -7688809197243563673L;
	
	private static String ldapConnectionExcetpion="The connection is invalid."; 
	
	public LDAPConnectionException(){
		super(ldapConnectionExcetpion);
	}
}
