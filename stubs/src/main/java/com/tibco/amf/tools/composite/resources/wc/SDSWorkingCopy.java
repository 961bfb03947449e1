// Stand-in for the designer's working copy of a shared resource file: a working copy that knows the
// format version its file was written in (the "version" attribute of the file's root element).
package com.tibco.amf.tools.composite.resources.wc;

import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class SDSWorkingCopy extends WorkingCopy {

	private final Resource resource;

	public SDSWorkingCopy(Resource resource) {
		super(resource);
		this.resource = resource;
	}

	/** Whether the file's root element names that format version. */
	public boolean isVersionFormat(String format) {
		if (resource.getContents().isEmpty()) {
			return false;
		}
		EObject root = resource.getContents().get(0);
		EAttribute version = (EAttribute) root.eClass().getEStructuralFeature("version");
		return version != null && format.equals(String.valueOf(root.eGet(version)));
	}
}
