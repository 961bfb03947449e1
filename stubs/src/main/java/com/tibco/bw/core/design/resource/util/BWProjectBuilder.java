// Stand-in for the designer's project builder: the special folders of a module project, made when missing.
package com.tibco.bw.core.design.resource.util;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import com.tibco.xpd.resources.util.SpecialFolderUtil;

public class BWProjectBuilder {

	public static final BWProjectBuilder INSTANCE = new BWProjectBuilder();

	public IFolder createBWProcessesSpecialFolder(IProject project) throws CoreException {
		return create(project, "com.tibco.bw.process.folder");
	}

	public IFolder createServiceDescriptorsSpecialFolder(IProject project) throws CoreException {
		return create(project, "wsdl");
	}

	public IFolder createSchemasSpecialFolder(IProject project) throws CoreException {
		return create(project, "com.tibco.amx.zion.schema");
	}

	private static IFolder create(IProject project, String kind) throws CoreException {
		IFolder folder = SpecialFolderUtil.getSpecialFolderOfKind(project, kind).getFolder();
		if (!folder.exists()) {
			folder.create(true, true, null);
		}
		return folder;
	}

	/** Brings the project's builders in line with its module; the stand-in's projects have no builders to set. */
	public void updateBuilderConfiguration(IProject project) {
	}

	/** A clean build of each project. */
	public void clean(java.util.List<IProject> projects) {
		for (IProject project : projects) {
			try {
				project.build(org.eclipse.core.resources.IncrementalProjectBuilder.CLEAN_BUILD, null);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
}
