/*
 * Declares a JMSException subtype with no added state; both constructors pass the reason, and
 * optionally an error code, straight to JMSException.
 */
package com.tibco.bw.palette.sap.runtime.idocreader;

import javax.jms.JMSException;

public class IDocMismatchException extends JMSException {
	private static final long serialVersionUID = -486167563274850985L;
	
	public IDocMismatchException(String reason) {
		super(reason);
	}
	
	public IDocMismatchException(String reason, String erroCode) {
		super(reason, erroCode);
	}
}
