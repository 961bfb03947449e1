/*
 * Resolves design-time resources from an EMF model object: a shared resource's configuration named
 * by a process property, a path under the workspace location, and a schema folder in the object's
 * project. The path and folder lookups act only on platform resource URIs and return null
 * otherwise.
 */
package com.tibco.bw.palette.tux.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class TuxResourceUtil {

	/**
	 * Looks up the process property named fieldName on context, uses its default value as the name
	 * of a named resource, and returns that resource's configuration object.
	 */
	public static EObject getSharedResourceEObject(EObject context,
			String fieldName) {

		Object bindingObject = null;
		
		ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(
				context, fieldName);

		bindingObject = ModelHelper.INSTANCE.getNamedResource(context, processProperty.getDefaultValue());

		NamedResource namedResource = (NamedResource) bindingObject;
		
		EObject configuration = namedResource.getConfiguration();
		
		return configuration;
	}

	/**
	 * Appends fieldName unchanged to the workspace root's portable location, so any separator must
	 * come from fieldName itself.
	 */
	public static String getAbsolutePath(EObject context, String fieldName) {
		URI origURI = EcoreUtil.getURI(context);

		String location = null;
		if (origURI.isPlatformResource()) {
			if (origURI.segmentCount() > 0) {
				IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
						.getRoot();

				IPath path = workspaceRoot.getLocation();
				location = path.toPortableString() + fieldName;
				
			}
		}
		return location;
	}
	
	/**
	 * Returns the named folder below Schemas/Tuxedo of the context's project,
	 * creating the Tuxedo folder if needed; null when there is no Schemas folder.
	 */
	public static IFolder getSchemaFolder(EObject context, String schemaName) {
		IFolder schemaFolder1 = null;
		URI origURI = EcoreUtil.getURI(context);

		if (origURI.isPlatformResource()) {
			if (origURI.segmentCount() > 0) {
				// In a URI such as platform:/resource/MyProj/Processes/a.bwp, segment 0 is
				// resource and segment 1 is the project name MyProj.
				final String projName = origURI.segment(1);
				IProject p = ResourcesPlugin.getWorkspace().getRoot()
						.getProject(projName);
				
				if (p != null) {
					IFolder schemaRootFolder = p.getFolder("Schemas");
					IFolder schemaFolder = null;
					if (schemaRootFolder.exists()) {
						schemaFolder = schemaRootFolder.getFolder("Tuxedo");
						if (!schemaFolder.exists()){
							try {
								// A creation failure is only printed, and the handle below is
								// still returned.
								schemaFolder.create(false, true, null);
							} catch (CoreException e) {
								e.printStackTrace();
							}
						}
						schemaFolder1 = schemaFolder.getFolder(schemaName);
					}
				}
			}
		}
		return schemaFolder1;
	}
}
