/*
 * Message bundle for this resource. The factory formats X509_AUTH_SR_LIFECYCLE_ERROR_FORMAT with
 * two arguments: the operation name and the shared resource name.
 */
package com.tibco.bw.sharedresource.trinity.authn.x509.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class X509AuthenticationResourceMessages extends MessageBundle {
    
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.authn.x509.runtime.X509AuthenticationResourceMessages" ;

    public static BundleMessage X509_AUTH_SR_TRACE_FORMAT1;
    public static BundleMessage X509_AUTH_SR_DEBUG_FORMAT1;
    public static BundleMessage X509_AUTH_SR_INFO_FORMAT1;
    public static BundleMessage X509_AUTH_SR_WARN_FORMAT1;   
    public static BundleMessage X509_AUTH_SR_LIFECYCLE_ERROR_FORMAT;

   
    static {
     // Runs once when the class loads, handing this class to MessageBundle.initializeMessages
     // before any static message field is read.
     MessageBundle.initializeMessages(X509AuthenticationResourceMessages.class);
    }
}
