// Stand-in for the older XML data API's schema error: a schema that can't be read or written.
package com.tibco.xml.schema;

public class SmException extends Exception {

	private static final long serialVersionUID = 1L;

	public SmException(String message) {
		super(message);
	}

	public SmException(String message, Throwable cause) {
		super(message, cause);
	}
}
