// Stand-in for the designer's manifest helper of a module project: only what the project calls,
// on PDE's own bundle model of the project's META-INF/MANIFEST.MF.
package com.tibco.bw.core.design.project.core.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel;
import org.eclipse.pde.internal.core.ibundle.IBundle;

public class BWManifestHelper {

	public static final BWManifestHelper INSTANCE = new BWManifestHelper();

	/** The project's plug-in, read from its manifest (and plugin.xml, when it has one). */
	public IPluginBase getPlugin(IProject project) {
		WorkspaceBundlePluginModel model = new WorkspaceBundlePluginModel(project.getFile("META-INF/MANIFEST.MF"),
				project.getFile("plugin.xml"));
		model.load();
		return model.getPluginBase();
	}

	/** Adds the files (by their path in the project) to the bundle's class path, and takes the removed ones out. */
	public void updateBundleClassPath(IProject project, WorkspaceBundlePluginModel model, IPluginBase pluginBase,
			List<IFile> added, List<IResource> removed) {
		IBundle bundle = model.getBundleModel().getBundle();
		List<String> entries = new ArrayList<String>();
		String classPath = bundle.getHeader("Bundle-ClassPath");
		if (classPath == null || classPath.trim().isEmpty()) {
			entries.add(".");
		} else {
			for (String entry : classPath.split(",")) {
				entries.add(entry.trim());
			}
		}
		for (IResource r : removed) {
			entries.remove(r.getProjectRelativePath().toString());
		}
		for (IFile f : added) {
			String path = f.getProjectRelativePath().toString();
			if (!entries.contains(path)) {
				entries.add(path);
			}
		}
		bundle.setHeader("Bundle-ClassPath", String.join(",", entries));
	}

	/**
	 * Whether the project's manifest declares a shared module (its TIBCO-BW-SharedModule header); no project (the
	 * process selection page asks for a project that the workspace does not hold) is none.
	 */
	public boolean isBWSharedModule(IProject project) {
		if (project == null) {
			return false;
		}
		IFile manifest = project.getFile("META-INF/MANIFEST.MF");
		if (!manifest.exists()) {
			return false;
		}
		try (java.io.InputStream in = manifest.getContents()) {
			return new java.util.jar.Manifest(in).getMainAttributes().getValue("TIBCO-BW-SharedModule") != null;
		} catch (java.io.IOException | CoreException e) {
			return false;
		}
	}

	/** Whether the project is an application module: a bundle whose manifest declares no shared module. */
	public boolean isBWExecutableModule(IProject project) {
		return project.getFile("META-INF/MANIFEST.MF").exists() && !isBWSharedModule(project);
	}

	/** Whether the project is a shared module given as a binary bundle: a project of the workspace never is. */
	public boolean isBWBinarySharedModule(IProject project) {
		return false;
	}
}
