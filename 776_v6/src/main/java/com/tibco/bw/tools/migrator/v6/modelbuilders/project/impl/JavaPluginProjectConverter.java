/*
 * Adds the Java nature to the context's project, creates its src folder when it is absent, then
 * sets the raw class path, all through Eclipse workspace and JDT calls; a CoreException is logged,
 * not thrown.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.project.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.project.IJavaPluginProjectConverter;

/**
 * Makes the migrated module a Java plug-in project, for the Java code that its activities carried: the Java
 * nature, a source folder "src" and a class path of that folder, the JRE and the plug-in's required bundles.
 */
public class JavaPluginProjectConverter implements IJavaPluginProjectConverter {

	/**
	 * The PDE container that resolves to the bundles the plug-in's manifest requires.
	 */
	private static final String REQUIRED_PLUGINS_CONTAINER = "org.eclipse.pde.core.requiredPlugins";

	@Override
	public void convert(IBw6MigrationContext context) {
		IProject project = context.getProject();
		try {
			IProjectDescription description = project.getDescription();
			List<String> natures = new ArrayList<String>(Arrays.asList(description.getNatureIds()));
			// A project that already has the Java nature is left alone, so a second call neither
			// adds the nature twice nor resets the class path.
			if (natures.contains(JavaCore.NATURE_ID)) {
				return;
			}
			natures.add(JavaCore.NATURE_ID);
			description.setNatureIds(natures.toArray(new String[0]));
			project.setDescription(description, null);
			IFolder src = project.getFolder("src");
			if (!src.exists()) {
				src.create(true, true, null);
			}
			IJavaProject javaProject = JavaCore.create(project);
			// The three entries replace any raw class path the project had, and the output folder
			// is bin under the project.
			javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
					JavaCore.newContainerEntry(JavaRuntime.newDefaultJREContainerPath()),
					JavaCore.newContainerEntry(new Path(REQUIRED_PLUGINS_CONTAINER)) },
					project.getFullPath().append("bin"), null);
		} catch (CoreException e) {
			// A failure after the nature is set leaves the project with the nature but possibly
			// without src or the class path.
			context.getLogger().error(e.getLocalizedMessage(), e);
		}
	}
}
