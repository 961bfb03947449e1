/*
 * Shared names for CodeMirror resources: the bundle id, the resource alias, and a base URL that is
 * looked up once, when this class first loads.
 */
package com.tibco.bw.palette.spark.design.cmeditor;

import codemirror.eclipse.swt.resources.CMResourcesManager;

public class CMConstants {

    /** Resource Id. */
    public static final String RESOURCE_ID = "com.tibco.bw.palette.spark.design";
    public static final String RESOURCE_ALIAS = "cmres";
    public static final String RESOURCE_BASE_URL = CMResourcesManager.getInstance().getURL("", RESOURCE_ID);	
}
