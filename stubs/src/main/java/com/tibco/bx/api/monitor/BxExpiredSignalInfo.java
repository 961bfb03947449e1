// Stand-in for the process engine's monitor API (the engine is not rebuilt): an expired signal (no member is called).
package com.tibco.bx.api.monitor;

public interface BxExpiredSignalInfo {
}
