/*
 * Message bundle for the SAML shared resource; the static block passes this class to
 * initializeMessages when the class loads. The factory uses SAML_AUTH_SR_LIFECYCLE_ERROR_FORMAT
 * with two arguments, the operation and the shared resource name.
 */
package com.tibco.bw.sharedresource.trinity.authn.saml.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SAMLAuthenticationResourceMessages extends MessageBundle {

    /**
     * The bundle name is simply this class's fully qualified name.
     */
    public static final String BUNDLE_NAME = SAMLAuthenticationResourceMessages.class.getName();

    public static BundleMessage SAML_AUTH_SR_DEBUG_FORMAT1;
    public static BundleMessage SAML_AUTH_SR_INFO_FORMAT1;
    public static BundleMessage SAML_AUTH_SR_LIFECYCLE_ERROR_FORMAT;
    public static BundleMessage SAML_AUTH_SR_TRACE_FORMAT1;
    public static BundleMessage SAML_AUTH_SR_WARN_FORMAT1;

    static {
            initializeMessages(SAMLAuthenticationResourceMessages.class);        
    }

}
