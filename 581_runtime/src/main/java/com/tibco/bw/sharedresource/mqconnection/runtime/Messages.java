/*
 * Declares the localized messages of the MQ connection resource bundle: errors for missing
 * settings or invalid pool limits, plus debug, warning, resource-error and dead-pooled-connection
 * messages. None of the fields is assigned here; the static initializer passes this class to
 * MessageBundle.initializeMessages once, when the class is first initialized.
 */
package com.tibco.bw.sharedresource.mqconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

@SuppressWarnings("nls")
public class Messages extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.mqconnection.runtime.messages";

    public static BundleMessage CCT_NOT_SPECIFIED;
    public static BundleMessage QMGRNAME_NOT_SPECIFIED;
    public static BundleMessage HOST_NOT_SPECIFIED;
    public static BundleMessage PORT_NOT_SPECIFIED;
    public static BundleMessage SVRCHANNAME_NOT_SPECIFIED;
    public static BundleMessage SSLCLIENT_NOT_SPECIFIED;
    public static BundleMessage POOLMAX_INVALID;
    public static BundleMessage POOLMAXUNUSED_INVALID;

    public static BundleMessage DEBUG;
    public static BundleMessage WARN;
    public static BundleMessage RESOURCEERROR;
    public static BundleMessage CONNECTIONDEADINPOOL;

    static {
        MessageBundle.initializeMessages(Messages.class);
    }
}
