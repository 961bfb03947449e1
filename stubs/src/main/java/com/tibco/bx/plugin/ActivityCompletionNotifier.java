// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

import java.io.Serializable;

/** Tells the engine that a pending activity execution has its result. */
public interface ActivityCompletionNotifier {

	void setReady(String activityExecutionId, Serializable activityData);
}
