// Stand-in for the designer's project configuration: the configuration of a project, kept in its
// .config file (one line a special folder: its kind, "=", its folder's path in the project); a project without one has
// the folders that a new module gets (Processes, Schemas, Service Descriptors, Resources).
package com.tibco.xpd.resources.projectconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.IProject;

public class ProjectConfig {

	/** The kinds of special folder, with the folder that a module project holds for each. */
	public static final String[][] FOLDERS = { { "com.tibco.bw.process.folder", "Processes" },
			{ "com.tibco.amx.zion.schema", "Schemas" }, { "wsdl", "Service Descriptors" },
			{ "com.tibco.amx.zion.resource", "Resources" } };

	private static final Map<String, ProjectConfig> CONFIGS = new ConcurrentHashMap<String, ProjectConfig>();

	private final SpecialFolders specialFolders;

	public ProjectConfig(IProject project) {
		specialFolders = new SpecialFolders(project);
	}

	/** The configuration of the project, read from its .config file the first time. */
	public static ProjectConfig of(IProject project) {
		return CONFIGS.computeIfAbsent(project.getName(), name -> new ProjectConfig(project));
	}

	public SpecialFolders getSpecialFolders() {
		return specialFolders;
	}
}
