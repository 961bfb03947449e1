// Stand-in for the process engine's monitor API (the engine is not rebuilt): the state a task ends in.
package com.tibco.bx.api.monitor;

public enum BxTaskState {
	COMPLETED, FAULTED, CANCELLED
}
