/*
 * Static helpers for palette design code: one resolves the configuration of a shared resource
 * named by a process property, and the other builds an absolute path by prefixing the workspace
 * root location to a caller-supplied relative path.
 */
package com.tibco.bw.palette.tux.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ResourceUtil {

	public static EObject getSharedResourceEObject(EObject modelObject, String propertyName){
		ProcessProperty property = ModelHelper.INSTANCE.getProperty(modelObject, propertyName);
		// The property's default value serves as the lookup name, and the result is cast to
		// NamedResource.
		NamedResource namedResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(modelObject, property.getDefaultValue());
		return namedResource.getConfiguration();
	}
	
	// Returns null unless the object lives in a platform resource
	public static String getAbsolutePath(EObject modelObject, String relativePath) {
		URI uri = EcoreUtil.getURI(modelObject);
		String absolutePath = null;
		if (uri.isPlatformResource()) {
			// A platform URI with no segments also leaves the result null.
			if (uri.segmentCount() > 0) {
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				IWorkspaceRoot root = workspace.getRoot();
				IPath wspacePath = root.getLocation();
				// The relative path is appended unchanged, so it needs its own leading separator:
				// root "/ws" plus "/proj/a.xml" gives "/ws/proj/a.xml".
				absolutePath = wspacePath.toPortableString() + relativePath;
			}
		}
		return absolutePath;
	}
	
}
