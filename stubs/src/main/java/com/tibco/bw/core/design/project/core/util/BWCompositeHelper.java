// Stand-in for the designer's module helper: here only the projects that a project depends on.
package com.tibco.bw.core.design.project.core.util;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class BWCompositeHelper {

	public static final BWCompositeHelper INSTANCE = new BWCompositeHelper();

	/** Whether the project is an application module rather than a shared one: the stand-in knows application modules only. */
	public boolean isExecutableModule(IProject project) {
		return project != null;
	}

	/** The model of the project's module. */
	public com.tibco.bw.core.design.project.core.module.impl.BWEModel getBWMModel(IProject project) {
		return com.tibco.bw.core.design.project.core.module.impl.BWEModel.of(project);
	}

	/** The projects that the project references; none when it is closed or missing. */
	public List<IProject> getDependentProjects(IProject project) {
		try {
			return Arrays.asList(project.getReferencedProjects());
		} catch (CoreException e) {
			return List.of();
		}
	}
}
