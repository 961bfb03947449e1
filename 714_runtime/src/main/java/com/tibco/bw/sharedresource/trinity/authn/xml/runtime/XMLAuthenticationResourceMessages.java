/*
 * Declares message formats as static BundleMessage fields, which the static initializer hands to
 * MessageBundle.initializeMessages when the class loads.
 */
package com.tibco.bw.sharedresource.trinity.authn.xml.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Externalized messages for the resource runtime configuration
 */
public class XMLAuthenticationResourceMessages extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.authn.xml.runtime.XMLAuthenticationResourceMessages";

    public XMLAuthenticationResourceMessages() {
        super();
    }

    public static BundleMessage XML_AUTH_SR_DEBUG_FORMAT1;
    public static BundleMessage XML_AUTH_SR_WARN_FORMAT1;
    public static BundleMessage XML_AUTH_SR_INFO_FORMAT1;
    public static BundleMessage XML_AUTH_SR_TRACE_FORMAT1;

    /**
     * The factory passes two arguments: the operation name and the shared resource name.
     */
    public static BundleMessage XML_AUTH_SR_LIFECYCLE_ERROR_FORMAT;

    static {
        MessageBundle.initializeMessages(XMLAuthenticationResourceMessages.class);
    }

}
