/*
 * Numbers the mail sending settings with byte codes from 0x0B (11) through 0x16 (22). Login comes
 * first, then the upgrade and version markers, then the SSL options.
 */
package com.tibco.bw.plugin.config.mail;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * This class represents the property of Mail Sender Activity.
 *
 */
public interface SendMailConfigProps extends CommonProps {

	public static final byte HOST = (byte) 0x0B;

	public static final byte AUTHENTICATE = (byte) 0x0C;

	public static final byte USERNAME = (byte) 0x0D;

	public static final byte PASSWORD = (byte) 0x0E;

	public static final byte NON_STANDARD_EMAIL_IDS = (byte) 0x0F;

	/**
	 * UPGRADE_CONFIGURATION and INPUT_OUTPUT_VERSION are 0x10 and 0x11 here but 0x15 and 0x16 in
	 * ReceiveMailConfigProps, so the same name gives a different code in each interface.
	 */
	public static final byte UPGRADE_CONFIGURATION = (byte) 0x10;
	
	public static final byte INPUT_OUTPUT_VERSION = (byte) 0x11;
	
	public static final byte USE_SSL = (byte) 0x12;

	public static final byte STRONG_CIPHER_SUITES = (byte) 0x13;
	
	public static final byte TRUSTED_CERTIFICATES_FOLDER = (byte) 0x14;

	public static final byte IDENTITY = (byte) 0x15;
	
	public static final byte VERIFY_HOSTNAME = (byte) 0x16;

}
