/*
 * Turns the File Serializer activity's configuration object into a UIFields instance for the
 * engine. The constructor stores the configuration and creates one UIFields, which readUIFields
 * fills and returns, so repeated calls overwrite and return that same instance. Choice fields
 * arrive as display labels. Each is compared case-insensitively with the label constants below and
 * stored as the matching enum's description, while plain values are copied across as they are. Any
 * exception during copying is logged and rethrown as a FileSerializerException with a fixed
 * message.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui;

import com.tibco.bw.palette.fileplugin.model.fileplugin.FileSerializer;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault.FileSerializerException;

/**
 * This class represents the data set in the UI of
 * File Serializer activity.
 */
public class ActivityUI {
	private FileSerializer activityConfig;
	private UIFields uiFields;
	
	/**
	 * Display labels that the configuration's choice fields are matched against; UIFields.toString
	 * also maps the stored WIP and output mode descriptions back to these labels for logging.
	 */
	public static final String WIP_TIMER_MODE = "Append messages to file, close on timer";
	public static final String WIP_JOB_MODE = "One job per file";
	
	public static final String OVERWRITE_MODE = "Overwrite (always creates new file)";
	public static final String APPEND_MODE = "Append (if same file name exists)";
	
	public static final String APPEND_TYPE_NONE = "None";
	public static final String APPEND_TYPE_TIMESTAMP = "Timestamp";
	public static final String APPEND_TYPE_SEQ_NUM = "Sequence Number";
	
	public static final String APPEND_LOCATION_SUFFIX = "Suffix";
	public static final String APPEND_LOCATION_PREFIX = "Prefix";
	
	public static final String EOL_SYSTEM = "System";
	public static final String EOL_DOS = "DOS";
	public static final String EOL_UNIX = "UNIX";
	public static final String EOL_UNICODE = "Unicode";
	public static final String EOL_USER_DEFINED = "User Defined";
	
	/**
	 * Creates the Activity UI object using the Serializer Config data object
	 */
	public ActivityUI(FileSerializer activityConfig) {
		this.activityConfig = activityConfig;
		uiFields = new UIFields();
	}
	
	/**
	 * Reads the data set in the UI and stores it in the {@link UIFields}
	 * object for further usage in the engine
	 */
	public UIFields readUIFields() throws FileSerializerException {
		try {
			uiFields.setSchemaName(activityConfig.getObjectPicker());
			
			// Because equalsIgnoreCase is called on the constant, a null mode from the
			// configuration is simply a non-match, so null or any unknown label falls to the else
			// branch and gives JOB.
			if (WIP_TIMER_MODE.equalsIgnoreCase(activityConfig.getWipCreationMode())) {
				uiFields.setWipCreationMode(WipCreationMode.TIMER.getDescription());
			} else {
				uiFields.setWipCreationMode(WipCreationMode.JOB.getDescription());
			}
			
			// Anything other than the overwrite label, including null, yields APPEND.
			if (OVERWRITE_MODE.equalsIgnoreCase(activityConfig.getOutputCreationMode())) {
				uiFields.setOutputCreationMode(OutputCreationMode.OVERWRITE.getDescription());
			} else {
				uiFields.setOutputCreationMode(OutputCreationMode.APPEND.getDescription());
			}
			
			uiFields.setFileName(activityConfig.getFileName());
			
			uiFields.setCloseFileAfterElapsedTime(activityConfig.getCloseFileAfterElapsedTime());
			
			uiFields.setWorkingDirectory(activityConfig.getWorkingDirectory());
			uiFields.setOutputDirectory(activityConfig.getOutputDirectory());
			uiFields.setErrorDirectory(activityConfig.getErrorDirectory());
			uiFields.setProgressDirectory(activityConfig.getProgressDirectory());
			
			uiFields.setToggleChildRecordsOrdering(activityConfig.getToggleChildRecordsOrdering());
			
			uiFields.setPostProcessingScriptFile(activityConfig.getPostProcessingScriptFile());
			uiFields.setPostProcessingArguments(activityConfig.getPostProcessingArguments());
			
			// The two labels are checked in turn; for example "sequence number" in lower case
			// still matches the second test, and any other value gives NONE.
			if (APPEND_TYPE_TIMESTAMP.equalsIgnoreCase(activityConfig.getAppendType())) {
				uiFields.setAppendType(AppendType.TIMESTAMP.getDescription());
			} else if (APPEND_TYPE_SEQ_NUM.equalsIgnoreCase(activityConfig.getAppendType())) {
				uiFields.setAppendType(AppendType.SEQUENCE_NUMBER.getDescription());
			} else {
				uiFields.setAppendType(AppendType.NONE.getDescription());
			}
			
			// Only the suffix label selects SUFFIX; every other value, null included, becomes
			// PREFIX.
			if (APPEND_LOCATION_SUFFIX.equalsIgnoreCase(activityConfig.getAppendLocation())) {
				uiFields.setAppendLocation(AppendLocation.SUFFIX.getDescription());
			} else {
				uiFields.setAppendLocation(AppendLocation.PREFIX.getDescription());
			}
			
			uiFields.setAppendSequenceNumWidth(activityConfig.getAppendSequenceNumWidth());
			
			uiFields.setFileContentEncoding(activityConfig.getFileContentEncoding());
			uiFields.setFileContentEncodingOther(activityConfig.getFileContentEncodingOther());
			
			// Unlike the other choices, this chain has no final else, so an unrecognised or null
			// label leaves endOfLine as it was, which is null on a first call.
			if (EOL_SYSTEM.equalsIgnoreCase(activityConfig.getEndOfLine())) {
				uiFields.setEndOfLine(EndOfLine.SYSTEM.getDescription());
			} else if (EOL_DOS.equalsIgnoreCase(activityConfig.getEndOfLine())) {
				uiFields.setEndOfLine(EndOfLine.DOS.getDescription());
			} else if (EOL_UNIX.equalsIgnoreCase(activityConfig.getEndOfLine())) {
				uiFields.setEndOfLine(EndOfLine.UNIX.getDescription());
			} else if (EOL_UNICODE.equalsIgnoreCase(activityConfig.getEndOfLine())) {
				uiFields.setEndOfLine(EndOfLine.UNICODE.getDescription());
			} else if (EOL_USER_DEFINED.equalsIgnoreCase(activityConfig.getEndOfLine())) {
				uiFields.setEndOfLine(EndOfLine.USER_DEFINED.getDescription());
			}
			
			// Copied whatever end-of-line choice was made above.
			uiFields.setUserDefinedEol(activityConfig.getUserDefinedEol());
		} catch (Exception e) {
			// The log entry and the thrown exception are built from the same message bundle entry
			// with the same fixed text.
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG, new Object[]{"Error occurred while reading activity UI data"});
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.format(new Object[]{"Error occurred while reading activity UI data"}));
		}
		FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_SERIALIZER_EVENTS, new Object[]{"Reading of activity UI data successful"});
		// UIFields.toString dereferences wipCreationMode and outputCreationMode; every branch
		// above sets both, so on this path neither is null.
		FilePluginLoggingHelper.activityLogger.debug(FilePluginMessageBundle.FILE_SERIALIZER_DATA, new Object[]{"File Serializer : Input fields from General and Advanced tab : " + uiFields.toString()});
		return uiFields;
	}
}
