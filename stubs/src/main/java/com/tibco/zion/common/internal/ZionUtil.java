// Stand-in for the designer's project utilities: a module's schemas folder.
package com.tibco.zion.common.internal;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.xpd.resources.util.SpecialFolderUtil;

public class ZionUtil {

	public static final String SCHEMAS_KIND = "com.tibco.amx.zion.schema";

	/** The project's schemas folder, when it is there. */
	public static IFolder getSchemasFolder(IProject project) {
		SpecialFolder folder = SpecialFolderUtil.getSpecialFolderOfKind(project, SCHEMAS_KIND);
		return folder != null && folder.getFolder().exists() ? folder.getFolder() : null;
	}

	public static IFolder createSchemasFolder(IProject project) throws CoreException {
		IFolder folder = SpecialFolderUtil.getSpecialFolderOfKind(project, SCHEMAS_KIND).getFolder();
		if (!folder.exists()) {
			folder.create(true, true, null);
		}
		return folder;
	}

	/** Puts the shell in the middle of its parent shell (or of the screen when there is none). */
	public static void centerShell(org.eclipse.swt.widgets.Shell parent, org.eclipse.swt.widgets.Shell shell) {
		org.eclipse.swt.graphics.Rectangle area = parent != null ? parent.getBounds() : shell.getDisplay().getPrimaryMonitor().getBounds();
		org.eclipse.swt.graphics.Point size = shell.getSize();
		shell.setLocation(area.x + (area.width - size.x) / 2, area.y + (area.height - size.y) / 2);
	}
}
