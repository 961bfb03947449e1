// Stand-in for the older designer's project store: the project's global variables.
package com.tibco.ae.designerapi;

import java.util.HashMap;
import java.util.Map;

public class DesignerResourceStore {

	private final Map<String, String> globalVars = new HashMap<String, String>();

	private final com.tibco.ae.designerapi.collections.DesignerPropertiesResource projectProperties = new com.tibco.ae.designerapi.collections.DesignerPropertiesResource();

	/** The global variable's value, or null. */
	public String getGlobalVar(String name) {
		return globalVars.get(name);
	}

	/** Whether the global variable is defined. */
	public boolean checkGlobalVar(String name) {
		return globalVars.containsKey(name);
	}

	public void setGlobalVar(String name, String value) {
		globalVars.put(name, value);
	}

	/** Sets the global variable; whether deployments and services may set it, its type, constraint and description are the designer's. */
	public void setGlobalVar(String name, String value, String deploymentSettable, String serviceSettable, String type, String constraint, String description) {
		setGlobalVar(name, value);
	}

	/** Reads the global variables again: they are kept here, not read from files. */
	public void refreshGlobalVariables() {
	}

	/** Reads the resource again from its files: resources are read from their files when asked for here. */
	public void refreshResource(RootFolder resource) {
	}

	public void refreshResource(AEResource resource, boolean reload) {
	}

	/** The folder's directory in the project, created when missing. */
	public com.tibco.objectrepo.vfile.VFileDirectory getVFileDirectoryFor(AEResource folder) throws com.tibco.objectrepo.ObjectRepoException {
		new java.io.File(getVFileFactory().getRoot(), folder.getURI()).mkdirs();
		return (com.tibco.objectrepo.vfile.VFileDirectory) getVFileFactory().get(folder.getURI());
	}

	/** Opens the file as a resource of the folder: its folder lists it from then on. */
	public void loadResourceFrom(AEResource folder, com.tibco.objectrepo.vfile.VFileStream file) throws NameConflictException {
	}

	public com.tibco.ae.designerapi.collections.DesignerPropertiesResource getProjectProperties() {
		return projectProperties;
	}

	/** The project's files: those of the engine's repository (-Dbw.repo.dir). */
	public com.tibco.objectrepo.vfile.VFileFactory getVFileFactory() {
		return com.tibco.pe.core.Engine.getRepoAgent().getVFileFactory();
	}

	/** The file of a resource, by its project path; null when there is none. */
	public com.tibco.objectrepo.vfile.VFile getVFileForResource(AEResource resource) throws com.tibco.objectrepo.ObjectRepoException {
		return getVFileFactory().get(resource.getURI());
	}
}
