package com.tibco.bw.palette.spark.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

import java.lang.reflect.Field;

/**
 * The Spark palette's runtime messages, one for each of the Livy client's log codes (MessageCode, whose
 * names they take): a code is the error code of its message, and its first digit gives the level.
 */
public class RuntimeMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.spark.runtime.Resources"; //$NON-NLS-1$

	public static BundleMessage DEBUG;
	public static BundleMessage EXE_START;
	public static BundleMessage EXE_END;
	public static BundleMessage CUSTOMER_THREAD_START;
	public static BundleMessage INPUT_DATA;
	public static BundleMessage OUTPUT_DATA;
	public static BundleMessage CONFIGURATION_DATA;
	public static BundleMessage CACHED_EXE_TASKS;
	public static BundleMessage SESSION_STATE;
	public static BundleMessage STATEMENT_STATE;
	public static BundleMessage BATCH_STATE;
	public static BundleMessage DEBUG_MESSAGE_METHOD_EXEC;
	public static BundleMessage SESSION_LOG;
	public static BundleMessage LIFY_JSON_RESULTSET;
	public static BundleMessage ERROR;
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
	public static BundleMessage ERROR_OCCURED_INIT;
	public static BundleMessage INFO;
	public static BundleMessage DONE;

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

	/** The level of a code: 5xxxxx errors, 3xxxxx information, the others debug. */
	public static String getRole(String code) {
		return code.startsWith("5") ? "errorRole" : code.startsWith("3") ? "infoRole" : "debugRole";
	}
}
