// Stand-in for the older engine's repository failure of an operation (such as opening a repository).
package com.tibco.objectrepo;

public class OperationFailedException extends ObjectRepoException {

	private static final long serialVersionUID = 1L;

	public OperationFailedException(String message) {
		super(message);
	}
}
