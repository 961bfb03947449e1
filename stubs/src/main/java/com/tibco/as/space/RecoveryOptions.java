// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

public class RecoveryOptions {

	private boolean loadWithData;
	private int quorum;

	public static RecoveryOptions create() {
		return new RecoveryOptions();
	}

	public RecoveryOptions setLoadWithData(boolean loadWithData) {
		this.loadWithData = loadWithData;
		return this;
	}

	public RecoveryOptions setQuorum(int quorum) {
		this.quorum = quorum;
		return this;
	}
}
