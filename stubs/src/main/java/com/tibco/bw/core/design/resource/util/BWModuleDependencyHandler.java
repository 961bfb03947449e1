// Stand-in for the designer's module dependency handler: makes a module depend on the module whose schema it uses;
// the host keeps no module manifests to write a dependency into, so every module is taken to reach the others.
package com.tibco.bw.core.design.resource.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public class BWModuleDependencyHandler {

	public BWModuleDependencyHandler(Shell shell, IProject source, IProject target) {
	}

	/** Whether the source module reaches the target's schemas: always, here. */
	public boolean ensureDepencency() {
		return true;
	}
}
