// Stand-in for the designer's new project wizard: only its operation that creates a project.
package com.tibco.xpd.ui.wizards.newproject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class XpdProjectWizard {

	/** Creates the project from its description, opens it and gives it the folders of a new module; the monitor is done at the end. */
	public static class CreateXpdProjectOperation {

		private final IProject project;

		private final IProjectDescription description;

		/** The third argument is what the wizard's pages would add to the new project: nothing here. */
		public CreateXpdProjectOperation(IProject project, IProjectDescription description, Object pageContributions) {
			this.project = project;
			this.description = description;
		}

		public void run(IProgressMonitor monitor) throws CoreException {
			try {
				if (!project.exists()) {
					project.create(description, monitor);
				}
				project.open(monitor);
				for (String[] folder : com.tibco.xpd.resources.projectconfig.ProjectConfig.FOLDERS) {
					if (!project.getFolder(folder[1]).exists()) {
						project.getFolder(folder[1]).create(true, true, monitor);
					}
				}
			} finally {
				monitor.done();
			}
		}
	}
}
