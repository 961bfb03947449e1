// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.debug.api;

import java.util.Map;

/** How the engine's debugger is reached. */
public interface BxDebugContext {

	Map getTransportInfo();
}
