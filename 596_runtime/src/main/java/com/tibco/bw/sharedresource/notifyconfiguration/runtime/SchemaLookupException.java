/*
 * Checked exception raised when the schema cache cannot be read while looking up the configured
 * element.
 */
package com.tibco.bw.sharedresource.notifyconfiguration.runtime;

public class SchemaLookupException extends Exception {

	public SchemaLookupException() {
		super();
	}

	public SchemaLookupException(String message, Throwable cause) {
		super(message, cause);
	}

	public SchemaLookupException(String message) {
		super(message);
	}

	public SchemaLookupException(Throwable cause) {
		super(cause);
	}
}
