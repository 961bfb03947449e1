/*
 * Declares the localized message keys that TrinityUtil uses, through LoggerUtil, when an identity
 * lookup, key extraction or password decryption fails.
 */
package com.tibco.bw.sharedresource.common.runtime.util;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class CommonMessageBundle extends MessageBundle {
	/**
	 * The package name of this class followed by ".Resources".
	 */
	public static final String BUNDLE_NAME = CommonMessageBundle.class.getPackage().getName() + ".Resources";

    public static BundleMessage ERROR_GETTING_IDENTITY_SUBJECT;

    public static BundleMessage OBJECT_IS_NOT_IDENTITY_SUBJECT;

    public static BundleMessage ERROR_GETTING_IDENTITY_TRUST;

    public static BundleMessage OBJECT_IS_NOT_IDENTITY_TRUST;

    public static BundleMessage UNSUPPORTED_PK;

    public static BundleMessage KEY_NOT_FOUND;

    public static BundleMessage ERROR_EXTRACTING_KEY;

    public static BundleMessage ERROR_DECRYPTING_PASSWORD;

	static {
		// Runs once when the class loads, so MessageBundle.initializeMessages has run before any
		// key above is read.
		MessageBundle.initializeMessages(CommonMessageBundle.class);
	}

}
