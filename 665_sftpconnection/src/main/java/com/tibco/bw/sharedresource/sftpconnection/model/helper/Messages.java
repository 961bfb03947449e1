/*
 * Holds localized label strings for the SFTP connection configuration fields, filled by Eclipse
 * NLS from a properties bundle when the class loads. getBundle gives direct ResourceBundle access
 * to the same bundle, so both paths read the same keys.
 */
package com.tibco.bw.sharedresource.sftpconnection.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, shared by the NLS initializer and getBundle.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.sftpconnection.model.helper.messages"; //$NON-NLS-1$

	public static String SSFTPConnectionConfigurationSection_defaultProperty_label;

	public static String SSFTPConnectionConfigurationSection_hostProperty_label;

	public static String SFTPConnectionConfigurationSection_portProperty_label;

	public static String SFTPConnectionConfigurationSection_sslProperty_label;

	public static String SFTPConnectionConfigurationSection_userNameProperty_label;
	
	public static String SFTPConnectionConfigurationSection_passwordProperty_label;

	public static String SFTPConnectionConfigurationSection_modeProperty_label;

	public static String SFTPConnectionConfigurationSection_connectionTimeoutProperty_label;
	
	public static String SFTPConnectionConfigurationSection_firewallProperty_label;
	
	public static String SFTPConnectionConfigurationSection_proxyHostProperty_label;
	
	public static String SFTPConnectionConfigurationSection_proxyPortProperty_label;
	
	public static String SFTPConnectionConfigurationSection_proxyUserNameProperty_label;
	
	public static String SFTPConnectionConfigurationSection_proxyPasswordProperty_label;
	

/** Bind initialization data */
static {
	// Assigns each public static String field the bundle value whose key equals the field's name,
	// so a field and its key must be renamed together.
	NLS.initializeMessages(BUNDLE_NAME, Messages.class);
}

/**
 * Looks the bundle up through ResourceBundle on each call, apart from the NLS fields; a missing
 * bundle throws MissingResourceException.
 */
public static ResourceBundle getBundle() {
	return ResourceBundle.getBundle(BUNDLE_NAME);
}

}
