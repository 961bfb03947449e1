/*
 * Declares the message bundle whose DEBUG_FORMAT1 entry formats the debug text, and loads its
 * messages in a static block when the class is first used.
 */
package com.tibco.bw.thor.management.monitor.stats.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ResourcesMessageBundle extends MessageBundle{

static {
	MessageBundle.initializeMessages(ResourcesMessageBundle.class);
}

public static final String BUNDLE_NAME = "com.tibco.bw.thor.management.monitor.stats.resources.Resources";


/**
 * Message for DEBUG_FORMAT1
 */
public static BundleMessage DEBUG_FORMAT1;
}
