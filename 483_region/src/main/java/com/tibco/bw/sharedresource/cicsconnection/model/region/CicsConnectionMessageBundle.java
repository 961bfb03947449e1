/*
 * Holds the localized messages that the validator formats into error text, one static
 * BundleMessage per check, with the private constructor keeping the class from being instantiated.
 * No code in this class assigns the message fields; the static block passes the class to
 * MessageBundle.initializeMessages when the class loads.
 */
package com.tibco.bw.sharedresource.cicsconnection.model.region;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class CicsConnectionMessageBundle extends MessageBundle{

    /**
     * Resource bundle base name, placed in the same package as this class.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.cicsconnection.model.region.Resources";

    public static BundleMessage HOSTNAME_INVALID;

    public static BundleMessage PORT_INVALID;

    public static BundleMessage USERID_INVALID;

    public static BundleMessage PASSWORD_INVALID;

    public static BundleMessage TRANNAME_INVALID;

    public static BundleMessage POOLSIZE_INVALID;

    public static BundleMessage POOLLIFETIME_INVALID;

    public static BundleMessage POOLMAXWAIT_INVALID;

    public static BundleMessage ALTHOSTSSTRING_INVALID;

    public static BundleMessage ALTHOST_INVALID;

    public static BundleMessage ALTHOST_PORT_INVALID;

    public static BundleMessage INVALID_MESSAGE_IDENTIFIER;

    public static BundleMessage INVALID_ENCODING;

    public static BundleMessage TRACE_STATUS;
    
    private CicsConnectionMessageBundle() {
        // prevents instantiation
    }

    static {

        MessageBundle.initializeMessages(CicsConnectionMessageBundle.class);
    }
}
