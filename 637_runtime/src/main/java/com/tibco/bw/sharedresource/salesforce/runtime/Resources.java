/*
 * Declares localized message constants for the Salesforce shared resource runtime and passes this
 * class to the inherited initializer when the class loads.
 */
package com.tibco.bw.sharedresource.salesforce.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Resources extends MessageBundle
{
    /**
     * Evaluates to com.tibco.bw.sharedresource.salesforce.runtime.Resources, which is this
     * package's name followed by ".Resources".
     */
    public static final String  BUNDLE_NAME = Resources.class.getPackage().getName() + ".Resources";

    public static BundleMessage BW6_EXCP_SR_FAILED;

    public static BundleMessage SALESFORCE_SR_DEBUG;

    static
    {
        initializeMessages(Resources.class);
    }

}
