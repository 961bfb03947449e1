/*
 * Receives an application's stop and uninstall events; onStop returns a Future, so stop work can
 * finish asynchronously.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.runtime.model.Application;

import java.util.concurrent.Future;

public interface ApplicationLifecycleHandler {

	public Future<?> onStop(Application target);

	public void onUninstall(Application target);
}
