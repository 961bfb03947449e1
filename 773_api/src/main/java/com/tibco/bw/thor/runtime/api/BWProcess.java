package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.core.runtime.api.BWModuleHandle;
import com.tibco.bw.thor.frwk.api.Property;

import java.util.Collection;
import java.util.Map;

public interface BWProcess {

	/**
	 * Declared order runs from Disabled to Active.
	 */
	public enum ProcessState {
		Disabled, 
		Unresolved, 
		Resolved, 
		Active
	};

	public String getName();
	
	public BWModuleHandle getBWModuleHandle();

	public ProcessState getState();

	public boolean isPublic();

	public Collection<Dependency<?>> getDependencies();

	/**
	 * Typed view of getDependencies, filtered by the dependency's target type.
	 */
	public <T> Collection<Dependency<T>> getDependencies(Class<T> targetType);

	/**
	 * the map of all properties in the module container registered by BWProcess
	 */
	public Map<String, Property> getProperties();

	/**
	 * Subset of getProperties limited to public ones.
	 */
	public Map<String, Property> getPublicProperties();

	public com.tibco.bw.thor.management.model.node.Process toDTO();

	String getAppName();

	String getAppVersion();

	/** Drops the process's loaded BPEL model, which is read again when needed. */
	void clearBPELProcess();
}
