/*
 * Holds constants only, with no behaviour: display labels, an icon path, the configuration QName
 * and help id, the list of identity types, and the default Azure AD authority and Microsoft Graph
 * endpoints. TokenGeneration passes the Graph URL as the resource whenever it requests a token
 * with username and password.
 */
package com.tibco.bw.sharedresource.ldap.cloud.model.helper;

import javax.xml.namespace.QName;

public class CloudIdentityConstants {
	
	public static final String CLOUDIDENTITY_CONFIGURATION_DEFAULT_NAME = "LDAPCloudConnectionResource";
	
	public static final String CLOUDIDENTITY_PAGE_TITLE = "LDAP Cloud Connection";
	
	public static final String CLOUDIDENTITY_CONFIGURATION_IMAGE_PATH = "icons/obj48/cloudidentityResource_48x48.png";
	
	public static final String CLOUDIDENTITY_EDITOR_SECTION_HEADER_LABEL = "Configuration";
	
	 /**
	  * Arguments are the namespace URI, the local part and the prefix "cloudidentity"; the local
	  * part equals CLOUDIDENTITY_SR_NAME.
	  */
	 public static final QName CLOUDIDENTITY_CONFIGURATION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/cloudidentity/configuration", "CloudIdentityConfiguration",
	            "cloudidentity");
	
	 public static final String CLOUDIDENTITY_SR_NAME = "CloudIdentityConfiguration";
	 
	 public static final String CLOUDIDENTITY_CONFIGURATION_MAIN = "cloudidentityconfiguration.main";
	 
	 public static final String CLOUDIDENTITY_CONFIGURATION_PAGE_FOOTER = "General";
	 
	 public static final String CLOUDIDENTITY_CONFIGURATION_WIZARD_TITLE = "LDAP Cloud Connection";
	 
	 public static final String CLOUDIDENTITY_WIZARD_DIALOG_DESCRIPTION = "Creates a new LDAP Cloud Connection Shared Resource";
		
	 public static final String CLOUDIDENTITY_CONFIGURATION_HELP_EXTENSION_PRODUCT_ID = "bw.ldap.cloud.product";
	 
	 /**
	  * Lists a single type.
	  */
	 public static final String[] CLOUDIDENTITY_TYPES = {"Azure AD"};
	 /**
	  * Authority on the common tenant path, kept with its trailing slash.
	  */
	 public static final String CLOUDIDENTITY_DEFAULT_OAUTH_URL = "https://login.microsoftonline.com/common/";
	 public static final String CLOUDIDENTITY_DEFAULT_GRAPH_API_URL = "https://graph.microsoft.com";

}
