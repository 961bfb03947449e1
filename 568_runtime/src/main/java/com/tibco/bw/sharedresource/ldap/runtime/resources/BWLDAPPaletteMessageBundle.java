/*
 * Holds the LDAP palette's localized runtime messages as public static BundleMessage fields,
 * grouped into debug, exception and info sets. No field is given a value in its declaration. The
 * static initializer passes this class to MessageBundle.initializeMessages, which is the only code
 * shown that can supply them. Because reading any static field from outside triggers class
 * initialization, that call has run before another class sees a field.
 */
package com.tibco.bw.sharedresource.ldap.runtime.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Runtime messages of the LDAP palette, read from the Resources bundle
 * of this package.
 */
public class BWLDAPPaletteMessageBundle extends MessageBundle {

	/**
	 * Derived from the package, this gives
	 * "com.tibco.bw.sharedresource.ldap.runtime.resources.Resources". Static fields initialize in
	 * textual order, so it is set before the static block below runs.
	 */
	public static final String BUNDLE_NAME = BWLDAPPaletteMessageBundle.class
			.getPackage().getName() + ".Resources";
	
	/**
	 * These fields are not final, so they can receive values after declaration; each stays null
	 * until initializeMessages has handled this class.
	 */
	public static BundleMessage MESSAGE_FORMAT;
	public static BundleMessage WARN_FORMAT;
	public static BundleMessage DEBUG_FORMAT;
	
	/********************/
	/*****  DEBUG  ******/
	/********************/
	public static BundleMessage TRACE_BEFORE_CONNECTION_RELEASE;
	/**
	 * Debug-level messages, covering the connection pool, reconnection and JNDI steps.
	 */
	public static BundleMessage DEBUG_ACTIVE_CONNECTION;
	public static BundleMessage DEBUG_ACTIVE_CONNECTION_DEFAULT_VAL;
	public static BundleMessage DEBUG_CONNECTION_POOL_START;
	public static BundleMessage DEBUG_CONNECTION_POOL_EXIT;
	public static BundleMessage DEBUG_CONNCTION_RESOURCE_COUNT;
	public static BundleMessage DEBUG_CONNECTION_RELEASING;
	public static BundleMessage DEBUG_CONNECTION_RELEASED;
	public static BundleMessage DEBUG_LDAP_CONNECTION_EXIT;
	public static BundleMessage DEBUG_LDAP_CONNECTION_SETTING_COUNT;
	public static BundleMessage DEBUG_LDAP_CONNECTION_EXCEPTION;
	public static BundleMessage DEBUG_LDAP_CONNECTION_AFTER_RECONNECT_POOL;
	public static BundleMessage DEBUG_LDAP_CONNECTION_RECONNECT_COUNT;
	public static BundleMessage DEBUG_LDAP_CONNECTION_ACTIVE_CONN_NUMBER;
	public static BundleMessage DEBUG_LDAP_CONNECTION_BIND_UNBIND;
	public static BundleMessage DEBUG_LDAP_CONNECTION_POOL_PROPERTY;
	public static BundleMessage DEBUG_LDAP_CONNECTION_FACTORY_CREATED;
	public static BundleMessage DEBUG_LDAP_CONNECTION_RESOURCE_TIMEOUT;
	public static BundleMessage DEBUG_LDAP_CONNECTION_RESOURCE_START;
	public static BundleMessage DEBUG_LDAP_CONNECTION_RESOURCE_EXIT;
	public static BundleMessage DEBUG_LDAP_CONNECTION_NOT_NULL; 
	public static BundleMessage DEBUG_RECONNECTION_POOL_START;
	public static BundleMessage DEBUG_JNDL_CONNECTION_POOL_START;
	public static BundleMessage DEBUG_JNDL_CONNECTION_POOL_EXIT;
	public static BundleMessage DEBUG_RECONNECT_FOR_JNDI_START;
	public static BundleMessage DEBUG_RECONNECT_FOR_JNDI_EXIT;
	public static BundleMessage DEBUG_NUMBER_OF_CONN;
	public static BundleMessage DEBUG_POOL_CONNECTION;
	public static BundleMessage DEBUG_RECONNECTION_POOL_EXIT;
	public static BundleMessage DEBUG_RECONNECTION_TIME_WITH_INTERVAL;
	public static BundleMessage DEBUG_RECONNECTION_FIRSTTIME_BREAKING;
	public static BundleMessage DEBUG_RECONNECTION_INTERVAL_BREAKING;
	
	
	/********************/
	/***** EXCEPTION  ***/
	/********************/
	public static BundleMessage EX_COMMON_EXCEPTION;
	/**
	 * Exception messages for connection, certificate, file, I/O, interruption, number format,
	 * lifecycle and reconnect failures.
	 */
	public static BundleMessage EX_COUNT_EXCEPTION;
	public static BundleMessage EX_CONNECTION_FAILED;
	public static BundleMessage EX_CERTIFICATE_EXCEPTION;
	public static BundleMessage EX_FILE_NOT_FOUND_EXCEPTION;
	public static BundleMessage EX_IO_EXCEPTION;
	public static BundleMessage EX_INTERRUPTED_EXCEPTION;
	public static BundleMessage EX_NUMBER_FORMAT_EXCEPTION;
	public static BundleMessage EX_OBJECT_INVALIDATE_FAILED;
	public static BundleMessage EX_RESOURCE_LIFECYCLE_FAULT;
	public static BundleMessage EX_RECONNECT_FAILED_ATTEMPT;
	public static BundleMessage EX_RECONNECT_FAILED_ATTEMPT_RETRIES;
	public static BundleMessage EX_RELEASE_CONNECTION_FAILED;
	
	/********************/
	/******  INFO  ******/
	/********************/
	public static BundleMessage INFO_AUTHENTICATE_MODE;
	/**
	 * Info-level messages about authentication mode, TLS, load balancing and reconnect attempts.
	 */
	public static BundleMessage INFO_CONNECTION_POOL_TLS;
	public static BundleMessage INFO_CONNCTION_RESOURCE_BSUCC;
	public static BundleMessage INFO_LOAD_BALANCE_MODE_ENABLED;
	public static BundleMessage INFO_RECONNECT_ATTEMPT;
	public static BundleMessage INFO_RECONNECT_ATTEMPT_SUCCESS;
	
	static {
		// This must stay after every field declaration, since static initializers run top to
		// bottom.
		MessageBundle.initializeMessages(BWLDAPPaletteMessageBundle.class);
	}
}
