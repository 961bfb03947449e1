/*
 * Declares one BundleMessage field for each error the validator can raise; the validator calls
 * format() on them to build its error text. A static initializer passes this class to the
 * inherited initializeMessages, so that call runs once, when the class is first used.
 */
package com.tibco.bw.sharedresource.confidentiality.model.confidentiality;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Message bundle for Confidentiality shared resource feature
 */
public class ConfidentialityMessageBundle extends MessageBundle {

	/**
	 * The private constructor keeps the class from being instantiated, since it is used only
	 * through its static members.
	 */
	private ConfidentialityMessageBundle() {
	}
	/**
	 * Names the Resources bundle in this package as the base name for the messages.
	 */
	public final static String BUNDLE_NAME = "com.tibco.bw.sharedresource.confidentiality.model.confidentiality.Resources"; //$NON-NLS-1$

	static {
		initializeMessages(ConfidentialityMessageBundle.class);
	}
	public static BundleMessage PROVIDER_NOT_SPECIFIED;
	public static BundleMessage KEYSTORE_URL_NOT_SPECIFIED;
	public static BundleMessage KEYSTORE_TYPE_NOT_SPECIFIED;
	public static BundleMessage KEYSTORE_PASSWORD_NOT_SPECIFIED;
	public static BundleMessage KEYSTORE_KEYALIAS_NOT_SPECIFIED;
	public static BundleMessage KEYSTORE_KEYPASSWORD_NOT_SPECIFIED;
	public static BundleMessage KEYSTORE_ENCRYPTIONTYPE_NOT_SPECIFIED;
	public static BundleMessage KEYSTORE_DATAKEYLENGTH_NOT_SPECIFIED;
	public static BundleMessage INVALID_ENCRYPTION_FORMAT;
	public static BundleMessage VALID_ALGO_REQUIRED;
	public static BundleMessage INVALID_ENCRYPTION_MODE;
	public static BundleMessage INVALID_ENCRYPTION_PADDING;
}
