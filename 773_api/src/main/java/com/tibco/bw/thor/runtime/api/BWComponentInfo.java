package com.tibco.bw.thor.runtime.api;

import java.util.Collection;
import java.util.Collections;

/**
 * Immutable snapshot of one component for reporting: names, module identity, pid, process name, a
 * state kept as a string, and its full and unresolved dependency lists.
 */
public class BWComponentInfo {

	private final String name;

	private final String moduleName;

	private final String moduleVersion;

	private final String pid;

	private final String processName;

	private final String state;

	private final Collection<Dependency<?>> dependencies;

	private final Collection<Dependency<?>> unresolvedDependencies;

	/**
	 * Parameter order differs from field order: state comes before pid and processName, so
	 * positional callers must match this signature.
	 */
	public BWComponentInfo(String name, String moduleName, String moduleVersion, String state, String pid,
			String processName, Collection<Dependency<?>> dependencies, Collection<Dependency<?>> unresolvedDependencies) {
		super();
		this.name = name;
		this.moduleName = moduleName;
		this.moduleVersion = moduleVersion;
		this.state = state;
		this.pid = pid;
		this.processName = processName;
		// unmodifiableCollection wraps the caller's collection as a read-only view, not a copy, so
		// later changes by the caller still show through; a null collection throws
		// NullPointerException here.
		this.dependencies = Collections.unmodifiableCollection(dependencies);
		this.unresolvedDependencies = Collections.unmodifiableCollection(unresolvedDependencies);
	}

	public String getName() {
		return this.name;
	}

	public String getModuleName() {
		return this.moduleName;
	}

	public String getModuleVersion() {
		return this.moduleVersion;
	}

	public String getState() {
		return this.state;
	}

	public String getPid() {
		return this.pid;
	}

	public String getProcessName() {
		return this.processName;
	}

	/**
	 * Calling add or remove on the returned collection throws UnsupportedOperationException.
	 */
	public Collection<Dependency<?>> getDependencies() {
		return this.dependencies;
	}

	public Collection<Dependency<?>> getUnresolvedDependencies() {
		return this.unresolvedDependencies;
	}

}
