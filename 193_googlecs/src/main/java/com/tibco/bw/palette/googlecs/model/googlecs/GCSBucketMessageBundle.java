/*
 * Declares two localized picker messages as static BundleMessage fields, which the static block
 * hands to MessageBundle.initializeMessages once, when the class loads; the bundle name is the
 * same Resources bundle that GCSObjectMessageBundle names.
 */
package com.tibco.bw.palette.googlecs.model.googlecs;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class GCSBucketMessageBundle extends MessageBundle
{
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.googlecs.model.googlecs.Resources";
    
    public static BundleMessage DATASELECTOR_SERVICE_PICKER;
    
    public static BundleMessage DATASELECTOR_SCHEMA_RESOURCE_PICKER;
    
    static {
        MessageBundle.initializeMessages( GCSBucketMessageBundle.class );
    }
}
