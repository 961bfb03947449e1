/*
 * Holds localized validation messages as static BundleMessage fields. The private constructor
 * prevents instances, and the static block initializes the messages for this class when it loads.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SFTPPaletteMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.sp.model.sftpPalette.Resources";

	public static BundleMessage SFTP_CONNECTION_NOT_SPECIFIED;

	private SFTPPaletteMessageBundle() {
	}

	static{
		MessageBundle.initializeMessages(SFTPPaletteMessageBundle.class);
	}
	
}
