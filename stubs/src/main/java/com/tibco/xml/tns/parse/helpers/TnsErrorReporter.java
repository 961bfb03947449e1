// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse.helpers;

import com.tibco.xml.tns.parse.TnsErrorSeverity;

/** Receives the errors that a component or document reports. */
public interface TnsErrorReporter {

	void reportError(TnsErrorSeverity severity, String message, int line, int column);
}
