// Stand-in for the designer's resource helper: only what the project calls. The product home is
// the one the programs are started with (-DBW_HOME=...); a model object's project is the workspace
// project that its resource's platform URI names.
package com.tibco.bw.design.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

import com.tibco.bw.model.activityconfig.ConfigProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;

public class BWResourceUtil {

	public static String getBWHome() {
		return System.getProperty("BW_HOME");
	}

	/** The workspace file that the resource's platform URI names, or null for another URI. */
	public static IFile getIFile(Resource resource) {
		if (resource == null || !resource.getURI().isPlatformResource()) {
			return null;
		}
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(resource.getURI().toPlatformString(true)));
	}

	/** The workspace file that a platform resource URI names, or null for another URI. */
	public static IFile getIFile(URI uri) {
		if (uri == null || !uri.isPlatformResource()) {
			return null;
		}
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
	}

	/** The model object of the configuration's first EMF property, or null. */
	public static EObject getDefaultEMFConfigObject(Configuration configuration) {
		if (configuration != null) {
			for (ConfigProperty property : configuration.getProperties()) {
				if (property instanceof EMFProperty) {
					return ((EMFProperty) property).getValue();
				}
			}
		}
		return null;
	}

	public static IProject getProject(EObject object) {
		if (object == null || object.eResource() == null) {
			return null;
		}
		URI uri = object.eResource().getURI();
		return uri.isPlatformResource() ? ResourcesPlugin.getWorkspace().getRoot().getProject(uri.segment(1)) : null;
	}

	/** Shows a note on the designer's status line; here, the host's standard output. */
	public static void showMessageAtStatusLine(String message) {
		System.out.println(message);
	}

	/** The workspace file of a platform resource URI, as {@link #getIFile(URI)}. */
	public static IFile getFile(URI uri) {
		return getIFile(uri);
	}

	/** Puts the help action in the view's tool bar, in place of an earlier one. */
	public static void addHelpAction(org.eclipse.ui.IActionBars actionBars, org.eclipse.jface.action.IAction helpAction) {
		helpAction.setId("help");
		actionBars.getToolBarManager().remove("help");
		actionBars.getToolBarManager().add(helpAction);
		actionBars.updateActionBars();
	}
}
