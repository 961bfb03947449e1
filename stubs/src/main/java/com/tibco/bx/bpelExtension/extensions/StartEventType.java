// Stand-in for the process engine's BPEL extension model (not rebuilt): the kind of a process's start event.
package com.tibco.bx.bpelExtension.extensions;

public enum StartEventType {

	/** A process started by its caller (no event source of its own). */
	DEFAULT;

	public static final StartEventType DEFAULT_LITERAL = DEFAULT;
}
