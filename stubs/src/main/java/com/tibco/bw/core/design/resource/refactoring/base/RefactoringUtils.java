// Stand-in for the designer's refactoring utilities: the workspace file of a model's resource.
package com.tibco.bw.core.design.resource.refactoring.base;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class RefactoringUtils {

	public static IResource getIResourceFromEResource(Resource resource) {
		return WorkspaceSynchronizer.getFile(resource);
	}
}
