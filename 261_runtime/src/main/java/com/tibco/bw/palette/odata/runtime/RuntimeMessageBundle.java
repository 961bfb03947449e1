package com.tibco.bw.palette.odata.runtime;

import java.lang.reflect.Field;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The OData palette's runtime messages: the faults of its activities, and one message for each code that the
 * activities and the OData client log (LogUtil): a code is the error code of its message, and its first digit gives
 * the level.
 */
public class RuntimeMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.odata.runtime.Resources"; //$NON-NLS-1$

	public static BundleMessage EXE_START;

	public static BundleMessage EXE_END;

	public static BundleMessage CUSTOMER_THREAD_START;

	public static BundleMessage INPUT_DATA;

	public static BundleMessage OUTPUT_DATA;

	public static BundleMessage CONFIGURATION_DATA;

	public static BundleMessage CACHED_EXE_TASKS;

	public static BundleMessage HEADERS;

	public static BundleMessage INFO;

	public static BundleMessage DONE;

	public static BundleMessage MODIFICATION_ERROR;

	public static BundleMessage IO_ERROR_TRACE;

	public static BundleMessage IO_EXCEPTION_OCCURED;

	public static BundleMessage URI_PARSER_EXCEPTION;

	public static BundleMessage ODATA_EXCEPTION;

	public static BundleMessage ODATA_CLIENT_ERROR;

	public static BundleMessage ERROR_OCCURED;

	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;

	static {
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

	/** The message whose error code is the given code; null when there is none. */
	public static BundleMessage getBundleMessage(String code) {
		for (Field field : RuntimeMessageBundle.class.getDeclaredFields()) {
			try {
				if (field.getType() == BundleMessage.class
						&& String.valueOf(((BundleMessage) field.get(null)).getErrorCode()).equals(code)) {
					return (BundleMessage) field.get(null);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return null;
	}

	/** The level of a code: 5xxxxxx errors, 3xxxxx information, the others debug. */
	public static String getRole(String code) {
		return code.startsWith("5") ? "errorRole" : code.startsWith("3") ? "infoRole" : "debugRole";
	}
}
