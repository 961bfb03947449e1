// Stand-in for the JD Edwards connector client's failure to load a business function's specification.
package com.jdedwards.system.connector.dynamic.spec;

public class SpecFailureException extends Exception {

	private static final long serialVersionUID = 1L;

	public SpecFailureException(String message) {
		super(message);
	}
}
