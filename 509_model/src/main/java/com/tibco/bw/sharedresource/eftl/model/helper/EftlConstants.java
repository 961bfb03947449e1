package com.tibco.bw.sharedresource.eftl.model.helper;

import javax.xml.namespace.QName;

/**
 * Fixed names, paths and UI labels for the eFTL Connection shared resource. The file extension and
 * the default file name hold the same value.
 */
public class EftlConstants {
	

	//Icon path
	public static final String IMAGE_PATH = "icons/obj48/eftl_48x48.png";

	/**
	 * Local part of EFTLCONNECTION_QNAME. This name, the namespace and the "eftl" prefix match the
	 * class name, nsURI and nsPrefix that the model package registers, so change them together.
	 */
	public static final String EFTLCONNECTION_SHARED_RESOURCE_NAME = "EftlConnection";
	
	/**
	 * The qualified name of file in which model contents is stored
	 * 
	 */
	public static final QName EFTLCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/eftl",EFTLCONNECTION_SHARED_RESOURCE_NAME,"eftl");
	

	/**
	 * The file name extension
	 */
	public static final String EFTLCONNECTION_FILE_NAME_EXTENSION = "eftlconnectionResource";

	/**
	 * The Default file name 
	 */
	public static final String EFTLCONNECTION_FILE_NAME_DEFAULT = "eftlconnectionResource";	
	
	
	/**
	 * The Default configuration description Page Title  
	 */	
	
	public static final String EFTLCONNECTION_PAGE_TITLE = "eFTL Connection";
	
	
	
	/**
	 * The Default configuration description Page Description  
	 */		
	public static final String EFTLCONNECTION_PAGE_DESCRIPTION = "Creates a new eFTL Connection shared resource";
	
	/**
	 * The Default configuration Page Label  
	 */		
	public static final String EFTLCONNECTION_LABEL = "eFTL Connection";
	
	/**
	 * The Page header label  
	 */		
	public static final String EFTLCONNECTION_PAGE_HEADER = "eFTL Connector";
	
	/**
	 * The name of the eFTL Connection Resource  
	 */	
	public static final String EFTLCONNECTION_MAIN = "eFTL Connection.main";

	/**
	 * The descriptor of the eFTL Connection Resource configuration  
	 */	
	public static final String EFTLCONNECTION_CONFIGURATION_LABEL = "eFTL Connection Resource Configuration";
	

}
