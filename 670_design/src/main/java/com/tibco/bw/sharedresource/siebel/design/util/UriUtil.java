/*
 * Converts EMF URIs between absolute platform resource form and a form relative to the workspace
 * root. Resolving and deresolving both use a base URI built from the root's full path plus a
 * trailing slash.
 */
package com.tibco.bw.sharedresource.siebel.design.util;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;

public class UriUtil {
	
	public static URI getAbsoluteURI(URI uri){
		URI resolvedUri = uri.resolve(URI.createPlatformResourceURI(ResourcesPlugin.getWorkspace().getRoot().getFullPath().toString() + "/",false), true);
	    return resolvedUri;
	}
	
	public static URI getRelativeURI(URI uri){
		
		URI projectURI = URI.createPlatformResourceURI(ResourcesPlugin.getWorkspace().getRoot().getFullPath().toString() + "/", true);
	    // Deresolving skips URIs that differ from the base only in their path segments.
	    URI resVal = uri.deresolve(projectURI, false, true, true);
	    return resVal;
	}

}
