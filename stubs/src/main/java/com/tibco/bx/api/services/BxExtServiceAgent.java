// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.services;

/** The engine's handle of a deployed module. */
public interface BxExtServiceAgent {
}
