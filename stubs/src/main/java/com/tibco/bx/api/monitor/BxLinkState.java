// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.monitor;

/** The outcome of a transition's condition. */
public enum BxLinkState {
	TRUE, FALSE
}
