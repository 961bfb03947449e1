// Stand-in for the designer's special folder look-up: a project's special folder of a kind, from its configuration.
package com.tibco.xpd.resources.util;

import org.eclipse.core.resources.IProject;

import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;

public class SpecialFolderUtil {

	public static SpecialFolder getSpecialFolderOfKind(IProject project, String kind) {
		if (project == null) {
			return null;
		}
		for (SpecialFolder folder : XpdResourcesPlugin.getDefault().getProjectConfig(project).getSpecialFolders().getFoldersOfKind(kind)) {
			return folder;
		}
		return null;
	}
}
