/*
 * Holds the localized messages used by the file palette's runtime activities as static
 * BundleMessage fields, drawn from the resource bundle named by BUNDLE_NAME. The static
 * initializer passes this class to the inherited initializeMessages, which fills the fields. The
 * activities wrap these fields in LocalizedMessage objects, sometimes with parameter arrays, to
 * build fault, tracing and debug text.
 */
package com.tibco.bw.palette.file.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class BWFilePaletteMessageBundle extends MessageBundle {
	
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.file.runtime.Resources";

	//The following fields are populated by the initialization method call below from the above resource.
	
	public static BundleMessage CODINGERR_FORMAT1 ;
	public static BundleMessage DEBUG_FORMAT1 ;
	public static BundleMessage EX_CANNOT_COPY_DIR_TO_FILE ;
	public static BundleMessage EX_CANNOT_COPY_FILE ;
	public static BundleMessage EX_CANNOT_CREATE_MISSING_DIRS ;
	public static BundleMessage EX_CANNOT_MULTIPLE_FILES_TO_A_FILE ;
	public static BundleMessage EX_CANNOT_OVERWRITE ;
	public static BundleMessage EX_DIRECTORY_MOVE ;
	public static BundleMessage EX_ERROR_WHILE_CREATING ;
	public static BundleMessage EX_ERROR_WHILE_WRITING ;
	public static BundleMessage EX_FILENAME_NOT_VALID ;
	public static BundleMessage EX_FILE_ALREADY_EXISTS ;
	public static BundleMessage EX_FILE_CONTENT_BINARY ;
	public static BundleMessage EX_FILE_CONTENT_STRING ;
	public static BundleMessage EX_FILE_ENCODING ;
	public static BundleMessage EX_FILE_NOT_CREATED ;
	public static BundleMessage EX_FILE_NOT_FOUND ;
	public static BundleMessage EX_FILE_NOT_FOUND_ERROR ;
	public static BundleMessage EX_FILE_NOT_FOUND_INPUT ;
	public static BundleMessage EX_FILE_NOT_REMOVED ;
	public static BundleMessage EX_FILE_NOT_RENAMED ;
	public static BundleMessage EX_ILLEGAL_RENAME ;
	public static BundleMessage FILE_POLLER_EVENT_CREATION_ERROR ;
	public static BundleMessage WAITFOR_EVENT_CREATION_ERROR ;

	public static BundleMessage FILE_POLLER__ILLEGAL_ARGUMENT_EXCEPTION;
	public static BundleMessage WAIT_FOR_FILE__ILLEGAL_ARGUMENT_EXCEPTION;
	
	public static BundleMessage INFO_FORMAT1 ;
	public static BundleMessage TRACE_FORMAT1 ;
	public static BundleMessage WARN_FORMAT1 ;




	/* Initialize the messages when the class is loaded */
	static {
		// Runs once at class initialization, and under Java's rules reading any field above
		// triggers it first, so callers never need to initialize the bundle themselves.
		initializeMessages(BWFilePaletteMessageBundle.class);
	}

}
