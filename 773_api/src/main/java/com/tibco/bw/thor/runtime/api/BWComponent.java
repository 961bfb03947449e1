/*
 * Describes a component with name, version, a three-valued state and its dependencies, plus start,
 * stop, enable and disable; only start declares BaseException.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.neo.exception.BaseException;

import java.util.Collection;

public interface BWComponent {
	public String getName();

	public String getVersion();

	public ComponentState getState();

	public Collection<Dependency<?>> getDependencies();

	public void start() throws BaseException;

	public void stop();

	public void enable();

	public void disable();

	public enum ComponentState {
		Disabled, Resolved, Unresolved
	}
}
