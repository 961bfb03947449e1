// Stand-in for the JD Edwards connector client's user session: only what the project calls.
package com.jdedwards.system.connector.dynamic;

public class UserSession {

	private boolean signedOff;

	public void signOff() {
		signedOff = true;
	}

	/** A session stays in time while it is signed on; a signed-off session has timed out both ways. */
	public boolean isInboundTimedout() {
		return signedOff;
	}

	public boolean isOutboundTimedout() {
		return signedOff;
	}

	public OneworldTransaction createOneworldTransaction(boolean manualCommit) {
		return new OneworldTransaction(manualCommit);
	}
}
