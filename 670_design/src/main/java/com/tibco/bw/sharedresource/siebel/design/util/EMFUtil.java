package com.tibco.bw.sharedresource.siebel.design.util;

import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class EMFUtil {

	/**
	 * The object at the URI (a Siebel object file and the fragment of one of its business objects
	 * or components), loaded in the designer's shared resource set.
	 */
	public static EObject getEObject(URI uri) {
		return XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getEObject(uri, true);
	}
}
