// Stand-in for the older engine's repository failure.
package com.tibco.objectrepo;

public class ObjectRepoException extends Exception {

	private static final long serialVersionUID = 1L;

	public ObjectRepoException(String message) {
		super(message);
	}

	public ObjectRepoException(String message, Throwable cause) {
		super(message, cause);
	}
}
