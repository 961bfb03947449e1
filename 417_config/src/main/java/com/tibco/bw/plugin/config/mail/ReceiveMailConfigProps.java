/*
 * Numbers the mail receiving settings with byte codes from 0x0B (11) through 0x16 (22). The order
 * runs from server and login, through polling and deletion and raw-message and file output, to
 * upgrade and version markers.
 */
package com.tibco.bw.plugin.config.mail;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * This class represents the property of Mail Receiver Activity.
 *
 */
public interface ReceiveMailConfigProps extends CommonProps {

	/**
	 * Each (byte) cast leaves the value unchanged, because every value here fits a signed byte.
	 */
	public static final byte HOST = (byte) 0x0B;

	public static final byte USERNAME = (byte) 0x0C;

	public static final byte PASSWORD = (byte) 0x0D;

	public static final byte POLLING_INTERVAL = (byte) 0x0E;

	public static final byte DELETE_MAIL = (byte) 0x0F;

	public static final byte PROVIDE_RAW_MESSAGE = (byte) 0x10;

	/**
	 * The file output options sit together from 0x11 (17) to 0x14 (20).
	 */
	public static final byte WRITE_TO_FILE = (byte) 0x11;

	public static final byte DIRECTORY = (byte) 0x12;

	public static final byte CREATE_NON_EXISTENT_DIRECTORIES = (byte) 0x13;
	public static final byte THRESHOLD_DATA_SIZE = (byte) 0x14;

	public static final byte UPGRADE_CONFIGURATION = (byte) 0x15;
	public static final byte INPUT_OUTPUT_VERSION = (byte) 0x16;
}
