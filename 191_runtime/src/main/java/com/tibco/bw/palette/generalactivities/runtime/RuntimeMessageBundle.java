/*
 * Holds the localized message fields that the activities pass to their logger, such as
 * DEBUG_FORMAT1 with a one-element argument array. The fields are non-final and are assigned
 * through initializeMessages when the class is initialized.
 */
package com.tibco.bw.palette.generalactivities.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

	public final static String BUNDLE_NAME = "com.tibco.bw.palette.generalactivities.runtime.Resources"; //$NON-NLS-1$

	public static BundleMessage DEBUG_FORMAT1;

	public static BundleMessage EXEC_ERROR;

	public static BundleMessage EX_SLEEP_INTERVAL_NOT_VALID;

	public static BundleMessage FILE_IO_ERROR;

	public static BundleMessage INPUT_DATA_ERROR;

	public static BundleMessage NO_COMMAND_SPECIFIED;

	public static BundleMessage TIMER_EVENT_CREATION_ERROR;

	public static BundleMessage TRACE_FORMAT1;

	public static BundleMessage INFO_FORMAT1;

	public static BundleMessage WARN_FORMAT1;

	static {
		// Runs once, at class initialization, before other classes can read any of the message
		// fields.
		initializeMessages(RuntimeMessageBundle.class);
	}
}
