/*
 * Fault raised from an event source context, carrying the caller's message under one fixed fault
 * code and the LDAPException fault element.
 */
package com.tibco.bw.palette.ldap.runtime.exception;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;

import javax.xml.namespace.QName;

public class LDAPEventSoureFault extends EventSourceFault {

	private static final long serialVersionUID = 3883786039091735053L;
	
	public LDAPEventSoureFault(EventSourceContext<?> ctx, final String message) {
		// Every instance uses code 500100, whatever the message text.
		super(ctx, "500100", message);
	}
	
	public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/ldap/7.1/ldapExceptions", "LDAPException");
    }
	
}
