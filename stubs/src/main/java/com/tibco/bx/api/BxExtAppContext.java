// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

/** The application that a module belongs to. */
public interface BxExtAppContext {

	String getName();

	String getVersion();
}
