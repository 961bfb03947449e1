package com.tibco.bw.palette.fileplugin.model.fileplugin.impl;

import com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>File Event Source</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getInputFileName <em>Input File Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getInputDirectory <em>Input Directory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getRecognitionMethod <em>Recognition Method</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#isDeltaPublishingMode <em>Delta Publishing Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getSharedSchemaResource <em>Shared Schema Resource</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getPollingInterval <em>Polling Interval</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getFilePrefix <em>File Prefix</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getFileExtension <em>File Extension</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getTriggerFileExtension <em>Trigger File Extension</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getWorkingDirectory <em>Working Directory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getCompletionDirectory <em>Completion Directory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getProgressDirectory <em>Progress Directory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getPostProcessing <em>Post Processing</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#isAddTimeStamp <em>Add Time Stamp</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getPreProcessingScriptFile <em>Pre Processing Script File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getPreProcessingArguments <em>Pre Processing Arguments</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getPostProcessingScriptFile <em>Post Processing Script File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getPostProcessingArguments <em>Post Processing Arguments</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getFileSystemEncoding <em>File System Encoding</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getFileSystemEncodingOther <em>File System Encoding Other</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getFileContentEncoding <em>File Content Encoding</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getFileContentEncodingOther <em>File Content Encoding Other</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getEndOfLine <em>End Of Line</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getUserDefinedEOL <em>User Defined EOL</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getSchemaPicker <em>Schema Picker</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getJobOutputGeneration <em>Job Output Generation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getNumberOfRecords <em>Number Of Records</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getObjectPicker <em>Object Picker</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getDeltaFlushInterval <em>Delta Flush Interval</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getUniqueId <em>Unique Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#isBw6Created <em>Bw6 Created</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileEventSourceImpl#getAcknowledgeMode <em>Acknowledge Mode</em>}</li>
 * </ul>
 * </p>
 */
public class FileEventSourceImpl extends MinimalEObjectImpl.Container implements FileEventSource {
	/**
	 * The default value of the '{@link #getInputFileName() <em>Input File Name</em>}' attribute.
	 * @see #getInputFileName()
	 */
	protected static final String INPUT_FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputFileName() <em>Input File Name</em>}' attribute.
	 * @see #getInputFileName()
	 */
	protected String inputFileName = INPUT_FILE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputDirectory() <em>Input Directory</em>}' attribute.
	 * @see #getInputDirectory()
	 */
	protected static final String INPUT_DIRECTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputDirectory() <em>Input Directory</em>}' attribute.
	 * @see #getInputDirectory()
	 */
	protected String inputDirectory = INPUT_DIRECTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getRecognitionMethod() <em>Recognition Method</em>}' attribute.
	 * @see #getRecognitionMethod()
	 */
	protected static final String RECOGNITION_METHOD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRecognitionMethod() <em>Recognition Method</em>}' attribute.
	 * @see #getRecognitionMethod()
	 */
	protected String recognitionMethod = RECOGNITION_METHOD_EDEFAULT;

	/**
	 * The default value of the '{@link #isDeltaPublishingMode() <em>Delta Publishing Mode</em>}' attribute.
	 * @see #isDeltaPublishingMode()
	 */
	protected static final boolean DELTA_PUBLISHING_MODE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDeltaPublishingMode() <em>Delta Publishing Mode</em>}' attribute.
	 * @see #isDeltaPublishingMode()
	 */
	protected boolean deltaPublishingMode = DELTA_PUBLISHING_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSharedSchemaResource() <em>Shared Schema Resource</em>}' attribute.
	 * @see #getSharedSchemaResource()
	 */
	protected static final String SHARED_SCHEMA_RESOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSharedSchemaResource() <em>Shared Schema Resource</em>}' attribute.
	 * @see #getSharedSchemaResource()
	 */
	protected String sharedSchemaResource = SHARED_SCHEMA_RESOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPollingInterval() <em>Polling Interval</em>}' attribute.
	 * @see #getPollingInterval()
	 */
	protected static final int POLLING_INTERVAL_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPollingInterval() <em>Polling Interval</em>}' attribute.
	 * @see #getPollingInterval()
	 */
	protected int pollingInterval = POLLING_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getFilePrefix() <em>File Prefix</em>}' attribute.
	 * @see #getFilePrefix()
	 */
	protected static final String FILE_PREFIX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFilePrefix() <em>File Prefix</em>}' attribute.
	 * @see #getFilePrefix()
	 */
	protected String filePrefix = FILE_PREFIX_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileExtension() <em>File Extension</em>}' attribute.
	 * @see #getFileExtension()
	 */
	protected static final String FILE_EXTENSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileExtension() <em>File Extension</em>}' attribute.
	 * @see #getFileExtension()
	 */
	protected String fileExtension = FILE_EXTENSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getTriggerFileExtension() <em>Trigger File Extension</em>}' attribute.
	 * @see #getTriggerFileExtension()
	 */
	protected static final String TRIGGER_FILE_EXTENSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTriggerFileExtension() <em>Trigger File Extension</em>}' attribute.
	 * @see #getTriggerFileExtension()
	 */
	protected String triggerFileExtension = TRIGGER_FILE_EXTENSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getWorkingDirectory() <em>Working Directory</em>}' attribute.
	 * @see #getWorkingDirectory()
	 */
	protected static final String WORKING_DIRECTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWorkingDirectory() <em>Working Directory</em>}' attribute.
	 * @see #getWorkingDirectory()
	 */
	protected String workingDirectory = WORKING_DIRECTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getCompletionDirectory() <em>Completion Directory</em>}' attribute.
	 * @see #getCompletionDirectory()
	 */
	protected static final String COMPLETION_DIRECTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCompletionDirectory() <em>Completion Directory</em>}' attribute.
	 * @see #getCompletionDirectory()
	 */
	protected String completionDirectory = COMPLETION_DIRECTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getProgressDirectory() <em>Progress Directory</em>}' attribute.
	 * @see #getProgressDirectory()
	 */
	protected static final String PROGRESS_DIRECTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProgressDirectory() <em>Progress Directory</em>}' attribute.
	 * @see #getProgressDirectory()
	 */
	protected String progressDirectory = PROGRESS_DIRECTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getPostProcessing() <em>Post Processing</em>}' attribute.
	 * @see #getPostProcessing()
	 */
	protected static final String POST_PROCESSING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPostProcessing() <em>Post Processing</em>}' attribute.
	 * @see #getPostProcessing()
	 */
	protected String postProcessing = POST_PROCESSING_EDEFAULT;

	/**
	 * The default value of the '{@link #isAddTimeStamp() <em>Add Time Stamp</em>}' attribute.
	 * @see #isAddTimeStamp()
	 */
	protected static final boolean ADD_TIME_STAMP_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAddTimeStamp() <em>Add Time Stamp</em>}' attribute.
	 * @see #isAddTimeStamp()
	 */
	protected boolean addTimeStamp = ADD_TIME_STAMP_EDEFAULT;

	/**
	 * The default value of the '{@link #getPreProcessingScriptFile() <em>Pre Processing Script File</em>}' attribute.
	 * @see #getPreProcessingScriptFile()
	 */
	protected static final String PRE_PROCESSING_SCRIPT_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPreProcessingScriptFile() <em>Pre Processing Script File</em>}' attribute.
	 * @see #getPreProcessingScriptFile()
	 */
	protected String preProcessingScriptFile = PRE_PROCESSING_SCRIPT_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPreProcessingArguments() <em>Pre Processing Arguments</em>}' attribute.
	 * @see #getPreProcessingArguments()
	 */
	protected static final String PRE_PROCESSING_ARGUMENTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPreProcessingArguments() <em>Pre Processing Arguments</em>}' attribute.
	 * @see #getPreProcessingArguments()
	 */
	protected String preProcessingArguments = PRE_PROCESSING_ARGUMENTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getPostProcessingScriptFile() <em>Post Processing Script File</em>}' attribute.
	 * @see #getPostProcessingScriptFile()
	 */
	protected static final String POST_PROCESSING_SCRIPT_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPostProcessingScriptFile() <em>Post Processing Script File</em>}' attribute.
	 * @see #getPostProcessingScriptFile()
	 */
	protected String postProcessingScriptFile = POST_PROCESSING_SCRIPT_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPostProcessingArguments() <em>Post Processing Arguments</em>}' attribute.
	 * @see #getPostProcessingArguments()
	 */
	protected static final String POST_PROCESSING_ARGUMENTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPostProcessingArguments() <em>Post Processing Arguments</em>}' attribute.
	 * @see #getPostProcessingArguments()
	 */
	protected String postProcessingArguments = POST_PROCESSING_ARGUMENTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileSystemEncoding() <em>File System Encoding</em>}' attribute.
	 * @see #getFileSystemEncoding()
	 */
	protected static final String FILE_SYSTEM_ENCODING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileSystemEncoding() <em>File System Encoding</em>}' attribute.
	 * @see #getFileSystemEncoding()
	 */
	protected String fileSystemEncoding = FILE_SYSTEM_ENCODING_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileSystemEncodingOther() <em>File System Encoding Other</em>}' attribute.
	 * @see #getFileSystemEncodingOther()
	 */
	protected static final String FILE_SYSTEM_ENCODING_OTHER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileSystemEncodingOther() <em>File System Encoding Other</em>}' attribute.
	 * @see #getFileSystemEncodingOther()
	 */
	protected String fileSystemEncodingOther = FILE_SYSTEM_ENCODING_OTHER_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileContentEncoding() <em>File Content Encoding</em>}' attribute.
	 * @see #getFileContentEncoding()
	 */
	protected static final String FILE_CONTENT_ENCODING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileContentEncoding() <em>File Content Encoding</em>}' attribute.
	 * @see #getFileContentEncoding()
	 */
	protected String fileContentEncoding = FILE_CONTENT_ENCODING_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileContentEncodingOther() <em>File Content Encoding Other</em>}' attribute.
	 * @see #getFileContentEncodingOther()
	 */
	protected static final String FILE_CONTENT_ENCODING_OTHER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileContentEncodingOther() <em>File Content Encoding Other</em>}' attribute.
	 * @see #getFileContentEncodingOther()
	 */
	protected String fileContentEncodingOther = FILE_CONTENT_ENCODING_OTHER_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndOfLine() <em>End Of Line</em>}' attribute.
	 * @see #getEndOfLine()
	 */
	protected static final String END_OF_LINE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndOfLine() <em>End Of Line</em>}' attribute.
	 * @see #getEndOfLine()
	 */
	protected String endOfLine = END_OF_LINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserDefinedEOL() <em>User Defined EOL</em>}' attribute.
	 * @see #getUserDefinedEOL()
	 */
	protected static final String USER_DEFINED_EOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserDefinedEOL() <em>User Defined EOL</em>}' attribute.
	 * @see #getUserDefinedEOL()
	 */
	protected String userDefinedEOL = USER_DEFINED_EOL_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchemaPicker() <em>Schema Picker</em>}' attribute.
	 * @see #getSchemaPicker()
	 */
	protected static final String SCHEMA_PICKER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchemaPicker() <em>Schema Picker</em>}' attribute.
	 * @see #getSchemaPicker()
	 */
	protected String schemaPicker = SCHEMA_PICKER_EDEFAULT;

	/**
	 * The default value of the '{@link #getJobOutputGeneration() <em>Job Output Generation</em>}' attribute.
	 * @see #getJobOutputGeneration()
	 */
	protected static final String JOB_OUTPUT_GENERATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJobOutputGeneration() <em>Job Output Generation</em>}' attribute.
	 * @see #getJobOutputGeneration()
	 */
	protected String jobOutputGeneration = JOB_OUTPUT_GENERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getNumberOfRecords() <em>Number Of Records</em>}' attribute.
	 * @see #getNumberOfRecords()
	 */
	protected static final int NUMBER_OF_RECORDS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNumberOfRecords() <em>Number Of Records</em>}' attribute.
	 * @see #getNumberOfRecords()
	 */
	protected int numberOfRecords = NUMBER_OF_RECORDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getObjectPicker() <em>Object Picker</em>}' attribute.
	 * @see #getObjectPicker()
	 */
	protected static final String OBJECT_PICKER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjectPicker() <em>Object Picker</em>}' attribute.
	 * @see #getObjectPicker()
	 */
	protected String objectPicker = OBJECT_PICKER_EDEFAULT;

	/**
	 * The default value of the '{@link #getDeltaFlushInterval() <em>Delta Flush Interval</em>}' attribute.
	 * @see #getDeltaFlushInterval()
	 */
	protected static final int DELTA_FLUSH_INTERVAL_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getDeltaFlushInterval() <em>Delta Flush Interval</em>}' attribute.
	 * @see #getDeltaFlushInterval()
	 */
	protected int deltaFlushInterval = DELTA_FLUSH_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getUniqueId() <em>Unique Id</em>}' attribute.
	 * @see #getUniqueId()
	 */
	protected static final String UNIQUE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUniqueId() <em>Unique Id</em>}' attribute.
	 * @see #getUniqueId()
	 */
	protected String uniqueId = UNIQUE_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #isBw6Created() <em>Bw6 Created</em>}' attribute.
	 * @see #isBw6Created()
	 */
	protected static final boolean BW6_CREATED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isBw6Created() <em>Bw6 Created</em>}' attribute.
	 * @see #isBw6Created()
	 */
	protected boolean bw6Created = BW6_CREATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getAcknowledgeMode() <em>Acknowledge Mode</em>}' attribute.
	 * @see #getAcknowledgeMode()
	 */
	protected static final String ACKNOWLEDGE_MODE_EDEFAULT = "Auto";

	/**
	 * The cached value of the '{@link #getAcknowledgeMode() <em>Acknowledge Mode</em>}' attribute.
	 * @see #getAcknowledgeMode()
	 */
	protected String acknowledgeMode = ACKNOWLEDGE_MODE_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it directly. Every
	 * field starts at its EDEFAULT, so a new instance reports every feature as unset. Note that
	 * acknowledgeMode starts as "Auto" and bw6Created as true, unlike the null, false and 0 of the
	 * other fields.
	 */
	protected FileEventSourceImpl() {
		super();
	}

	/**
	 * The feature IDs 0 to 31 are hardcoded in every setter and in eGet, eSet, eUnset and eIsSet.
	 * They must match the IDs this EClass gives its attributes, in the order listed in the class
	 * comment. Adding, removing or reordering an attribute in the model means renumbering all of
	 * those places together; otherwise a reflective call reads or writes the wrong field.
	 */
	@Override
	protected EClass eStaticClass() {
		return FilePluginPackage.Literals.FILE_EVENT_SOURCE;
	}

	public String getInputFileName() {
		return inputFileName;
	}

	/**
	 * Pattern shared by every setter below. The old value is captured before assignment so the SET
	 * notification can carry both old and new. A notification is sent even when the new value
	 * equals the old one. The literal ID, 0 here, must equal the case used for this attribute in
	 * eGet, eSet, eUnset and eIsSet.
	 */
	public void setInputFileName(String newInputFileName) {
		String oldInputFileName = inputFileName;
		inputFileName = newInputFileName;
		// eNotificationRequired is false when no adapter is attached or delivery is turned off. In
		// that case no ENotificationImpl is built and the assignment has no further effect.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInputFileName, inputFileName));
	}

	public String getInputDirectory() {
		return inputDirectory;
	}

	public void setInputDirectory(String newInputDirectory) {
		String oldInputDirectory = inputDirectory;
		inputDirectory = newInputDirectory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldInputDirectory, inputDirectory));
	}

	public String getRecognitionMethod() {
		return recognitionMethod;
	}

	public void setRecognitionMethod(String newRecognitionMethod) {
		String oldRecognitionMethod = recognitionMethod;
		recognitionMethod = newRecognitionMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRecognitionMethod, recognitionMethod));
	}

	public boolean isDeltaPublishingMode() {
		return deltaPublishingMode;
	}

	/**
	 * Primitive booleans are passed to ENotificationImpl as they are. Listeners can read them
	 * either as primitives or as boxed values. Since false is the default, passing false here
	 * makes eIsSet report this feature as unset.
	 */
	public void setDeltaPublishingMode(boolean newDeltaPublishingMode) {
		boolean oldDeltaPublishingMode = deltaPublishingMode;
		deltaPublishingMode = newDeltaPublishingMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDeltaPublishingMode, deltaPublishingMode));
	}

	public String getSharedSchemaResource() {
		return sharedSchemaResource;
	}

	public void setSharedSchemaResource(String newSharedSchemaResource) {
		String oldSharedSchemaResource = sharedSchemaResource;
		sharedSchemaResource = newSharedSchemaResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSharedSchemaResource, sharedSchemaResource));
	}

	public int getPollingInterval() {
		return pollingInterval;
	}

	/**
	 * No range check is applied, and negative values are stored as given. Passing 0 cannot be told
	 * apart from never having set the attribute, because POLLING_INTERVAL_EDEFAULT is 0.
	 */
	public void setPollingInterval(int newPollingInterval) {
		int oldPollingInterval = pollingInterval;
		pollingInterval = newPollingInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldPollingInterval, pollingInterval));
	}

	public String getFilePrefix() {
		return filePrefix;
	}

	public void setFilePrefix(String newFilePrefix) {
		String oldFilePrefix = filePrefix;
		filePrefix = newFilePrefix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldFilePrefix, filePrefix));
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String newFileExtension) {
		String oldFileExtension = fileExtension;
		fileExtension = newFileExtension;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldFileExtension, fileExtension));
	}

	public String getTriggerFileExtension() {
		return triggerFileExtension;
	}

	public void setTriggerFileExtension(String newTriggerFileExtension) {
		String oldTriggerFileExtension = triggerFileExtension;
		triggerFileExtension = newTriggerFileExtension;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldTriggerFileExtension, triggerFileExtension));
	}

	public String getWorkingDirectory() {
		return workingDirectory;
	}

	public void setWorkingDirectory(String newWorkingDirectory) {
		String oldWorkingDirectory = workingDirectory;
		workingDirectory = newWorkingDirectory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldWorkingDirectory, workingDirectory));
	}

	public String getCompletionDirectory() {
		return completionDirectory;
	}

	public void setCompletionDirectory(String newCompletionDirectory) {
		String oldCompletionDirectory = completionDirectory;
		completionDirectory = newCompletionDirectory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldCompletionDirectory, completionDirectory));
	}

	public String getProgressDirectory() {
		return progressDirectory;
	}

	public void setProgressDirectory(String newProgressDirectory) {
		String oldProgressDirectory = progressDirectory;
		progressDirectory = newProgressDirectory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldProgressDirectory, progressDirectory));
	}

	public String getPostProcessing() {
		return postProcessing;
	}

	public void setPostProcessing(String newPostProcessing) {
		String oldPostProcessing = postProcessing;
		postProcessing = newPostProcessing;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldPostProcessing, postProcessing));
	}

	public boolean isAddTimeStamp() {
		return addTimeStamp;
	}

	/**
	 * false equals the default, so passing it makes eIsSet report this feature as unset.
	 */
	public void setAddTimeStamp(boolean newAddTimeStamp) {
		boolean oldAddTimeStamp = addTimeStamp;
		addTimeStamp = newAddTimeStamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldAddTimeStamp, addTimeStamp));
	}

	public String getPreProcessingScriptFile() {
		return preProcessingScriptFile;
	}

	public void setPreProcessingScriptFile(String newPreProcessingScriptFile) {
		String oldPreProcessingScriptFile = preProcessingScriptFile;
		preProcessingScriptFile = newPreProcessingScriptFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldPreProcessingScriptFile, preProcessingScriptFile));
	}

	public String getPreProcessingArguments() {
		return preProcessingArguments;
	}

	public void setPreProcessingArguments(String newPreProcessingArguments) {
		String oldPreProcessingArguments = preProcessingArguments;
		preProcessingArguments = newPreProcessingArguments;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldPreProcessingArguments, preProcessingArguments));
	}

	public String getPostProcessingScriptFile() {
		return postProcessingScriptFile;
	}

	public void setPostProcessingScriptFile(String newPostProcessingScriptFile) {
		String oldPostProcessingScriptFile = postProcessingScriptFile;
		postProcessingScriptFile = newPostProcessingScriptFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldPostProcessingScriptFile, postProcessingScriptFile));
	}

	public String getPostProcessingArguments() {
		return postProcessingArguments;
	}

	public void setPostProcessingArguments(String newPostProcessingArguments) {
		String oldPostProcessingArguments = postProcessingArguments;
		postProcessingArguments = newPostProcessingArguments;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldPostProcessingArguments, postProcessingArguments));
	}

	public String getFileSystemEncoding() {
		return fileSystemEncoding;
	}

	public void setFileSystemEncoding(String newFileSystemEncoding) {
		String oldFileSystemEncoding = fileSystemEncoding;
		fileSystemEncoding = newFileSystemEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldFileSystemEncoding, fileSystemEncoding));
	}

	public String getFileSystemEncodingOther() {
		return fileSystemEncodingOther;
	}

	public void setFileSystemEncodingOther(String newFileSystemEncodingOther) {
		String oldFileSystemEncodingOther = fileSystemEncodingOther;
		fileSystemEncodingOther = newFileSystemEncodingOther;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldFileSystemEncodingOther, fileSystemEncodingOther));
	}

	public String getFileContentEncoding() {
		return fileContentEncoding;
	}

	public void setFileContentEncoding(String newFileContentEncoding) {
		String oldFileContentEncoding = fileContentEncoding;
		fileContentEncoding = newFileContentEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldFileContentEncoding, fileContentEncoding));
	}

	public String getFileContentEncodingOther() {
		return fileContentEncodingOther;
	}

	public void setFileContentEncodingOther(String newFileContentEncodingOther) {
		String oldFileContentEncodingOther = fileContentEncodingOther;
		fileContentEncodingOther = newFileContentEncodingOther;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldFileContentEncodingOther, fileContentEncodingOther));
	}

	public String getEndOfLine() {
		return endOfLine;
	}

	public void setEndOfLine(String newEndOfLine) {
		String oldEndOfLine = endOfLine;
		endOfLine = newEndOfLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldEndOfLine, endOfLine));
	}

	public String getUserDefinedEOL() {
		return userDefinedEOL;
	}

	public void setUserDefinedEOL(String newUserDefinedEOL) {
		String oldUserDefinedEOL = userDefinedEOL;
		userDefinedEOL = newUserDefinedEOL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldUserDefinedEOL, userDefinedEOL));
	}

	public String getSchemaPicker() {
		return schemaPicker;
	}

	public void setSchemaPicker(String newSchemaPicker) {
		String oldSchemaPicker = schemaPicker;
		schemaPicker = newSchemaPicker;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldSchemaPicker, schemaPicker));
	}

	public String getJobOutputGeneration() {
		return jobOutputGeneration;
	}

	public void setJobOutputGeneration(String newJobOutputGeneration) {
		String oldJobOutputGeneration = jobOutputGeneration;
		jobOutputGeneration = newJobOutputGeneration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldJobOutputGeneration, jobOutputGeneration));
	}

	public int getNumberOfRecords() {
		return numberOfRecords;
	}

	/**
	 * As with pollingInterval, 0 equals the default and reads as unset, and no range is checked.
	 */
	public void setNumberOfRecords(int newNumberOfRecords) {
		int oldNumberOfRecords = numberOfRecords;
		numberOfRecords = newNumberOfRecords;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldNumberOfRecords, numberOfRecords));
	}

	public String getObjectPicker() {
		return objectPicker;
	}

	public void setObjectPicker(String newObjectPicker) {
		String oldObjectPicker = objectPicker;
		objectPicker = newObjectPicker;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldObjectPicker, objectPicker));
	}

	public int getDeltaFlushInterval() {
		return deltaFlushInterval;
	}

	/**
	 * As with pollingInterval, 0 equals the default and reads as unset, and no range is checked.
	 */
	public void setDeltaFlushInterval(int newDeltaFlushInterval) {
		int oldDeltaFlushInterval = deltaFlushInterval;
		deltaFlushInterval = newDeltaFlushInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldDeltaFlushInterval, deltaFlushInterval));
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String newUniqueId) {
		String oldUniqueId = uniqueId;
		uniqueId = newUniqueId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldUniqueId, uniqueId));
	}

	public boolean isBw6Created() {
		return bw6Created;
	}

	/**
	 * The one boolean whose default is true. Passing true makes eIsSet report unset, and passing
	 * false makes it report set.
	 */
	public void setBw6Created(boolean newBw6Created) {
		boolean oldBw6Created = bw6Created;
		bw6Created = newBw6Created;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldBw6Created, bw6Created));
	}

	/**
	 * On a new instance, or after eUnset, this returns "Auto" rather than null.
	 */
	public String getAcknowledgeMode() {
		return acknowledgeMode;
	}

	/**
	 * The value is stored without any check against a list of modes. Passing "Auto" makes eIsSet
	 * report unset, because it compares by equals against ACKNOWLEDGE_MODE_EDEFAULT. Passing null
	 * makes it report set.
	 */
	public void setAcknowledgeMode(String newAcknowledgeMode) {
		String oldAcknowledgeMode = acknowledgeMode;
		acknowledgeMode = newAcknowledgeMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldAcknowledgeMode, acknowledgeMode));
	}

	/**
	 * Reflective read by feature ID. int and boolean fields are autoboxed to Integer and Boolean.
	 * resolve and coreType change nothing in these cases, since every feature here is a plain
	 * attribute with no proxy to resolve.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getInputFileName();
			case 1:
				return getInputDirectory();
			case 2:
				return getRecognitionMethod();
			case 3:
				return isDeltaPublishingMode();
			case 4:
				return getSharedSchemaResource();
			case 5:
				return getPollingInterval();
			case 6:
				return getFilePrefix();
			case 7:
				return getFileExtension();
			case 8:
				return getTriggerFileExtension();
			case 9:
				return getWorkingDirectory();
			case 10:
				return getCompletionDirectory();
			case 11:
				return getProgressDirectory();
			case 12:
				return getPostProcessing();
			case 13:
				return isAddTimeStamp();
			case 14:
				return getPreProcessingScriptFile();
			case 15:
				return getPreProcessingArguments();
			case 16:
				return getPostProcessingScriptFile();
			case 17:
				return getPostProcessingArguments();
			case 18:
				return getFileSystemEncoding();
			case 19:
				return getFileSystemEncodingOther();
			case 20:
				return getFileContentEncoding();
			case 21:
				return getFileContentEncodingOther();
			case 22:
				return getEndOfLine();
			case 23:
				return getUserDefinedEOL();
			case 24:
				return getSchemaPicker();
			case 25:
				return getJobOutputGeneration();
			case 26:
				return getNumberOfRecords();
			case 27:
				return getObjectPicker();
			case 28:
				return getDeltaFlushInterval();
			case 29:
				return getUniqueId();
			case 30:
				return isBw6Created();
			case 31:
				return getAcknowledgeMode();
		}
		// Reached only for IDs outside 0 to 31, which this class does not declare.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write, routed through the public setters so listeners get the same notifications
	 * as for a direct call. Each case casts newValue to the attribute's type, so a value of the
	 * wrong type throws ClassCastException. A null for features 3, 5, 13, 26, 28 or 30 throws
	 * NullPointerException when the wrapper is unboxed. String features accept null and store it
	 * as given.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setInputFileName((String)newValue);
				return;
			case 1:
				setInputDirectory((String)newValue);
				return;
			case 2:
				setRecognitionMethod((String)newValue);
				return;
			case 3:
				// Unboxing happens here, so null cannot stand for "no value". Use eUnset to return
				// this feature to its default.
				setDeltaPublishingMode((Boolean)newValue);
				return;
			case 4:
				setSharedSchemaResource((String)newValue);
				return;
			case 5:
				setPollingInterval((Integer)newValue);
				return;
			case 6:
				setFilePrefix((String)newValue);
				return;
			case 7:
				setFileExtension((String)newValue);
				return;
			case 8:
				setTriggerFileExtension((String)newValue);
				return;
			case 9:
				setWorkingDirectory((String)newValue);
				return;
			case 10:
				setCompletionDirectory((String)newValue);
				return;
			case 11:
				setProgressDirectory((String)newValue);
				return;
			case 12:
				setPostProcessing((String)newValue);
				return;
			case 13:
				setAddTimeStamp((Boolean)newValue);
				return;
			case 14:
				setPreProcessingScriptFile((String)newValue);
				return;
			case 15:
				setPreProcessingArguments((String)newValue);
				return;
			case 16:
				setPostProcessingScriptFile((String)newValue);
				return;
			case 17:
				setPostProcessingArguments((String)newValue);
				return;
			case 18:
				setFileSystemEncoding((String)newValue);
				return;
			case 19:
				setFileSystemEncodingOther((String)newValue);
				return;
			case 20:
				setFileContentEncoding((String)newValue);
				return;
			case 21:
				setFileContentEncodingOther((String)newValue);
				return;
			case 22:
				setEndOfLine((String)newValue);
				return;
			case 23:
				setUserDefinedEOL((String)newValue);
				return;
			case 24:
				setSchemaPicker((String)newValue);
				return;
			case 25:
				setJobOutputGeneration((String)newValue);
				return;
			case 26:
				setNumberOfRecords((Integer)newValue);
				return;
			case 27:
				setObjectPicker((String)newValue);
				return;
			case 28:
				setDeltaFlushInterval((Integer)newValue);
				return;
			case 29:
				setUniqueId((String)newValue);
				return;
			case 30:
				setBw6Created((Boolean)newValue);
				return;
			case 31:
				setAcknowledgeMode((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores the attribute to its EDEFAULT through the ordinary setter, so listeners receive a
	 * SET notification carrying the default as the new value. Afterwards eIsSet reports false for
	 * that ID. For feature 30 this means true, and for feature 31 it means "Auto", not null.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setInputFileName(INPUT_FILE_NAME_EDEFAULT);
				return;
			case 1:
				setInputDirectory(INPUT_DIRECTORY_EDEFAULT);
				return;
			case 2:
				setRecognitionMethod(RECOGNITION_METHOD_EDEFAULT);
				return;
			case 3:
				setDeltaPublishingMode(DELTA_PUBLISHING_MODE_EDEFAULT);
				return;
			case 4:
				setSharedSchemaResource(SHARED_SCHEMA_RESOURCE_EDEFAULT);
				return;
			case 5:
				setPollingInterval(POLLING_INTERVAL_EDEFAULT);
				return;
			case 6:
				setFilePrefix(FILE_PREFIX_EDEFAULT);
				return;
			case 7:
				setFileExtension(FILE_EXTENSION_EDEFAULT);
				return;
			case 8:
				setTriggerFileExtension(TRIGGER_FILE_EXTENSION_EDEFAULT);
				return;
			case 9:
				setWorkingDirectory(WORKING_DIRECTORY_EDEFAULT);
				return;
			case 10:
				setCompletionDirectory(COMPLETION_DIRECTORY_EDEFAULT);
				return;
			case 11:
				setProgressDirectory(PROGRESS_DIRECTORY_EDEFAULT);
				return;
			case 12:
				setPostProcessing(POST_PROCESSING_EDEFAULT);
				return;
			case 13:
				setAddTimeStamp(ADD_TIME_STAMP_EDEFAULT);
				return;
			case 14:
				setPreProcessingScriptFile(PRE_PROCESSING_SCRIPT_FILE_EDEFAULT);
				return;
			case 15:
				setPreProcessingArguments(PRE_PROCESSING_ARGUMENTS_EDEFAULT);
				return;
			case 16:
				setPostProcessingScriptFile(POST_PROCESSING_SCRIPT_FILE_EDEFAULT);
				return;
			case 17:
				setPostProcessingArguments(POST_PROCESSING_ARGUMENTS_EDEFAULT);
				return;
			case 18:
				setFileSystemEncoding(FILE_SYSTEM_ENCODING_EDEFAULT);
				return;
			case 19:
				setFileSystemEncodingOther(FILE_SYSTEM_ENCODING_OTHER_EDEFAULT);
				return;
			case 20:
				setFileContentEncoding(FILE_CONTENT_ENCODING_EDEFAULT);
				return;
			case 21:
				setFileContentEncodingOther(FILE_CONTENT_ENCODING_OTHER_EDEFAULT);
				return;
			case 22:
				setEndOfLine(END_OF_LINE_EDEFAULT);
				return;
			case 23:
				setUserDefinedEOL(USER_DEFINED_EOL_EDEFAULT);
				return;
			case 24:
				setSchemaPicker(SCHEMA_PICKER_EDEFAULT);
				return;
			case 25:
				setJobOutputGeneration(JOB_OUTPUT_GENERATION_EDEFAULT);
				return;
			case 26:
				setNumberOfRecords(NUMBER_OF_RECORDS_EDEFAULT);
				return;
			case 27:
				setObjectPicker(OBJECT_PICKER_EDEFAULT);
				return;
			case 28:
				setDeltaFlushInterval(DELTA_FLUSH_INTERVAL_EDEFAULT);
				return;
			case 29:
				setUniqueId(UNIQUE_ID_EDEFAULT);
				return;
			case 30:
				// After an unset, isBw6Created returns true.
				setBw6Created(BW6_CREATED_EDEFAULT);
				return;
			case 31:
				// After an unset, getAcknowledgeMode returns "Auto", not null.
				setAcknowledgeMode(ACKNOWLEDGE_MODE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * There is no separate "was set" flag. A feature counts as set only when its field differs
	 * from its EDEFAULT, so explicitly assigning a value equal to the default reads as unset.
	 * EMF's default XML save writes only features that report set, so such values are left out of
	 * saved documents and come back as the same defaults on load.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default, any non-null value counts as set, including an empty
				// string.
				return INPUT_FILE_NAME_EDEFAULT == null ? inputFileName != null : !INPUT_FILE_NAME_EDEFAULT.equals(inputFileName);
			case 1:
				return INPUT_DIRECTORY_EDEFAULT == null ? inputDirectory != null : !INPUT_DIRECTORY_EDEFAULT.equals(inputDirectory);
			case 2:
				return RECOGNITION_METHOD_EDEFAULT == null ? recognitionMethod != null : !RECOGNITION_METHOD_EDEFAULT.equals(recognitionMethod);
			case 3:
				return deltaPublishingMode != DELTA_PUBLISHING_MODE_EDEFAULT;
			case 4:
				return SHARED_SCHEMA_RESOURCE_EDEFAULT == null ? sharedSchemaResource != null : !SHARED_SCHEMA_RESOURCE_EDEFAULT.equals(sharedSchemaResource);
			case 5:
				return pollingInterval != POLLING_INTERVAL_EDEFAULT;
			case 6:
				return FILE_PREFIX_EDEFAULT == null ? filePrefix != null : !FILE_PREFIX_EDEFAULT.equals(filePrefix);
			case 7:
				return FILE_EXTENSION_EDEFAULT == null ? fileExtension != null : !FILE_EXTENSION_EDEFAULT.equals(fileExtension);
			case 8:
				return TRIGGER_FILE_EXTENSION_EDEFAULT == null ? triggerFileExtension != null : !TRIGGER_FILE_EXTENSION_EDEFAULT.equals(triggerFileExtension);
			case 9:
				return WORKING_DIRECTORY_EDEFAULT == null ? workingDirectory != null : !WORKING_DIRECTORY_EDEFAULT.equals(workingDirectory);
			case 10:
				return COMPLETION_DIRECTORY_EDEFAULT == null ? completionDirectory != null : !COMPLETION_DIRECTORY_EDEFAULT.equals(completionDirectory);
			case 11:
				return PROGRESS_DIRECTORY_EDEFAULT == null ? progressDirectory != null : !PROGRESS_DIRECTORY_EDEFAULT.equals(progressDirectory);
			case 12:
				return POST_PROCESSING_EDEFAULT == null ? postProcessing != null : !POST_PROCESSING_EDEFAULT.equals(postProcessing);
			case 13:
				return addTimeStamp != ADD_TIME_STAMP_EDEFAULT;
			case 14:
				return PRE_PROCESSING_SCRIPT_FILE_EDEFAULT == null ? preProcessingScriptFile != null : !PRE_PROCESSING_SCRIPT_FILE_EDEFAULT.equals(preProcessingScriptFile);
			case 15:
				return PRE_PROCESSING_ARGUMENTS_EDEFAULT == null ? preProcessingArguments != null : !PRE_PROCESSING_ARGUMENTS_EDEFAULT.equals(preProcessingArguments);
			case 16:
				return POST_PROCESSING_SCRIPT_FILE_EDEFAULT == null ? postProcessingScriptFile != null : !POST_PROCESSING_SCRIPT_FILE_EDEFAULT.equals(postProcessingScriptFile);
			case 17:
				return POST_PROCESSING_ARGUMENTS_EDEFAULT == null ? postProcessingArguments != null : !POST_PROCESSING_ARGUMENTS_EDEFAULT.equals(postProcessingArguments);
			case 18:
				return FILE_SYSTEM_ENCODING_EDEFAULT == null ? fileSystemEncoding != null : !FILE_SYSTEM_ENCODING_EDEFAULT.equals(fileSystemEncoding);
			case 19:
				return FILE_SYSTEM_ENCODING_OTHER_EDEFAULT == null ? fileSystemEncodingOther != null : !FILE_SYSTEM_ENCODING_OTHER_EDEFAULT.equals(fileSystemEncodingOther);
			case 20:
				return FILE_CONTENT_ENCODING_EDEFAULT == null ? fileContentEncoding != null : !FILE_CONTENT_ENCODING_EDEFAULT.equals(fileContentEncoding);
			case 21:
				return FILE_CONTENT_ENCODING_OTHER_EDEFAULT == null ? fileContentEncodingOther != null : !FILE_CONTENT_ENCODING_OTHER_EDEFAULT.equals(fileContentEncodingOther);
			case 22:
				return END_OF_LINE_EDEFAULT == null ? endOfLine != null : !END_OF_LINE_EDEFAULT.equals(endOfLine);
			case 23:
				return USER_DEFINED_EOL_EDEFAULT == null ? userDefinedEOL != null : !USER_DEFINED_EOL_EDEFAULT.equals(userDefinedEOL);
			case 24:
				return SCHEMA_PICKER_EDEFAULT == null ? schemaPicker != null : !SCHEMA_PICKER_EDEFAULT.equals(schemaPicker);
			case 25:
				return JOB_OUTPUT_GENERATION_EDEFAULT == null ? jobOutputGeneration != null : !JOB_OUTPUT_GENERATION_EDEFAULT.equals(jobOutputGeneration);
			case 26:
				return numberOfRecords != NUMBER_OF_RECORDS_EDEFAULT;
			case 27:
				return OBJECT_PICKER_EDEFAULT == null ? objectPicker != null : !OBJECT_PICKER_EDEFAULT.equals(objectPicker);
			case 28:
				return deltaFlushInterval != DELTA_FLUSH_INTERVAL_EDEFAULT;
			case 29:
				return UNIQUE_ID_EDEFAULT == null ? uniqueId != null : !UNIQUE_ID_EDEFAULT.equals(uniqueId);
			case 30:
				// Written as a plain negation rather than a comparison with BW6_CREATED_EDEFAULT
				// because that default is true. The feature counts as set only when it is false,
				// and this line must change if the default ever changes.
				return !(bw6Created);
			case 31:
				// ACKNOWLEDGE_MODE_EDEFAULT is non-null, so only the equals branch ever runs.
				// "Auto" reads as unset, while null or any other string reads as set. The
				// comparison is case-sensitive, so "auto" counts as set.
				return ACKNOWLEDGE_MODE_EDEFAULT == null ? acknowledgeMode != null : !ACKNOWLEDGE_MODE_EDEFAULT.equals(acknowledgeMode);
		}
		// As in eGet, IDs outside 0 to 31 fall through to the superclass.
		return super.eIsSet(featureID);
	}

	/**
	 * Debug text listing every attribute in feature-ID order, with null fields shown as the text
	 * "null". The labels DeltaPublishingMode and SharedSchemaResource begin with a capital letter,
	 * unlike the rest. Anything that matches this output by label needs them exactly as written.
	 */
	@Override
	public String toString() {
		// A proxy's attributes are not loaded, so only the superclass text is returned for it.
		if (eIsProxy()) return super.toString();

		// Starts from the superclass text, which identifies the object, and appends the attributes
		// inside parentheses.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (inputFileName: ");
		result.append(inputFileName);
		result.append(", inputDirectory: ");
		result.append(inputDirectory);
		result.append(", recognitionMethod: ");
		result.append(recognitionMethod);
		result.append(", DeltaPublishingMode: ");
		result.append(deltaPublishingMode);
		result.append(", SharedSchemaResource: ");
		result.append(sharedSchemaResource);
		result.append(", pollingInterval: ");
		result.append(pollingInterval);
		result.append(", filePrefix: ");
		result.append(filePrefix);
		result.append(", fileExtension: ");
		result.append(fileExtension);
		result.append(", triggerFileExtension: ");
		result.append(triggerFileExtension);
		result.append(", workingDirectory: ");
		result.append(workingDirectory);
		result.append(", completionDirectory: ");
		result.append(completionDirectory);
		result.append(", progressDirectory: ");
		result.append(progressDirectory);
		result.append(", postProcessing: ");
		result.append(postProcessing);
		result.append(", addTimeStamp: ");
		result.append(addTimeStamp);
		result.append(", preProcessingScriptFile: ");
		result.append(preProcessingScriptFile);
		result.append(", preProcessingArguments: ");
		result.append(preProcessingArguments);
		result.append(", postProcessingScriptFile: ");
		result.append(postProcessingScriptFile);
		result.append(", postProcessingArguments: ");
		result.append(postProcessingArguments);
		result.append(", fileSystemEncoding: ");
		result.append(fileSystemEncoding);
		result.append(", fileSystemEncodingOther: ");
		result.append(fileSystemEncodingOther);
		result.append(", fileContentEncoding: ");
		result.append(fileContentEncoding);
		result.append(", fileContentEncodingOther: ");
		result.append(fileContentEncodingOther);
		result.append(", endOfLine: ");
		result.append(endOfLine);
		result.append(", userDefinedEOL: ");
		result.append(userDefinedEOL);
		result.append(", schemaPicker: ");
		result.append(schemaPicker);
		result.append(", jobOutputGeneration: ");
		result.append(jobOutputGeneration);
		result.append(", numberOfRecords: ");
		result.append(numberOfRecords);
		result.append(", objectPicker: ");
		result.append(objectPicker);
		result.append(", deltaFlushInterval: ");
		result.append(deltaFlushInterval);
		result.append(", uniqueId: ");
		result.append(uniqueId);
		result.append(", bw6Created: ");
		result.append(bw6Created);
		result.append(", acknowledgeMode: ");
		result.append(acknowledgeMode);
		result.append(')');
		return result.toString();
	}

} //FileEventSourceImpl
