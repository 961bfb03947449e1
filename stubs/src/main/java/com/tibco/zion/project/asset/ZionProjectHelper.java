// Stand-in for the designer's project helper: special folders that hold a resource, package names of folders and
// unique file names.
package com.tibco.zion.project.asset;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;

public class ZionProjectHelper {

	public static final ZionProjectHelper INSTANCE = new ZionProjectHelper();

	/** The special folder (of the kind, or of any kind when null) that is the resource or holds it. */
	public SpecialFolder getParentSpecialFolder(IResource resource, String kind) {
		if (resource == null) {
			return null;
		}
		for (SpecialFolder folder : XpdResourcesPlugin.getDefault().getProjectConfig(resource.getProject()).getSpecialFolders().getFolders()) {
			if ((kind == null || kind.equals(folder.getKind())) && folder.getFolder().getFullPath().isPrefixOf(resource.getFullPath())) {
				return folder;
			}
		}
		return null;
	}

	/** The special folder that the folder is, or null. */
	public SpecialFolder getSpecialFolder(IFolder folder) {
		SpecialFolder parent = getParentSpecialFolder(folder, null);
		return parent != null && parent.getFolder().equals(folder) ? parent : null;
	}

	/** The package of a folder below a special folder: its path below it, dotted. */
	public String getPackageName(IFolder root, IContainer folder) {
		IPath relative = folder.getFullPath().makeRelativeTo(root.getFullPath());
		return String.join(".", relative.segments());
	}

	/** The package that a project's new resources get by default: the project's name. */
	public String getDefaultPackageName(IProject project) {
		return project.getName();
	}

	/** The name, or the name with the first number after it that no file of the folder has yet. */
	public String getUniqueFileName(IPath container, String name, String extension) {
		String unique = name;
		for (int i = 1; ResourcesPlugin.getWorkspace().getRoot().exists(container.append(unique + "." + extension)); i++) {
			unique = name + i;
		}
		return unique;
	}

	/** Whether the folder, or a folder below it, holds a file. */
	public boolean hasFiles(IFolder folder) {
		try {
			for (IResource member : folder.members()) {
				if (member instanceof org.eclipse.core.resources.IFile || (member instanceof IFolder && hasFiles((IFolder) member))) {
					return true;
				}
			}
		} catch (org.eclipse.core.runtime.CoreException e) {
			return false;
		}
		return false;
	}
}
