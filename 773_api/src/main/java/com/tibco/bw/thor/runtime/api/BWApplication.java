/*
 * Extends BWModule with application control: enabling and disabling, start and stop, pause and
 * resume, process-starter control, and starting or stopping single components by name.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.management.model.node.Component;

import java.util.Collection;

public interface BWApplication extends BWModule {

	public enum ApplicationState {
		Disabled, Enabled
	}

	public void enable();

	public void disable();

	public void start() throws Exception;

	public void stop();

	/**
	 * Takes a Runnable named completion in place of returning a result, so the caller passes the
	 * follow-up work for when the graceful stop ends.
	 */
	public void stopGraceful(Runnable completion);

	public void pause() throws Exception;

	public void resume() throws Exception;

	public void startProcessStarters() throws Exception;

	public void stopProcessStarters() throws Exception;

	public void stopComponent(String componentName);

	public void startComponent(String componentName);

	public Collection<Component> getComponents();

}
