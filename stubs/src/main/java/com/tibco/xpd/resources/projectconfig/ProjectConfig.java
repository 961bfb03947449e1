// Stand-in for the designer's project configuration: a module project's special folders, by the folder names that a
// new module gets (Processes, Schemas, Service Descriptors, Resources).
package com.tibco.xpd.resources.projectconfig;

import org.eclipse.core.resources.IProject;

public class ProjectConfig {

	/** The kinds of special folder, with the folder that a module project holds for each. */
	public static final String[][] FOLDERS = { { "com.tibco.bw.process.folder", "Processes" },
			{ "com.tibco.amx.zion.schema", "Schemas" }, { "wsdl", "Service Descriptors" },
			{ "com.tibco.amx.zion.resource", "Resources" } };

	private final SpecialFolders specialFolders = new SpecialFolders();

	public ProjectConfig(IProject project) {
		for (String[] folder : FOLDERS) {
			specialFolders.getFolders().add(new SpecialFolder(project.getFolder(folder[1]), folder[0]));
		}
	}

	public SpecialFolders getSpecialFolders() {
		return specialFolders;
	}
}
