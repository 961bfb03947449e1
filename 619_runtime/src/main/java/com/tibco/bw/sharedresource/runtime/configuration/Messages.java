package com.tibco.bw.sharedresource.runtime.configuration;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * <p>Message bundle for Neo Localized messages.
 *
 */
public class Messages extends MessageBundle {
	/**
	 * The bundle name to use when loading this bundle.
	 */
	public static final String BUNDLE_NAME = Messages.class.getPackage().getName() + ".Resources";

	/**
	 * BUNDLE_NAME is this package's name plus ".Resources", the same string that
	 * ConfigurationMessageBundle spells out literally.
	 */
	public static BundleMessage WARNING_PROPERTIES_FILTER_INVALID_SYNTAX;
	public static BundleMessage STARTING_PROPERTIES_TRACKER;
	public static BundleMessage STOPPED_PROPERTIES_TRACKER;
	static {
		MessageBundle.initializeMessages(Messages.class);
	}
}
