// Stand-in for the security library's exception: only what the project calls.
package com.tibco.security;

/** A failure of a security operation, such as reading an obfuscated password. */
public class AXSecurityException extends Exception {

	private static final long serialVersionUID = 1L;

	public AXSecurityException(String msg) {
		super(msg);
	}

	public AXSecurityException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
