package com.tibco.bw.palette.hadoop.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.palette.hadoop.design.messages"; //$NON-NLS-1$

	public static String WAITFORJOBCOMPLETION_HCATALOGCONNECTION;

	public static String WAITFORJOBCOMPLETION_TIMEOUT;

	public static String WAITFORJOBCOMPLETION_INTERVAL;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
