/*
 * Holds the plugin's resource ID and alias, and on first use of the base URL asks the CodeMirror
 * resources manager for that resource ID's URL.
 */
package com.tibco.bw.palette.hadoop.design.cmeditor;

import codemirror.eclipse.swt.resources.CMResourcesManager;

public class CMConstants {

	public static final String RESOURCE_ID = "com.tibco.bw.palette.hadoop.design";
	public static final String RESOURCE_ALIAS = "cmres";
	public static final String RESOURCE_BASE_URL;

	static {
		final CMResourcesManager resourcesManager = CMResourcesManager.getInstance();
		RESOURCE_BASE_URL = resourcesManager.getURL("", RESOURCE_ID);
	}
}
