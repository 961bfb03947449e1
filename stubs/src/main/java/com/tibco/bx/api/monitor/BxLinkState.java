// Stand-in for the process engine's monitor API (the engine is not rebuilt): the value a link evaluates to.
package com.tibco.bx.api.monitor;

public enum BxLinkState {
	TRUE, FALSE
}
