/*
 * Localized message formats for the command handlers, held as public static BundleMessage fields;
 * the class passes itself to MessageBundle.initializeMessages when it loads, and that is the only
 * code here that can set them.
 */
package com.tibco.bw.thor.bootstrap.command.handler;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class HandlerMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.bw.thor.bootstrap.command.handler.Resources";

    public static BundleMessage BW6_INFR_ERROR_FORMAT;
    public static BundleMessage BW6_INFR_EXCP_FORMAT;
    public static BundleMessage BW6_INFR_UNEXP_EXCP_FORMAT;
    public static BundleMessage BW6_INFR_DEBUG_FORMAT1;
    public static BundleMessage BW6_INFR_TRACE_FORMAT1;
    public static BundleMessage BW6_INFR_WARN_FORMAT;

    static {
        MessageBundle.initializeMessages(HandlerMessageBundle.class);
    }
}
