// Stand-in for the designer's build synchronizer: the host runs no workspace builds, so there is none to wait for.
package com.tibco.xpd.resources.builder;

import org.eclipse.core.runtime.IProgressMonitor;

public class BuildSynchronizerUtil {

	public static void waitForBuildsToFinish(IProgressMonitor monitor) throws InterruptedException {
	}
}
