package com.tibco.bw.sharedresource.fileplugin.design.editor.util;

import org.eclipse.emf.common.util.URI;

/**
 * Path helpers for the schema picker.
 */
public class Util {

	/**
	 * The path of a resource for display: a workspace resource's path below the workspace root
	 * (project first), else the URI's path.
	 */
	public static String uriToRelativePath(URI uri) {
		if (uri.isPlatformResource()) {
			return uri.toPlatformString(true).substring(1);
		}
		return uri.isFile() ? uri.toFileString() : uri.path();
	}
}
