// Stand-in for a class of the refactoring framework's internals that the served version no longer holds: whether a
// resource is in sync with the file system.
package org.eclipse.ltk.internal.core.refactoring;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Resources {

	public static IStatus checkInSync(IResource resource) {
		if (resource != null && resource.exists() && !resource.isSynchronized(IResource.DEPTH_INFINITE)) {
			return new Status(IStatus.ERROR, "org.eclipse.ltk.core.refactoring", "'" + resource.getFullPath() + "' is not in sync with the file system.");
		}
		return Status.OK_STATUS;
	}
}
