// Stand-in for the designer's "new application" operation (the designer is not here): it makes the application's
// workspace project, in the given folder or the workspace's, and tells the monitor when it is done; the application's
// own files are the designer's and are not written.
package com.tibco.zion.dc.wizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class CreateApplicationOperation {

	private final String name;

	private final List<String> modules;

	private final String location;

	public CreateApplicationOperation(String name, List<String> modules) {
		this(name, modules, null);
	}

	public CreateApplicationOperation(String name, List<String> modules, String location) {
		this.name = name;
		this.modules = new ArrayList<String>(modules);
		this.location = location;
	}

	/** The modules that the application holds. */
	public List<String> getModules() {
		return modules;
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
			if (!project.exists()) {
				IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(name);
				if (location != null) {
					description.setLocation(new Path(location).append(name));
				}
				project.create(description, monitor);
			}
			if (!project.isOpen()) {
				project.open(monitor);
			}
		} finally {
			monitor.done();
		}
	}
}
