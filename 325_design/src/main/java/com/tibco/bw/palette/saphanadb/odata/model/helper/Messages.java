package com.tibco.bw.palette.saphanadb.odata.model.helper;

import org.eclipse.osgi.util.NLS;

/** The labels of the Consume OData activity's section, from the bundle key of each field's name. */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.palette.saphanadb.odata.model.helper.messages"; //$NON-NLS-1$

	public static String ODATA_CONNECTION;
	public static String SERVICE;
	public static String ENTITY;
	public static String OPERATION;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
