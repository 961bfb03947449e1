// Stand-in for the JD Edwards connector client's failure of a wrong interop configuration.
package com.jdedwards.system.connector.dynamic;

public class InvalidConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message) {
		super(message);
	}
}
