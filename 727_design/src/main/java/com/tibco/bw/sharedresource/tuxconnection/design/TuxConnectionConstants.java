/*
 * Holds the string and QName constants that the Tux connection wizard and its editor sections
 * read, so file naming, titles and the resource type stay the same in both places. The private
 * constructor keeps the class from being instantiated.
 */
package com.tibco.bw.sharedresource.tuxconnection.design;

import javax.xml.namespace.QName;

/**
 * 
 * This class contains the constants shared by the Tux Connection SR wizard and sections
 *
 */
public class TuxConnectionConstants {
	public static final String IMAGE_PATH = "icons/obj48/sapconnection_48x48.png"; //$NON-NLS-1$
	public static final String FIRST_PAGE_TITLE = "Oracle Tuxedo Connection Configuration"; //$NON-NLS-1$
	/**
	 * The wizard combines this extension with DEFAULT_FILE_NAME when it proposes a new resource
	 * file.
	 */
	public static final String FILE_EXTENSION = "tuxconnectionResource";//$NON-NLS-1$
	public static final String DEFAULT_FILE_NAME = "TuxConnectionResource";//$NON-NLS-1$
	
	/**
	 * Used both as the wizard title and as the general section header, so changing it changes
	 * both.
	 */
	public static final String GENERAL_SECTION_NAME = "Connection Client";//$NON-NLS-1$
	public static final String ADVANCED_SECTION_NAME = "Connection Advanced";//$NON-NLS-1$

	private TuxConnectionConstants() {

	}
	
	/**
	 * Type of the shared resource: namespace URI, local part TuxConnection and prefix
	 * tuxconnection.
	 */
	public static final QName TUXSCHEMA_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/tuxconnection",
			"TuxConnection", "tuxconnection");
	public static final String TUXSCHEMA_MAIN = "tuxconnection.main";
	public static final String TUXSCHEMA_LABEL = "Oracle Tuxedo Connection Configuration";
	public static final String TUXSCHEMA_PAGE_HEADER = "Oracle Tuxedo Connection";
	
}
