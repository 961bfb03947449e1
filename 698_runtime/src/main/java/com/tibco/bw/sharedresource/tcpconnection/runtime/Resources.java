/*
 * Holds localized message keys for the TCP connection shared resource. The static initializer
 * fills the public BundleMessage fields when the class loads.
 */
package com.tibco.bw.sharedresource.tcpconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Resources extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.tcpconnection.runtime.Resources";

    static {
        MessageBundle.initializeMessages(Resources.class);
    }

    public static BundleMessage TCPSR_DEBUG_FORMAT1;
    public static BundleMessage BW6_EXCP_SR_FAILED;

}
