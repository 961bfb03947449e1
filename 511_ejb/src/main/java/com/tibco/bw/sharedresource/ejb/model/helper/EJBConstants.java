/*
 * Holds the fixed strings and qualified name that identify the EJB shared resource, its file
 * naming, wizard page text, editor labels and icon path.
 */
package com.tibco.bw.sharedresource.ejb.model.helper;

import javax.xml.namespace.QName;

public class EJBConstants {
	public static final String SHARED_RESOURCE_NAME = "EJB";
	/**
	 * The QName has namespace URI, local part "EJB" and prefix "ejb".
	 */
	public static final QName EJB_QNAME  = new QName("http://ns.tibco.com/bw/shareresource/ejb","EJB","ejb");
	public static final String FILE_NAME_EXTENSION = "ejbResource";
	public static final String FILE_NAME_DEFAULT = "EJBConfiguration";
	public static final String FIRST_PAGE_TITLE = "EJB Configuration";
	/**
	 * Reading this non-constant field makes Messages initialize first, so its bundle is already
	 * loaded and the localized text is copied here.
	 */
	public static final String FIRST_PAGE_DESCRIPTION = Messages.FIRST_PAGE_DESCRIPTION_LABEL;
	public static final String IMAGE_PATH = "icons/obj48/ejb_48x48.png";
	public static final String EJB_LABEL="Main";
	public static final String EJB_PAGE_HEADER="EJB Configuration Editor";
	public static final String EJB_MAIN = "ejb.main";
	public static final String EJB_CONFIGURATION_LABEL = "EJB Configuration";
	
	public static final String JNDI_CONNECTION_CONFIGURATION_SR_FILE_EXTENSION = "jndiConfigResource";
	


}
