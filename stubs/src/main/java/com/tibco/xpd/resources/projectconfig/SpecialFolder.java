// Stand-in for the designer's project configuration: a special folder of a project (as the project tree shows it), only what the project calls.
package com.tibco.xpd.resources.projectconfig;

import org.eclipse.core.resources.IFolder;

/** A folder that the project's configuration marks for a kind of content. */
public class SpecialFolder {

	private final IFolder folder;

	private String kind;

	public SpecialFolder(IFolder folder) {
		this.folder = folder;
	}

	public SpecialFolder(IFolder folder, String kind) {
		this.folder = folder;
		this.kind = kind;
	}

	/** The kind of content that the folder is marked for. */
	public String getKind() {
		return kind;
	}

	public org.eclipse.core.resources.IProject getProject() {
		return folder.getProject();
	}

	/** The workspace folder that it stands for. */
	public IFolder getFolder() {
		return folder;
	}
}
