/*
 * Localized messages reported by the Java event source when raising an event fails, or when it is
 * raised before initialization.
 */
package com.tibco.bw.palette.shared.java;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class JavaEventSourceMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.shared.java.Resources"; //$NON-NLS-1$

	public static BundleMessage JAVA_EVENT_SOURCE_STARTER_ERROR;
    public static BundleMessage JAVA_EVENT_SOURCE_ILLEGAL_ONEVENT_OPERATION;
    public static BundleMessage JAVA_EVENT_SOURCE_STARTER_ILLEGAL_STATE_ERROR;

	
	static {
        // Runs when the class loads, before any message field can be read.
        MessageBundle.initializeMessages(JavaEventSourceMessageBundle.class);
	}

}
