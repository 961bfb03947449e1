// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core.faults;

/** A job refused because another job holds the same duplicate key. */
public class DuplicateKeyException extends BxException {

	private static final long serialVersionUID = 1L;

	private final String dupKey;

	private final String dupKeyOwner;

	public DuplicateKeyException(String dupKey, String dupKeyOwner) {
		super(0, null, "Duplicate key " + dupKey + " is held by " + dupKeyOwner, null, null, null);
		this.dupKey = dupKey;
		this.dupKeyOwner = dupKeyOwner;
	}

	public String getDupKey() {
		return dupKey;
	}

	public String getDupKeyOwner() {
		return dupKeyOwner;
	}
}
