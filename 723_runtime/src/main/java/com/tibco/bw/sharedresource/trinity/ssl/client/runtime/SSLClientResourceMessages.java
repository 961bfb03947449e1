/*
 * Message bundle for the SSL client resource, named by BUNDLE_NAME; the static block hands the
 * class to MessageBundle.initializeMessages when it loads.
 */
package com.tibco.bw.sharedresource.trinity.ssl.client.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SSLClientResourceMessages extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResourceMessages";

    public static BundleMessage SSL_CLIENT_SR_LIFECYCLE_ERROR_FORMAT;

    static {
        MessageBundle.initializeMessages(SSLClientResourceMessages.class);
    }
}
