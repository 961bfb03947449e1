// Stand-in for the designer's module helper: here only the projects that a project depends on.
package com.tibco.bw.core.design.project.core.util;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class BWCompositeHelper {

	/** The projects that the project references; none when it is closed or missing. */
	public List<IProject> getDependentProjects(IProject project) {
		try {
			return Arrays.asList(project.getReferencedProjects());
		} catch (CoreException e) {
			return List.of();
		}
	}
}
