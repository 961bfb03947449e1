// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

public class ASException extends Exception {

	private static final long serialVersionUID = 1L;

	private final ASStatus status;

	public ASException(ASStatus status, String message) {
		super(message);
		this.status = status;
	}

	public ASStatus getStatus() {
		return status;
	}
}
