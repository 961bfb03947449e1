// Stand-in for the designer's project configuration: the special folders of a project.
package com.tibco.xpd.resources.projectconfig;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class SpecialFolders {

	private final EList<SpecialFolder> folders = new BasicEList<SpecialFolder>();

	public EList<SpecialFolder> getFolders() {
		return folders;
	}

	public List<SpecialFolder> getFoldersOfKind(String kind) {
		List<SpecialFolder> ofKind = new ArrayList<SpecialFolder>();
		for (SpecialFolder folder : folders) {
			if (kind.equals(folder.getKind())) {
				ofKind.add(folder);
			}
		}
		return ofKind;
	}
}
