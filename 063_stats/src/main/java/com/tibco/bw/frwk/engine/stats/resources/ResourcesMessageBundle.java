/*
 * Localized message bundle for the stats code: its static block passes this class to
 * MessageBundle.initializeMessages at load, and Utils formats debug text through DEBUG_FORMAT1.
 */
package com.tibco.bw.frwk.engine.stats.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ResourcesMessageBundle extends MessageBundle {
	static
	{
		MessageBundle.initializeMessages(ResourcesMessageBundle.class);
	}
	public static final String	BUNDLE_NAME	= "com.tibco.bw.frwk.engine.stats.resources.Resources";
	 //localized the debug strings
    public static BundleMessage DEBUG_FORMAT1;
}
