/*
 * A checked exception that carries only a message, with no cause.
 */
package com.tibco.bw.sharedresource.jdbc.runtime.exceptions;

public class InvalidConfigurationException extends Exception {

	public InvalidConfigurationException(String message) {
	    super(message);
	}
}
