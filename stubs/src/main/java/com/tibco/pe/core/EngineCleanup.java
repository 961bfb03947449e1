// Stand-in for the older engine's clean-up: drops the engine's state (its repository agent) so
// that another project can be loaded.
package com.tibco.pe.core;

public final class EngineCleanup {

	private EngineCleanup() {
	}

	public static void destroy() {
		Engine.reset();
	}
}
