// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.sec;

/** The actions that the engine authorises. */
public enum BxSystemAction {
	QUERY, MANAGE
}
