// Stand-in for the process engine's monitor API (the engine is not rebuilt): the state a process instance moves to.
package com.tibco.bx.api.monitor;

public enum BxProcessState {
	STARTING, COMPLETING, FAILING, CANCELLING, SUSPENDING, INFORMATIVE
}
