// Stand-in for the designer's shared resource resolver: finds a project's shared resource file by the
// resource's name (its folders under Resources joined by dots, e.g. "crm.Siebel").
package com.tibco.bw.sharedresource.common.design.sr;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class SharedResourceResolver {

	private final IProject project;

	public SharedResourceResolver(IProject project) {
		this.project = project;
	}

	/** The file of the resource of that name, whatever its type's extension; null when the project has none. */
	public IFile resolveSharedResource(String name) {
		String path = "Resources/" + name.replace('.', '/');
		File folder = new File(project.getLocation().toFile(), path).getParentFile();
		String base = path.substring(path.lastIndexOf('/') + 1) + ".";
		File[] files = folder.listFiles((dir, file) -> file.startsWith(base) && file.indexOf('.', base.length()) < 0);
		return files == null || files.length == 0 ? null
				: project.getFile(path.substring(0, path.lastIndexOf('/') + 1) + files[0].getName());
	}
}
