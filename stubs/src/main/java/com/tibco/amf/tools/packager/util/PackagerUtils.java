// Stand-in for the SCA designer's packager plug-in: only what the project calls. A project's shared resources are
// found by name among its files under Resources.
package com.tibco.amf.tools.packager.util;

import com.tibco.bw.design.util.BWResourceUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class PackagerUtils {

	/** The workspace file that holds the model object; null when it is in none. */
	public static IFile getIFileForEObject(EObject object) {
		return object == null || object.eResource() == null ? null : BWResourceUtil.getIFile(object.eResource());
	}

	/** The first model object of the file's resource; null for no file. */
	public static EObject getModelFor(IFile file) {
		if (file == null) {
			return null;
		}
		Resource resource = new ResourceSetImpl().getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
		return resource.getContents().isEmpty() ? null : resource.getContents().get(0);
	}
}
