// Stand-in for the designer's resources plug-in: told of each working copy that it creates.
package com.tibco.xpd.resources;

public interface IWorkingCopyCreationListener {

	void workingCopyCreated(WorkingCopy workingCopy);
}
