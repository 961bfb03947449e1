/*
 * Fixed strings for the client configuration shared resource: the editor icon path, its qualified
 * type name, file naming, and titles and labels for its pages and editor. The NON-NLS markers keep
 * Eclipse tooling from flagging these literals for translation.
 */
package com.tibco.bw.sharedresource.amazoncs.model.helper;

import javax.xml.namespace.QName;

public class AmazoncsConstants {

	public static final String IMAGE_PATH = "icons/obj48/amazoncs_48x48.png"; //$NON-NLS-1$
	
	public static final String AMAZONCSCLIENTCONFIGURATION_SHARED_RESOURCE_NAME = "AmazoncsClientConfiguration";//$NON-NLS-1$
	/**
	 * QName equality compares only namespace URI and local part, so the prefix does not affect
	 * matching.
	 */
	public static final QName AMAZONCSCLIENTCONFIGURATION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/amazoncs", AMAZONCSCLIENTCONFIGURATION_SHARED_RESOURCE_NAME, "amazoncs"); //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Extension given to saved resource files, with the next constant as the default base name.
	 */
	public static final String AMAZONCSCLIENTCONFIGURATION_FILE_NAME_EXTENSION = "amazoncsconnectionResource";//$NON-NLS-1$
	public static final String AMAZONCSCLIENTCONFIGURATION_FILE_NAME_DEFAULT = "AmazonCSConnectionResource";//$NON-NLS-1$
	
	public static final String AMAZONCSCLIENTCONFIGURATION_PAGE_TITLE = "Amazon Connection";//$NON-NLS-1$
	public static final String AMAZONCSCLIENTCONFIGURATION_PAGE_DESCRIPTION = "Creates a new AmazonConnection shared resource";//$NON-NLS-1$ 
	public static final String AMAZONCSCLIENTCONFIGURATION_LABEL = "AmazonCS Connection";//$NON-NLS-1$ 
	public static final String AMAZONCSCLIENTCONFIGURATION_PAGE_HEADER = "Amazon Connection Editor";//$NON-NLS-1$ 
	public static final String AMAZONCSCLIENTCONFIGURATION_MAIN = "amazoncsclientconfiguration.main";//$NON-NLS-1$ 
	public static final String AMAZONCSCLIENTCONFIGURATION_CONFIGURATION_LABEL = "Amazon Connection"; //$NON-NLS-1$
	public static final String AMAZONCSCLIENTCONFIGURATION_ADVANCED_CONFIGURATION_LABEL = "Amazon Connection Advanced Configuration"; //$NON-NLS-1$
	
	
}
