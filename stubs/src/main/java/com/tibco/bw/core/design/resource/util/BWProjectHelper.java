// Stand-in for the designer's project helper: the workspace's open module projects.
package com.tibco.bw.core.design.resource.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

import com.tibco.bw.core.design.project.core.util.BWManifestHelper;

public class BWProjectHelper {

	public static final BWProjectHelper INSTANCE = new BWProjectHelper();

	public List<IProject> getBWProjects() {
		List<IProject> projects = new ArrayList<IProject>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (project.isOpen() && (BWManifestHelper.INSTANCE.isBWExecutableModule(project) || BWManifestHelper.INSTANCE.isBWSharedModule(project))) {
				projects.add(project);
			}
		}
		return projects;
	}

	/** The module's Schemas special folder. */
	public IFolder getSchemasSpecialFolder(IProject project) {
		return project.getFolder("Schemas");
	}

	/** The module's Resources special folder, which holds its shared resources. */
	public IFolder getResourcesSpecialFolder(IProject project) {
		return project.getFolder("Resources");
	}

	/** The file's contents as text (UTF-8); null when the file cannot be read. */
	public String getIFileContents(IFile file) {
		try (InputStream in = file.getContents()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (CoreException | IOException e) {
			return null;
		}
	}
}
