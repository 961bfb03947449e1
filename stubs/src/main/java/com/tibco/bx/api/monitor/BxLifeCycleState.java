// Stand-in for the process engine's monitor API (the engine is not rebuilt): the engine's life-cycle state (no value is named).
package com.tibco.bx.api.monitor;

public enum BxLifeCycleState {
}
