/*
 * Holds the localized messages that the Google Cloud Storage palette runtime logs and puts into
 * faults, one public static BundleMessage per message. Each field starts out null and is filled in
 * by the static block below, which runs once, when the class is first initialized. Callers read a
 * field, then pass it to the activity logger with parameters, or call getErrorCode and format on
 * it to build a fault.
 */
package com.tibco.bw.palette.googlecs.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class GooglecsMessageBundle extends MessageBundle {
	/**
	 * Base name of the resource bundle that holds the message texts.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.googlecs.runtime.Resources";
	/**
	 * Other code reads each of these fields after class initialization, so the static block has
	 * run by then and a field holds what it assigned.
	 */
	public static BundleMessage GOOGLECS_locale;
	public static BundleMessage GCS_EVENTS_MSG;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage DEBUG_BUCKET_CREATED;
	public static BundleMessage DEBUG_BUCKET_UPDATED;
	public static BundleMessage DEBUG_BUCKET_READ;
	public static BundleMessage DEBUG_BUCKET_DELETED;
	public static BundleMessage DEBUG_OBJECT_DELETED;
	public static BundleMessage DEBUG_TPCL_VERSION;
	public static BundleMessage INFO_TOTAL_BUCKETS_CREATED;
	public static BundleMessage INFO_TOTAL_BUCKETS_UPDATED;
	public static BundleMessage INFO_TOTAL_BUCKETS_READ;
	public static BundleMessage INFO_TOTAL_BUCKETS_DELETED;
	public static BundleMessage INFO_TOTAL_OBJECTS_UPLOAD;
	public static BundleMessage INFO_TOTAL_OBJECTS_UPDATED;
	public static BundleMessage INFO_TOTAL_OBJECTS_DELETED;
	public static BundleMessage INFO_TOTAL_OBJECTS_READ;
	public static BundleMessage OUTPUT_CREATE_FAILED;
	public static BundleMessage ACTIVITY_INIT_FAILED;
	public static BundleMessage GCS_UNEXPECTED_ERROR;
	public static BundleMessage OPERATION_ERROR;
	public static BundleMessage OPERATION_INTERVAL_INTERRUPTION_ERROR;
	public static BundleMessage INVALID_INPUT_DATA;
	public static BundleMessage INVALID_INPUT_DATA_BUCKET_EMPTY;
	public static BundleMessage FAILED_TO_DELETE_BUCKET;
	public static BundleMessage FAILED_TO_DELETE_OBJECT;
	public static BundleMessage FAILED_TO_READ_OBJECT;
	public static BundleMessage FAILED_TO_READ_OBJECTS;
	public static BundleMessage FOLDERPATH_EMPTY_OBJECTS;
	public static BundleMessage FOLDERPATH_IS_FILE;
	public static BundleMessage FAILED_TO_UPLOAD_OBJECTS;
	public static BundleMessage UNSUPPORTED_ENCODING_ERROR;
	public static BundleMessage INVALID_INPUT_DATA_OBJECT;
	public static BundleMessage FOLDER_PATH_NOT_EXISTS;

	static {
		// This class is passed in so that initializeMessages can reach the BundleMessage fields
		// declared above.
		MessageBundle.initializeMessages(GooglecsMessageBundle.class);
	}
}
