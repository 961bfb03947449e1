package com.tibco.bw.sharedresource.pijdbc.model.helper;

import org.eclipse.osgi.util.NLS;

/** The labels of the PI System JDBC connection's section, from the bundle key of each field's name. */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.pijdbc.model.helper.messages"; //$NON-NLS-1$

	public static String PIAPI_HOST;
	public static String PIAPI_SERVER;
	public static String PIAPI_USER;
	public static String PIAPI_PASSWORD;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
