// Stand-in for the process engine's monitor API (the engine is not rebuilt): a deployed module (no member is called).
package com.tibco.bx.api.monitor;

public interface BxModuleInfo {
}
