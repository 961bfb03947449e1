// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.pvm.api.util;

/** A job's priority, and its code in the engine's store. */
public enum PmPriority {
	LOW((short) 1), NORMAL((short) 5), HIGH((short) 9);

	private final short code;

	PmPriority(short code) {
		this.code = code;
	}

	public short toCode() {
		return code;
	}
}
