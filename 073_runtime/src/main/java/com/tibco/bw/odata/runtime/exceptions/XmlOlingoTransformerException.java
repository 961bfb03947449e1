/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.tibco.bw.odata.runtime.exceptions;

public class XmlOlingoTransformerException extends Exception {

	private static final long serialVersionUID = -5927592625177335453L;
	
	public XmlOlingoTransformerException(String msg) {
		super(msg);
	}

}
