/*
 * Declares a hook returning a FutureTask, named for work done before the framework stops.
 */
package com.tibco.bw.thor.runtime.api;

import java.util.concurrent.FutureTask;

public interface FrameworkLifecycleHandler {

	public FutureTask<?> beforeFrameworkStop();
}
