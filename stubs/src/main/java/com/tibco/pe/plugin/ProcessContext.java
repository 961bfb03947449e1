// Stand-in for the older engine's process instance as an activity sees it (the engine is not here).
package com.tibco.pe.plugin;

public interface ProcessContext {

	long getId();

	String getName();

	/** A resource that the process holds between activities (a connection), or null. */
	Object getHeldResource(String key);

	void addToHeldResource(String key, ProcessResource resource);

	/** Removes the held resource and returns it, or null. */
	Object removeFromHeldResource(String key);

	/**
	 * The name of the current activity invocation, under which it keeps held resources between
	 * iterations; the engine is not here, so it is the process's name.
	 */
	default String getInvocationName() {
		return getName();
	}
}
