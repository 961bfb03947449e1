// Stand-in for the designer's working-copy utility: finds the editing domain and the working
// copy (the EMF resource) of a model object; there is no workspace, so no file is found.
package com.tibco.xpd.resources.util;

import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

public final class WorkingCopyUtil {

	private WorkingCopyUtil() {
	}

	/** The editing domain that every model object is edited in; null for no object. */
	public static EditingDomain getEditingDomain(EObject eObject) {
		return eObject == null ? null : XpdResourcesPlugin.getDefault().getEditingDomain();
	}

	/** The working copy of the resource that holds the object (the factory's, for a file of a factory's kind), or null when it is in none. */
	public static WorkingCopy getWorkingCopyFor(EObject eObject) {
		if (eObject == null || eObject.eResource() == null) {
			return null;
		}
		// the working copy that a factory made of the object's file, when there is one
		for (WorkingCopy workingCopy : XpdResourcesPlugin.getDefault().getFactoryWorkingCopies()) {
			if (workingCopy.holds(eObject.eResource())) {
				return workingCopy;
			}
		}
		return new WorkingCopy(eObject.eResource());
	}

	public static WorkingCopy getWorkingCopy(IResource resource) {
		return XpdResourcesPlugin.getDefault().getWorkingCopy(resource);
	}

	/** No workspace: no model object lives in a workspace file. */
	public static IFile getFile(EObject eObject) {
		return null;
	}
}
