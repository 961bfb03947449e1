// Stand-in for the designer's external dependencies helper: only what the project calls.
package com.tibco.bw.design.external.dependencies;

import org.eclipse.core.resources.IProject;

public class BWExternalDependenciesHelper {

	public static final BWExternalDependenciesHelper INSTANCE = new BWExternalDependenciesHelper();

	/** Whether the project comes from the target platform rather than the workspace: one the workspace does not hold. */
	public boolean isExternalProjectFromTargetPlatform(IProject project) {
		return !project.exists();
	}
}
