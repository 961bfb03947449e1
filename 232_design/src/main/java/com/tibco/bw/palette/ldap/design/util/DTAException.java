/*
 * Checked exception carrying a message text, caught by the proxy from adapter calls.
 */
package com.tibco.bw.palette.ldap.design.util;

public class DTAException extends Exception {

	private static final long serialVersionUID = 3863365778010479103L;

	public DTAException(String explanation) {
        super(explanation);
    }

}
