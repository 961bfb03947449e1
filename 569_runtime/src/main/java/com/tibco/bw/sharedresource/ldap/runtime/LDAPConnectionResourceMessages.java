/*
 * Declares the localized message keys for the LDAP connection resource as static BundleMessage
 * fields, which the static initializer hands to MessageBundle.initializeMessages. The factory
 * formats LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT with the operation name and the resource name.
 */
package com.tibco.bw.sharedresource.ldap.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

@SuppressWarnings("restriction")
public class LDAPConnectionResourceMessages extends MessageBundle {
	  /**
	   * Resolves to com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResourceMessages, the
	   * package name joined to the class's simple name.
	   */
	  public static final String BUNDLE_NAME = LDAPConnectionResourceMessages.class.getPackage().getName() + '.' + "LDAPConnectionResourceMessages";

	  public static BundleMessage LDAP_CONNECTION_SR_DEBUG_FORMAT1;

	  public static BundleMessage LDAP_CONNECTION_SR_INFO_FORMAT1;

	  public static BundleMessage LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT;
	  
	  public static BundleMessage LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT_CONNECTION;

	  public static BundleMessage LDAP_CONNECTION_SR_TRACE_FORMAT1;

	  public static BundleMessage LDAP_CONNECTION_SR_WARN_FORMAT1;
	  
	  public static BundleMessage LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT_RECONNECTION;

	  static
	  {
	    MessageBundle.initializeMessages(LDAPConnectionResourceMessages.class);
	  }
	}
