/*
 * Manages BW modules: starting by application id or name and version, stopping by name with or
 * without version, a stop preview returning strings, listing optionally filtered by type, and
 * single-module and application lookups.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.management.model.node.Module;

import java.util.Collection;

public interface BWModuleAdmin {

	public Module startModule(String applicationId);

	public Module startModule(String name, String version);

	public void stopModule(String name);

	public void stopModule(String name, String version);

	public Collection<String> previewStopModule(String name, String version);

	public Collection<Module> getBWModules();

	public Collection<Module> getBWModules(String type);

	public Module getBWModule(String moduleName, String moduleVersion);

	public BWApplication getApplicationAdmin(String moduleName, String moduleVersion);

}
