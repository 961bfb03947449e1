/*
 * Holds the model bundle's plugin identifier as a single shared string constant.
 */
package com.tibco.bw.palette.googlecs.model.googlecs.constants;

public class GCSPluginConstants {
    //bundle id
    public static final String GCS_MODEL_BUNDLE_PLUGIN_ID = "com.tibco.bw.palette.googlecs.model";  // $NON-NLS-1$

}
