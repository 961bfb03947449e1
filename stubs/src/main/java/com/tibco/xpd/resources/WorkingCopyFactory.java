// Stand-in for the designer's working copy factory: makes the working copy of the files of its kinds.
package com.tibco.xpd.resources;

import org.eclipse.core.resources.IResource;

public interface WorkingCopyFactory {

	WorkingCopy getWorkingCopy(IResource resource);

	boolean isFactoryFor(IResource resource);
}
