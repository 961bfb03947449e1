// Stand-in for the older designer's busy-wait abort hook: told which call the user stopped.
package com.tibco.ui.busywait;

public interface Abortable {

	void abort(String methodName, Object[] params);
}
