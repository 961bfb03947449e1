// Stand-in for the older designer's project store: the project's global variables.
package com.tibco.ae.designerapi;

import java.util.HashMap;
import java.util.Map;

public class DesignerResourceStore {

	private final Map<String, String> globalVars = new HashMap<String, String>();

	/** The global variable's value, or null. */
	public String getGlobalVar(String name) {
		return globalVars.get(name);
	}

	public void setGlobalVar(String name, String value) {
		globalVars.put(name, value);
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
