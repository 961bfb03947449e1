/*
 * Message bundle for the proxy package, supplying the debug format and the create-failure message
 * that the factory uses.
 */
package com.tibco.bw.sharedresource.http.runtime.proxy;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Resources extends MessageBundle{
    public final static String BUNDLE_NAME = Resources.class.getPackage().getName() + ".Resources";  //$NON-NLS-1$
	
    public static BundleMessage BW6_EXCP_SR_FAILED;
    public static BundleMessage HTTP_DEBUG_FORMAT1;
    
    static {
        initializeMessages(Resources.class);
    }
}
