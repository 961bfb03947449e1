/*
 * Holds the localized message keys for the LDAP palette as public static BundleMessage fields. The
 * fields start null and are assigned by the MessageBundle.initializeMessages call in the static
 * block. Because that block runs during class initialization, any code that reads a field, as
 * UpdateOperation does when logging, triggers it first.
 */
package com.tibco.bw.palette.ldap.runtime.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/** Element of inner constant
 *
 */
public class BWLDAPPaletteMessageBundle extends MessageBundle
{

	/**
	 * Derived from this class's package, so it resolves to
	 * com.tibco.bw.palette.ldap.runtime.resources.Resources.
	 */
	public static final String BUNDLE_NAME = BWLDAPPaletteMessageBundle.class.getPackage().getName() + ".Resources";
	/**
	 * Left non-final because static final fields may only be assigned directly in this class's
	 * initializers, not by the call in the static block.
	 */
	public static BundleMessage MESSAGE_FORMAT;	
	public static BundleMessage WARN_FORMAT;
	/**
	 * UpdateOperation logs through DEBUG_FORMAT and ERROR_CATCH_EXCEPTION, passing each a
	 * one-element argument array.
	 */
	public static BundleMessage DEBUG_FORMAT;
	public static BundleMessage ERROR_CATCH_EXCEPTION;
	public static BundleMessage EX_CATCH_EXCEPTION;
	public static BundleMessage EX_SUCCESS;
	public static BundleMessage EX_OPERATION_ERROR;
	public static BundleMessage EX_PROTOCOL_ERROR;
	public static BundleMessage EX_TIME_LIMIT_EXCEEDED;
	public static BundleMessage EX_SIZE_LIMIT_EXCEEDED;
	public static BundleMessage EX_COMPARE_FALSE;
	public static BundleMessage EX_COMPARE_TRUE;
	public static BundleMessage EX_AUTH_METHOD_NOT_SUPPORTED;
	public static BundleMessage EX_STRONG_AUTH_REQUIRED;
	public static BundleMessage EX_LDAP_PARTIAL_RESULTS;
	public static BundleMessage EX_REFERRAL;
	public static BundleMessage EX_ADMIN_LIMIT_EXCEEDED;
	public static BundleMessage EX_UNAVAILABLE_CRITICAL_EXTENSION;
	public static BundleMessage EX_CONFIDENTIALITY_REQUIRED;
	public static BundleMessage EX_SASL_BIND_IN_PROGRESS;
	public static BundleMessage EX_NO_SUCH_ATTRIBUTE;
	public static BundleMessage EX_UNDEFINED_ATTRIBUTE_TYPE;
	public static BundleMessage EX_INAPPROPRIATE_MATCHING;
	public static BundleMessage EX_CONSTRAINT_VIOLATION;
	public static BundleMessage EX_ATTRIBUTE_OR_VALUE_EXISTS;
	public static BundleMessage EX_INVALID_ATTRIBUTE_SYNTAX;
	public static BundleMessage EX_NO_SUCH_OBJECT;
	public static BundleMessage EX_ALIAS_PROBLEM;
	public static BundleMessage EX_INVALID_DN_SYNTAX;
	public static BundleMessage EX_IS_LEAF;
	public static BundleMessage EX_ALIAS_DEREFERENCING_PROBLEM;
	public static BundleMessage EX_INAPPROPRIATE_AUTHENTICATION;
	public static BundleMessage EX_INVALID_CREDENTIALS;
	public static BundleMessage EX_INSUFFICIENT_ACCESS_RIGHTS;
	public static BundleMessage EX_BUSY;
	public static BundleMessage EX_UNAVAILABLE;
	public static BundleMessage EX_UNWILLING_TO_PERFORM;
	public static BundleMessage EX_LOOP_DETECT;
	public static BundleMessage EX_SORT_CONTROL_MISSING;
	public static BundleMessage EX_INDEX_RANGE_ERROR;
	public static BundleMessage EX_NAMING_VIOLATION;
	public static BundleMessage EX_OBJECT_CLASS_VIOLATION;
	public static BundleMessage EX_NOT_ALLOWED_ON_NONLEAF;
	public static BundleMessage EX_NOT_ALLOWED_ON_RDN;
	public static BundleMessage EX_ENTRY_ALREADY_EXISTS;
	public static BundleMessage EX_OBJECT_CLASS_MODS_PROHIBITED;
	public static BundleMessage EX_AFFECTS_MULTIPLE_DSAS;
	public static BundleMessage EX_OTHER;
	public static BundleMessage EX_SERVER_DOWN;
	public static BundleMessage EX_LDAP_TIMEOUT;
	public static BundleMessage EX_PARAM_ERROR;
	public static BundleMessage EX_CONNECT_ERROR;
	public static BundleMessage EX_LDAP_NOT_SUPPORTED;
	public static BundleMessage EX_CONTROL_NOT_FOUND;
	public static BundleMessage EX_NO_RESULTS_RETURNED;
	public static BundleMessage EX_MORE_RESULTS_TO_RETURN;
	public static BundleMessage EX_CLIENT_LOOP;
	public static BundleMessage EX_REFERRAL_LIMIT_EXCEEDED;	
	public static BundleMessage EX_TLS_NOT_SUPPORTED;
	public static BundleMessage EX_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage EX_CANCELED;
	public static BundleMessage EX_NO_SUCH_OPERATION;
	public static BundleMessage EX_TOO_LATE;
	public static BundleMessage EX_CANNOT_CANCEL;
	public static BundleMessage EX_UNKNOWN;
	public static BundleMessage EX_FILE_NOT_FOUND;
	public static BundleMessage EX_NOT_SPECIFY_FILE;
	public static BundleMessage EX_NOT_SET_UP_ACCESSLOG;
	public static BundleMessage EX_CONNECTION_INVALID;
	public static BundleMessage EX_CREATE_CONNECTION_FAILED; 
	public static BundleMessage EX_E_SYNC_REFRESH_REQUIRED; 
	public static BundleMessage EX_MONITOR_ATTRIBUTE_NOT_CORRECT; 
	public static BundleMessage EX_MONITOR_BASEDN_NOT_CORRECT; 
	
	static
	{
		// Runs once, during class initialization, before any field can be read. If it throws, the
		// class fails to initialize and every later use of it fails too.
		MessageBundle.initializeMessages(BWLDAPPaletteMessageBundle.class);
	}
}
