/*
 * Holds the validation messages that ODataConnectionValidator formats into errors, as static
 * BundleMessage fields that MessageBundle.initializeMessages fills from the Resources bundle when
 * the class loads.
 */
package com.tibco.bw.sharedresource.odata.model.odata;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

@SuppressWarnings("nls")
public class ODataSRMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.odata.model.odata.Resources";

    // Validation message keys
    public static BundleMessage ROOT_URI_NOT_SPECIFIED;
	public static BundleMessage USER_NAME_NOT_SPECIFIED;
	public static BundleMessage PWD_NOT_SPECIFIED;
	public static BundleMessage NTLM_USER_NAME_NOT_SPECIFIED;
	public static BundleMessage NTLM_PWD_NOT_SPECIFIED;
    
    static {
        // initialize resource bundles
        MessageBundle.initializeMessages(ODataSRMessageBundle.class);
    }

    /**
     * The private constructor prevents instances, so all access goes through the static fields.
     */
    private ODataSRMessageBundle() {
        // Empty private constructor to prevent instantiation
    }

}
