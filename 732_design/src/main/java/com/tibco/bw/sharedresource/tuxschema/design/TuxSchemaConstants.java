/*
 * Holds the fixed strings and the qualified type name that the Tuxedo schema wizard, editor page
 * and editor classes read, so that titles, file naming, help ids and the resource type match
 * across them.
 */
package com.tibco.bw.sharedresource.tuxschema.design;

import javax.xml.namespace.QName;

public class TuxSchemaConstants {
	
	public static final String NS_TNS="tns:";
	
	public static final String INPUT_SUFFIX = "_Input";
	
	public static final String OUTPUT_SUFFIX = "_Output";
	
	public static final String XSD_ELEMENT ="element";
	
	public static final String XSD_COMPLEX ="complexType";
	
	public static final String XSD_SEQUENCE ="sequence";
	
	public static final String XSD_STRING ="string";

	public static final String TUXSCHEMA_SR_NAME = "TuxSchema";	
	
	public static final String IMAGE_PATH = "icons/obj48/sapconnection_48x48.png";
	
	public static final String FIRST_PAGE_TITLE = "Oracle Tuxedo Schema Configuration";
	public static final String FILE_EXTENSION = "tuxschemaResource";
	public static final String DEFAULT_FILE_NAME = "TuxSchemaResource";	
	public static final String WIZARD_TITLE = "Schema Configuration";
	
	/**
	 * The private constructor keeps this class from being instantiated, since it only holds static
	 * constants.
	 */
	private TuxSchemaConstants(){}

	/**
	 * This is the resource type the wizard reports: the namespace URI, TUXSCHEMA_SR_NAME as the
	 * local part, and the prefix tuxschema.
	 */
	public static final QName TUXSCHEMA_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/tuxschema", TUXSCHEMA_SR_NAME, "tuxschema"); 
	
	/**
	 * This is the page id that TuxSchemaPage passes to its superclass.
	 */
	public static final String TUXSCHEMA_MAIN = "tuxschema.main";
	
	public static final String TUXSCHEMA_LABEL="Schema Configuration";
	public static final String TUXSCHEMA_PAGE_HEADER="Oracle Tuxedo Schema";
	public static final String TUXSCHEMA_CONFIGURATION_HELP_EXTENSION_PRODUCT_ID="bw.tux.product";
	
	
	
}
