/*
 * Holds the fixed values shared by the Tuxedo connection design classes. These are the editor page
 * id and title, the page header, the help product id, the wizard icon, the default file name and
 * extension, the section names and the schema qualified name. It has only static constants and
 * cannot be instantiated.
 */
package com.tibco.bw.sharedresource.tuxconnection.design;

import javax.xml.namespace.QName;

public class TuxConnectionConstants{
	
	   /**
	    * Private so that no instance is ever created.
	    */
	   private TuxConnectionConstants() {	          
	   }      
	   
	   /**
	    * Namespace URI, local part and prefix; the wizard returns this as its resource type.
	    */
	   public static final QName  TUXSCHEMA_QNAME= new QName ("http://ns.tibco.com/bw/sharedresource/tuxconnection", "TuxConnection", "tuxconnection");
	   public static final String TUXSCHEMA_MAIN="tuxconnection.main";
	   public static final String TUXSCHEMA_LABEL = "Oracle Tuxedo Connection Configuration";
	   public static final String TUXSCHEMA_PAGE_HEADER = "Oracle Tuxedo Connection";
	   public static final String TUXSCHEMA_CONFIGURATION_HELP_EXTENSION_PRODUCT_ID = "bw.tux.product";
 
	   public static final String IMAGE_PATH="icons/obj48/sapconnection_48x48.png";
	   public static final String FIRST_PAGE_TITLE = "Oracle Tuxedo Connection Configuration";	   
	   public static final String FILE_EXTENSION = "tuxconnectionResource";
	   public static final String DEFAULT_FILE_NAME = "TuxConnectionResource";
	   public static final String GENERAL_SECTION_NAME = "Connection Client";
	   public static final String ADVANCED_SECTION_NAME = "Connection Advanced";	   
}
