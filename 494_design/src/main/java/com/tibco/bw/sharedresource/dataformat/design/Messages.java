/*
 * Loads the texts of the messages bundle into the public static fields of the same name when the
 * class loads.
 */
package com.tibco.bw.sharedresource.dataformat.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.dataformat.design.messages"; //$NON-NLS-1$

	public static String RenameXSDElementUpdateDataFormatParticipant_name;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
