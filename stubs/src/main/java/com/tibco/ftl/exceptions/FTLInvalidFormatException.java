// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl.exceptions;

public class FTLInvalidFormatException extends com.tibco.ftl.FTLException {

	private static final long serialVersionUID = 1L;

	public FTLInvalidFormatException(String message) {
		super(message);
	}
}
