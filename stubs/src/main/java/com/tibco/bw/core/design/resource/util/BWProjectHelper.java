// Stand-in for the designer's project helper: the workspace's open module projects.
package com.tibco.bw.core.design.resource.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

import com.tibco.bw.core.design.project.core.util.BWManifestHelper;

public class BWProjectHelper {

	public static final BWProjectHelper INSTANCE = new BWProjectHelper();

	public List<IProject> getBWProjects() {
		List<IProject> projects = new ArrayList<IProject>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (project.isOpen() && (BWManifestHelper.INSTANCE.isBWExecutableModule(project) || BWManifestHelper.INSTANCE.isBWSharedModule(project))) {
				projects.add(project);
			}
		}
		return projects;
	}
}
