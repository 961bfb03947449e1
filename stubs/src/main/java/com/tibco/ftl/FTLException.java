// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl;

public class FTLException extends Exception {

	private static final long serialVersionUID = 1L;

	public FTLException(String message) {
		super(message);
	}

	/** The client's code for the failure; the in-process realm gives none, so 0. */
	public int getErrorCode() {
		return 0;
	}
}
