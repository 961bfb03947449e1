/*
 * Checked failure raised while converting between XML elements and Olingo entities.
 */
package com.tibco.bw.palette.odata.runtime.server.entityprocessor;

public class XmlOlingoTransformerException extends Exception {

	private static final long serialVersionUID = -5927592625177335453L;

	XmlOlingoTransformerException(String message) {
		super(message);
	}
	
	
}
