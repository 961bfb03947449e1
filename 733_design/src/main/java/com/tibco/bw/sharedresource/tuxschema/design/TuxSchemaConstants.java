/*
 * Holds the fixed values for the Tuxedo schema shared resource: XML Schema tag names and name
 * suffixes, the resource type QName, and the titles, file naming and icon path that the creation
 * wizard returns; the private constructor keeps it from being instantiated.
 */
package com.tibco.bw.sharedresource.tuxschema.design;

import javax.xml.namespace.QName;

public class TuxSchemaConstants {

	public static final String NS_TNS = "tns:";
	
	public static final String INPUT_SUFFIX = "_Input";
	public static final String OUTPUT_SUFFIX = "_Output";
	
	/**
	 * Bare local names of XML Schema constructs; NS_TNS above already ends in a colon, so it can
	 * be put straight in front of a name.
	 */
	public static final String XSD_ELEMENT = "element";
	public static final String XSD_COMPLEX = "complexType";
	public static final String XSD_SEQUENCE = "sequence";
	public static final String XSD_STRING = "string";
    
	/**
	 * Namespace URI, local part and prefix of the resource type; the wizard returns this QName as
	 * its type.
	 */
	public static final QName TUXSCHEMA_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/tuxschema","TuxSchema","tuxschema");

	
	// Constants used by Tuxedo configuration
    public static final String TUXSCHEMA_PAGE_HEADER = "Oracle Tuxedo Schema";
    
	
	public static final String TUXSCHEMA_MAIN = "tuxschema.main";
	public static final String TUXSCHEMA_SR_NAME = "TuxSchema";

	public static final String IMAGE_PATH = "icons/obj48/sapconnection_48x48.png";
	
	public static final String FIRST_PAGE_TITLE = "Oracle Tuxedo Schema Configuration";
	public static final String WIZARD_TITLE = "Schema Configuration";
	/**
	 * Extension and base name the wizard returns for new resource files.
	 */
	public static final String FILE_EXTENSION = "tuxschemaResource";
	public static final String DEFAULT_FILE_NAME = "TuxSchemaResource";

	public static final String TUXSCHEMA_LABEL = "Schema Configuration";


	private TuxSchemaConstants() {
	};
}
