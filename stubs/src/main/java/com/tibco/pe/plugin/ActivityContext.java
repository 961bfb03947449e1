// Stand-in for the older engine's context of an activity in a process definition (the engine is not here).
package com.tibco.pe.plugin;

public interface ActivityContext {

	/** Writes a line to the engine's trace of the activity. */
	default void trace(String message) {
		java.util.logging.Logger.getLogger(getClass().getName()).fine(message);
	}
}
