/*
 * Declares the messages used by the cloud identity runtime as static BundleMessage fields, which
 * callers use through getErrorCode() and format(...). The static initializer passes this class to
 * MessageBundle.initializeMessages. No field is assigned anywhere else in the class, so each field
 * is null until that call has set it.
 */
package com.tibco.bw.palette.ldap.cloud.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * This Class useful for loaded the error messages from properties file.
 *
 *
 *
 */
public class CloudIdentityPluginMessageBundle extends MessageBundle {
	/**
	 * Dotted bundle name under this runtime package; no other line in this class reads it.
	 */
	public static String BUNDLE_NAME = "com.tibco.bw.palette.ldap.cloud.runtime.resources";

	/**
	 * LDAP_CLOUD_CRUD_INPUT and LDAP_CLOUD_CRUD_OUTPUT are the entries the CRUD activity uses to
	 * debug-log its input and output XML, each formatted with the activity name and the
	 * pretty-printed document.
	 */
	public static BundleMessage LDAP_CLOUD_CRUD_INPUT;
	public static BundleMessage LDAP_CLOUD_CRUD_OUTPUT;
	public static BundleMessage LDAP_CLOUD_CRUD_RESOURCE_NOT_FOUND;
	public static BundleMessage LDAP_CLOUD_CRUD_BAD_REQUEST;
	public static BundleMessage LDAP_CLOUD_CRUD_OPERATION_FORBIDDEN;
	public static BundleMessage LDAP_CLOUD_CRUD_INTERNAL_ERROR;
	public static BundleMessage LDAP_CLOUD_CRUD_INVALID_REQUEST;
	public static BundleMessage LDAP_CLOUD_CRUD_METHOD_NOT_ALLOWED;
	public static BundleMessage LDAP_CLOUD_CRUD_OPERATION_NOT_IMPLEMENTED;
	public static BundleMessage LDAP_CLOUD_CRUD_RESOURCE_NOT_MODIFIED;
	public static BundleMessage LDAP_CLOUD_CRUD_PRE_CONDITION_FAILED;
	public static BundleMessage LDAP_CLOUD_CRUD_RESOURCE_GONE;
	public static BundleMessage LDAP_CLOUD_CRUD_RESOURCE_VERSION_CONFLICT;
	public static BundleMessage LDAP_CLOUD_JSON_PARSING_ERROR;
	public static BundleMessage LDAP_CLOUD_SERVER_ERROR;
	public static BundleMessage LDAP_CLOUD_CRUD_RESOURCE_INVALID_INPUT;
	public static BundleMessage LDAP_CLOUD_UNKNOWN_ERROR;
	public static BundleMessage LDAP_CLOUD_RESOURCE_OPERATION;
	public static BundleMessage LDAP_CLOUD_EXECUTE_START_OPERATION;
	public static BundleMessage LDAP_CLOUD_EXECUTE_STOP_OPERATION;
	public static BundleMessage LDAP_CLOUD_PASSWORD_UNOBFUSCATION_APPLIED;
	public static BundleMessage LDAP_CLOUD_PASSWORD_UNOBFUSCATION_FAILED;
	public static BundleMessage LDAP_CLOUD_REQUEST_DATA;
	public static BundleMessage LDAP_CLOUD_RESPONSE_CODE;
	public static BundleMessage LDAP_CLOUD_TOTAL_EXECUTION_TIME_FOR_REST_CALL;
	public static BundleMessage LDAP_CLOUD_EVENTS;
	public static BundleMessage LDAP_CLOUD_CRUD_IO_EXCEPTION;
	public static BundleMessage LDAP_CLOUD_CRUD_CLIENT_PROTOCOL_EXCEPTION;
	public static BundleMessage LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION;
	public static BundleMessage LDAP_CLOUD_ILLEGAL_INPUT_DATA_FOUND;
	public static BundleMessage LDAP_CLOUD_SHARED_RESOURCE_NOT_SET;
	public static BundleMessage LDAP_CLOUD_XSD_NO_ACCESS;

	static {
		// Runs once, when the class is first loaded, so the fields above are set before any caller
		// can read one. It receives the class itself, whose public static fields are the only
		// state here.
		MessageBundle.initializeMessages(CloudIdentityPluginMessageBundle.class);
	}
}
