/*
 * Declares localized message constants for the resource bundle named by BUNDLE_NAME. A static
 * block passes this class to initializeMessages when the class is first initialized.
 */
package com.tibco.bw.cloud.frwk.bootstrap.spi.impl;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class HandlerMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME =
        "com.tibco.bw.cloud.frwk.bootstrap.spi.impl.Resources";

    static { // initialize resource bundle
        // The message fields below have no initializers, so values assigned while this block runs
        // are not overwritten by later field initialization.
        initializeMessages(HandlerMessageBundle.class);
    }

    public static BundleMessage BW6_INFR_EXCP_FORMAT;
    public static BundleMessage BW6_INFR_UNEXP_EXCP_FORMAT;
    public static BundleMessage BW6_INFR_DEBUG_FORMAT1;
    public static BundleMessage BW6_INFR_TRACE_FORMAT1;
    public static BundleMessage BW6_INFR_WARN_FORMAT;
    public static BundleMessage BW6_INFR_ERROR_FORMAT;
    
    public static BundleMessage BW6_INFR_READ_CFG;
}
