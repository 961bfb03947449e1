// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.services;

/** The engine's handle of a deployed module. */
public interface BxExtServiceAgent {

	/** The names of the module's processes. */
	java.util.Set<String> getContainedProcessNames();

	/** The names of the processes of other modules that the module's processes call by a static wire. */
	java.util.Set<String> getReferencedProcessNames();
}
