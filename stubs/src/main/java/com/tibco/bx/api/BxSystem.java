// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

/** A running engine: its deployed modules, its extensions and its listeners. */
public interface BxSystem {

	enum ExecMode {
		IN_MEMORY, DATASTORE
	}

	/** The engine's process machine. */
	interface Context {

		Engine getLocalEngine();
	}

	/** One engine of a group. */
	interface Engine {

		int getId();
	}

	Context getContext();

	String getEngineId();
}
