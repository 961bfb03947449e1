// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

/** Reads back what the engine kept of an activity execution: its input, output and fault data. */
public interface BxAuditHelper {

	/** The serialized input of the execution, or null when the engine kept none. */
	String[] getTaskInput(String activityExecutionId);

	String[] getTaskOutput(String activityExecutionId);

	String[] getTaskFault(String activityExecutionId);

	/** The fault that ended a job, unwrapped from the engine's own exceptions. */
	Throwable getFaultCause(Exception exception);
}
