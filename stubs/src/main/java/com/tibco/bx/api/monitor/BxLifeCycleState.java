// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.monitor;

/** The states of the engine. */
public enum BxLifeCycleState {

}
