// Stand-in for the designer's security exception: an SSL client resource from which no identity trust can be built.
package com.tibco.bw.design.security.exception;

public class InvalidIdentityTrustConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidIdentityTrustConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidIdentityTrustConfigurationException(Throwable cause) {
		super(cause);
	}
}
