/*
 * Log messages for this package are held as static BundleMessage fields, set up in the static
 * block. The bundle name is this package followed by .Resources.
 */
package com.tibco.bw.dependencyframework;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Messages extends MessageBundle {

	public static final String BUNDLE_NAME = Messages.class.getPackage().getName() + ".Resources";

	public static BundleMessage IGNORING_DEPENDENCY_UPDATE_WHEN_MANAGER_NOT_STARTED;
	public static BundleMessage IGNORING_DEPENDENCY_UPDATE_WHEN_DEPENDENCY_NOT_STARTED;
	public static BundleMessage DEPENDENCY_STATE_CHANGED;

	static {
		initializeMessages(Messages.class);
	}

}
