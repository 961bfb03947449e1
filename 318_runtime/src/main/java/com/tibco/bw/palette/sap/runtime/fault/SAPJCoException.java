/*
 * An AbapException subtype, so it can be thrown back through JCo, built either from a key and free
 * text or from a key with message class, type, number and parameters.
 */
package com.tibco.bw.palette.sap.runtime.fault;

import com.sap.conn.jco.AbapException;

public class SAPJCoException extends AbapException {

	private static final long serialVersionUID = 1L;

	public SAPJCoException(String key, String message) {
		super(key, message);
	}

	public SAPJCoException(String key, String messageClass, char messageType,
			String messageNumber, String[] messageParameters) {
		super(key, messageClass, messageType, messageNumber, messageParameters);
	}

}
