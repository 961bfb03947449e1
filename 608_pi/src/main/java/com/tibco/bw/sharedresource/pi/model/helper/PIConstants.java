/*
 * Holds fixed strings and names for the PIServerConnection shared resource: icon path, resource
 * name, file extension and default file name, wizard and editor labels, and a few property keys.
 */
package com.tibco.bw.sharedresource.pi.model.helper;

import javax.xml.namespace.QName;

public class PIConstants {

	public static final String IMAGE_PATH = "icons/obj48/AF_Server_Connection_48x48.png"; //$NON-NLS-1$
	/**
	 * Also serves as the QName local part on the next line.
	 */
	public static final String PISERVERCONNECTION_SHARED_RESOURCE_NAME ="PIServerConnection";
	/**
	 * Uses the same namespace URI and prefix as PiPackage.eNS_URI and eNS_PREFIX, with the
	 * resource name as the local part, so these must stay matching.
	 */
	public static final QName PISERVERCONNECTION_QNAME =  new QName("http://ns.tibco.com/bw/sharedresource/pi", PISERVERCONNECTION_SHARED_RESOURCE_NAME, "pi");
	/**
	 * The extension has no leading dot.
	 */
	public static final String PISERVERCONNECTION_FILE_NAME_EXTENSION = "piafResource"; //$NON-NLS-1$
	public static final String PISERVERCONNECTION_FILE_NAME_DEFAULT = "RalvaRiaPISystemAFConnectionResource"; //$NON-NLS-1$
	public static final String PISERVERCONNECTION_PAGE_TITLE = "RalvaRia PI System AF Connection Resource"; //$NON-NLS-1$
	public static final String PISERVERCONNECTION_PAGE_DESCRIPTION = "Creates a new RalvaRia PI System AF connection shared resource"; //$NON-NLS-1$
	public static final String PISERVERCONNECTION_LABEL = "RalvaRia PI System AF Connection"; //$NON-NLS-1$
	public static final String PISERVERCONNECTION_PAGE_HEADER = "RalvaRia PI System AF Connection Editor"; //$NON-NLS-1$
	public static final String PISERVERCONNECTION_MAIN = "piserverconnection.main"; //$NON-NLS-1$
	public static final String PISERVERCONNECTION_CONFIGURATION_LABEL = "Configuration";
	public static final String PASSWORD_FAILED="Password invaliad!";
	public static final String AFSDK_DATABASE_NAME = "com.tibco.bw.palette.pi.AFSDK_DB_NAME";
	public static final String BW_PI_PRODUCT = "bw.pi.product";
	
}
