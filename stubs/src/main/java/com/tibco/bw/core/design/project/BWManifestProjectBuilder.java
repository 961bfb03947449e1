// Stand-in for the designer's manifest builder (the designer is not here): the designer's rules that fill the
// manifest from the module's content are not here, so a full update only reads the project's files again.
package com.tibco.bw.core.design.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class BWManifestProjectBuilder {

	public void fullUpdate(IProject project) throws CoreException {
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
	}
}
