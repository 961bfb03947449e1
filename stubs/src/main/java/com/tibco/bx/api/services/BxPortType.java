// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.services;

/** A port type that processes provide or call. */
public interface BxPortType {
}
