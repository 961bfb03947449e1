// Stand-in for the designer's policy helper: the project's special folder of policies (Policies).
package com.tibco.bw.core.design.policy.util;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class BWPolicyHelper {

	public static final BWPolicyHelper INSTANCE = new BWPolicyHelper();

	private static final String POLICIES = "Policies";

	/** The project's Policies folder, or null when it has none yet. */
	public IFolder getPolicySpecialFolder(IProject project) {
		IFolder folder = project.getFolder(POLICIES);
		return folder.exists() ? folder : null;
	}

	public IFolder createPolicySpecialFolder(IProject project) {
		IFolder folder = project.getFolder(POLICIES);
		try {
			folder.create(true, true, null);
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
		return folder;
	}
}
