// Stand-in for the older engine's repository refusal of a change.
package com.tibco.objectrepo;

public class NotAllowedException extends ObjectRepoException {

	private static final long serialVersionUID = 1L;

	public NotAllowedException(String message) {
		super(message);
	}
}
