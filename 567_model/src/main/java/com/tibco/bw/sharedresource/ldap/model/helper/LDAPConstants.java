/*
 * Holds fixed strings for the LDAP connection shared resource: icon path, editor page titles and
 * labels, file-name defaults and a product id. The QName ties the resource's element name to the
 * namespace that LDAPConnectionPackage declares, so the two must change together.
 */
package com.tibco.bw.sharedresource.ldap.model.helper;

import javax.xml.namespace.QName;

public class LDAPConstants {
	public static final String IMAGE_PATH = "icons/obj48/ldap_48x48.png";

	public static final String LDAPCONNECTION_SHARED_RESOURCE_NAME = "LDAPConnection";
	/**
	 * Built from a namespace URI, the local part LDAPConnection and the prefix ldapconnection; the
	 * URI and prefix equal eNS_URI and eNS_PREFIX in LDAPConnectionPackage.
	 */
	public static final QName LDAPCONNECTION_QNAME = new  QName("http://ns.tibco.com/bw/palette/srldap",
			LDAPCONNECTION_SHARED_RESOURCE_NAME,
			"ldapconnection");
	/**
	 * The extension and the default file name share one value.
	 */
	public static final String LDAPCONNECTION_FILE_NAME_EXTENSION = "LDAPConnectionResource";
	public static final String LDAPCONNECTION_FILE_NAME_DEFAULT = "LDAPConnectionResource";
	public static final String LDAPCONNECTION_PAGE_TITLE = "LDAP Connection";
	public static final String LDAPCONNECTION_PAGE_DESCRIPTION="Creates a new ldapconnection shared resource";
	public static final String LDAPCONNECTION_LABEL = "LDAP Connection";
	public final static String LDAPCONNECTION_PAGE_HEADER ="LDAP Connection Editor";
	public static final String LDAPCONNECTION_MAIN = "ldapconnection.main";

	public static final String LDAPCONNECTION_CONFIGURATION_LABEL = "LDAP Connection Configuration";
	public static final String LDAPRECONNECTION_CONFIGURATION_LABEL = "LDAP Reconnection for Runtime Configuration";

	public static final String LDAP_CONNECTION_RESOURCE_PRODUCT_ID = "ldapResource.product";

}
