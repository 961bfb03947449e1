/*
 * Declares two localized picker messages as static BundleMessage fields, which the static block
 * passes to MessageBundle.initializeMessages once, at class load; it names the same Resources
 * bundle as GCSBucketMessageBundle.
 */
package com.tibco.bw.palette.googlecs.model.googlecs;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class GCSObjectMessageBundle extends MessageBundle
{
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.googlecs.model.googlecs.Resources";
    
    public static BundleMessage DATAUPDATOR_SERVICE_PICKER;
    
    public static BundleMessage DATAUPDATOR_SCHEMA_RESOURCE_PICKER;
    
    static {
        MessageBundle.initializeMessages( GCSObjectMessageBundle.class );
    }
}
