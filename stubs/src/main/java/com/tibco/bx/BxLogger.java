// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx;

import java.util.HashMap;

/** The engine's logger. */
public interface BxLogger {

	boolean isDebugEnabled();

	void debug(String message);

	void info(String message);

	void error(String message, String messageId, HashMap map, Throwable throwable);
}
