/*
 * Fills the public static String fields with localized text when the class loads, matching each
 * field name to a key in the messages bundle; getBundle opens the same bundle for direct key
 * lookups.
 */
package com.tibco.bw.palette.confidentiality.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	/**
	 * Both NLS initialization and getBundle resolve this base name, so it must match the
	 * properties file's package path.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.confidentiality.model.utils.messages"; //$NON-NLS-1$

	/**
	 * NLS assigns each field by exact name, so renaming one requires renaming its key.
	 */
	public static String OBFUSCATESTRING_CHARSTOLEAVE;
	
	public static String OBFUSCATEDOCUMENT_INPUTTYPE;
	
	public static String OBFUSCATEDOCUMENT_FIELDSTOOBFUSCATE;
	
	public static String OBFUSCATEDOCUMENT_CHARSTOLEAVE;
	
	public static String ENCRYPT_ENCRYPTIONTYPE;
	
	public static String ENCRYPT_KEY;
	
	public static String DECRYPT_DECYPTIONTYPE;
	
	public static String DECRYPT_KEY;
	
	public static String PALETTE_PARAMETER_VALUE_INVALID;

	static{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * returns the resource bundle.
	 * 
	 * @return the message resource bundle
	 */
	public static ResourceBundle getBundle() {
		// Throws MissingResourceException if the bundle cannot be located.
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}	
}
