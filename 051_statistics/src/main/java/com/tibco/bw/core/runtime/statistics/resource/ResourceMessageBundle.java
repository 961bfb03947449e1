/*
 * Declares a message bundle for the statistics resources whose static block hands its own class to
 * initializeMessages once, when the class loads.
 */
package com.tibco.bw.core.runtime.statistics.resource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ResourceMessageBundle extends MessageBundle
{
    public static final String BUNDLE_NAME = "com.tibco.bw.core.runtime.statistics.resource.Resources";
    /**
     * Not final and unassigned here, so it stays null unless something sets it during class
     * initialization.
     */
    public static BundleMessage DEBUG_FORMAT1;

    static
    {
        // Java runs this once at class load, before any caller can read a static field of this
        // class.
        initializeMessages(ResourceMessageBundle.class);
    }

}
