package com.tibco.bw.palette.s4hana.model.s4hana;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the S/4HANA activity validators; NLS fills each field from the bundle key of the same name.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.s4hana.model.s4hana.messages";

	public static String EMPTY_VALUE;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
