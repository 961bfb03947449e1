package com.tibco.bw.sharedresource.trinity.authn.ldap.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The BundleMessage fields have no initializer, so each is null until the static block runs. That
 * block runs when the class is first initialized, before any field is read from outside.
 */
public class LDAPAuthenticationResourceMessages extends MessageBundle {

	// The name of the bundle properties file
	// relative to this class.
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.authn.ldap.runtime.LDAPAuthenticationResourceMessages";

	/**
	 * Bundle message for LDAP_AUTH_SR_LIFECYCLE_ERROR_FORMAT
	 */
	public static BundleMessage LDAP_AUTH_SR_LIFECYCLE_ERROR_FORMAT;

	/**
	 * Bundle message for LDAP_AUTH_SR_DEBUG_FORMAT1
	 */
	public static BundleMessage LDAP_AUTH_SR_DEBUG_FORMAT1;

	/**
	 * Bundle message for LDAP_AUTH_SR_INFO_FORMAT1
	 */
	public static BundleMessage LDAP_AUTH_SR_INFO_FORMAT1;

	/**
	 * Bundle message for LDAP_AUTH_SR_WARN_FORMAT1
	 */
	public static BundleMessage LDAP_AUTH_SR_WARN_FORMAT1;

	/**
	 * Bundle message for LDAP_AUTH_SR_TRACE_FORMAT1
	 */
	public static BundleMessage LDAP_AUTH_SR_TRACE_FORMAT1;

	static {
		// Initialize the messages.
		MessageBundle.initializeMessages(LDAPAuthenticationResourceMessages.class);
	}
}
