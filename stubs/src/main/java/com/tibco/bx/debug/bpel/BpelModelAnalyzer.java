// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.debug.bpel;

/** What the engine's debugger reads of a process's BPEL model. */
public class BpelModelAnalyzer {
}
