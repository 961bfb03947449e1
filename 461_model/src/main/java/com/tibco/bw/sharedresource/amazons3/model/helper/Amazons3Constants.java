/*
 * Holds the fixed values for the Amazon S3 connection shared resource: the icon path, the resource
 * name and its qualified XML name, the file extension and default file name for new resources, and
 * the titles and labels shown in the creation wizard and editor pages.
 */
package com.tibco.bw.sharedresource.amazons3.model.helper;

import javax.xml.namespace.QName;

/**
 * Amazons3 Constants
 */
public class Amazons3Constants {
	
	/** Amazons3 Shared Resource Constants **/
	
	public static final String IMAGE_PATH = "icons/obj48/amazons3_48x48.png";
	
	/** Amazons3 Client Configuration properties **/
	
	public static final String 	AMAZONS3CLIENTCONFIGURATION_SHARED_RESOURCE_NAME ="Amazons3ClientConfiguration";
	/**
	 * The local part reuses the shared resource name constant, so renaming that constant also
	 * changes this qualified name; the prefix is "amazons3".
	 */
	public static final QName 	AMAZONS3CLIENTCONFIGURATION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/amazons3", AMAZONS3CLIENTCONFIGURATION_SHARED_RESOURCE_NAME, "amazons3");
	public static final String 	AMAZONS3CLIENTCONFIGURATION_FILE_NAME_EXTENSION ="amazonconnectionResource"; 
	public static final String 	AMAZONS3CLIENTCONFIGURATION_FILE_NAME_DEFAULT ="AmazonConnectionResource";
	public static final String 	AMAZONS3CLIENTCONFIGURATION_PAGE_TITLE = "Amazon Connection";
	public static final String 	AMAZONS3CLIENTCONFIGURATION_PAGE_DESCRIPTION = "Creates a new AmazonConnection shared resource";
	/**
	 * Concatenating two literals still gives a compile-time constant, "Amazons3 Connection".
	 */
	public static final String 	AMAZONS3CLIENTCONFIGURATION_LABEL = "Amazons3"+" Connection";
	public static final String 	AMAZONS3CLIENTCONFIGURATION_PAGE_HEADER = "Amazon Connection Editor";
	public static final String 	AMAZONS3CLIENTCONFIGURATION_MAIN = "amazons3clientconfiguration.main";
	public static final String 	AMAZONS3CLIENTCONFIGURATION_CONFIGURATION_LABEL = "Amazon Connection";
	public static final String AMAZONS3CLIENTCONFIGURATION_ADVANCED_CONFIGURATION_LABEL = "Amazon Connection Advanced Configuration";
	
}
