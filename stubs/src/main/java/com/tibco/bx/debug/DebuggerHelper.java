// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.debug;

import com.tibco.bx.api.BxSystem;
import com.tibco.bx.debug.bpel.BpelModelAnalyzer;

/** Attaches the engine's process debugger; the engine here has no debugger to attach. */
public class DebuggerHelper {

	public static void registerProcessDebugger(BxSystem system, BpelModelAnalyzer analyzer) {
		throw new UnsupportedOperationException("The process debugger is not available");
	}
}
