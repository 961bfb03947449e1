// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

/** Options of a put. */
public class PutOptions {

	private boolean forget;

	public static PutOptions create() {
		return new PutOptions();
	}

	public PutOptions setForget(boolean forget) {
		this.forget = forget;
		return this;
	}
}
