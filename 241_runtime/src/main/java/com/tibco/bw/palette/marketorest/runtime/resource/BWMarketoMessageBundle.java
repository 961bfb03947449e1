package com.tibco.bw.palette.marketorest.runtime.resource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The Marketo palette's runtime messages, from the Resources bundle beside this class. The REST
 * client's trace messages are named by their error code, and the bundle gives each code its role
 * (debugRole, infoRole, warnRole or errorRole) under the code itself.
 */
public class BWMarketoMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = BWMarketoMessageBundle.class.getPackage().getName() + ".Resources";

	public static BundleMessage STATUS_OF_ACTIVITY;
	public static BundleMessage MARKETO_DEBUG_INPUT;
	public static BundleMessage MARKETO_DEBUG_OUTPUT;
	public static BundleMessage SHARED_RESOURCE_CONFIGURATION;
	public static BundleMessage REQUEST_CONFIGURATION;
	public static BundleMessage REQUEST_ENDPOINT_NAME;
	public static BundleMessage RESPONSE_ENDPOINT_SUCCESS;
	public static BundleMessage MARKETO_API_ERROR;
	public static BundleMessage MARKETO_CONNECTION_ERROR;
	public static BundleMessage MARKETO_FILEIO_ERROR;
	public static BundleMessage MARKETO_INTERNAL_ERROR;
	public static BundleMessage MARKETO_REQUEST_INPUT_ERROR;
	public static BundleMessage MARKETO_REQUEST_SIGNATURE_ERROR;
	public static BundleMessage MARKETO_SHARED_RESOURCE_MISSING_ERROR;
	public static BundleMessage MARKETO_SOCKET_TIMEOUT_ERROR;
	public static BundleMessage MARKETO_UNKNOWN_HOST_ERROR;
	public static BundleMessage TRACE_SEPARATOR;
	public static BundleMessage TRACE_REQUEST_PARAMETER;
	public static BundleMessage TRACE_RETRY;

	static {
		initializeMessages(BWMarketoMessageBundle.class);
	}

	/** The message of the given error code; null when no message has it. */
	public static BundleMessage getBundleMessage(String errorCode) {
		for (Field field : BWMarketoMessageBundle.class.getFields()) {
			try {
				if (field.get(null) instanceof BundleMessage
						&& String.valueOf(((BundleMessage) field.get(null)).getErrorCode()).equals(errorCode)) {
					return (BundleMessage) field.get(null);
				}
			} catch (IllegalAccessException e) {
				// public fields only
			}
		}
		return null;
	}

	/** The role that the bundle gives the error code. */
	public static String getRole(String errorCode) {
		return ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault(), BWMarketoMessageBundle.class.getClassLoader())
				.getString(errorCode);
	}
}
