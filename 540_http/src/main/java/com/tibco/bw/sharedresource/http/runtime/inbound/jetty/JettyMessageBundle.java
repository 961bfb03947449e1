/*
 * Declares the localized messages used by the Jetty connector classes. The static initializer
 * passes this class to MessageBundle.initializeMessages, and the texts come from the resources
 * named by BUNDLE_NAME.
 */
package com.tibco.bw.sharedresource.http.runtime.inbound.jetty;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class JettyMessageBundle extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.http.runtime.inbound.jetty.Resources";

    /**
     * These fields are non-final and never assigned in this class; they receive values only
     * through the initializeMessages call below.
     */
    public static BundleMessage HTTP_DEBUG_FORMAT1;
    public static BundleMessage BW6_EXCP_SR_FAILED;
    public static BundleMessage BW6_EXCP_ENDPOINT_ACT_FAILED;
	public static BundleMessage BW6_EXCP_ENDPOINT_DEACT_FAILED;
	public static BundleMessage BW6_EXCP_NOT_CONFED;
	public static BundleMessage BW6_EXCP_NOT_STARTED;
	public static BundleMessage BW6_EXCP_START_FAILED; 
	public static BundleMessage BW6_EXCP_STOP_FAILED;
	public static BundleMessage BW6_JTCI_ERR_STOP_CTX;
	public static BundleMessage BW6_JTCI_ERR_STOP_EP;
	public static BundleMessage BW6_TRACE_FORMAT1;
	public static BundleMessage BW6_WARN_FORMAT1;
	public static BundleMessage BW6_EXCP_URL_FAILED;
	public static BundleMessage BW6_EXCP_BUNDLE_FIND_FAILED;
	public static BundleMessage EXCP_NOT_SUPPORTED;
	public static BundleMessage BW6_EXC_WRONG_CONFIG;
	public static BundleMessage BW6_EXCP_ADDRESS_INUSE;
	public static BundleMessage BW6_EXCP_LDAP_NOT_CONFIG ;

    static { MessageBundle.initializeMessages(JettyMessageBundle.class); }
}
