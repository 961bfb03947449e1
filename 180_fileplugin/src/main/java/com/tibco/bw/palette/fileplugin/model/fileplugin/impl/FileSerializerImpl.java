package com.tibco.bw.palette.fileplugin.model.fileplugin.impl;

import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileSerializer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>File Serializer</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getWipCreationMode <em>Wip Creation Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getOutputCreationMode <em>Output Creation Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getFileName <em>File Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getCloseFileAfterElapsedTime <em>Close File After Elapsed Time</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getWorkingDirectory <em>Working Directory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getOutputDirectory <em>Output Directory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getErrorDirectory <em>Error Directory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getProgressDirectory <em>Progress Directory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getPostProcessingScriptFile <em>Post Processing Script File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getPostProcessingArguments <em>Post Processing Arguments</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getAppendType <em>Append Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getAppendLocation <em>Append Location</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getAppendSequenceNumWidth <em>Append Sequence Num Width</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getFileContentEncoding <em>File Content Encoding</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getFileContentEncodingOther <em>File Content Encoding Other</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getEndOfLine <em>End Of Line</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getUserDefinedEol <em>User Defined Eol</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getSharedSchemaResource <em>Shared Schema Resource</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getObjectPicker <em>Object Picker</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getUniqueId <em>Unique Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#getToggleChildRecordsOrdering <em>Toggle Child Records Ordering</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FileSerializerImpl#isBw6Created <em>Bw6 Created</em>}</li>
 * </ul>
 */
public class FileSerializerImpl extends FilePluginImpl implements FileSerializer {
	/**
	 * The default value of the '{@link #getWipCreationMode() <em>Wip Creation Mode</em>}' attribute.
	 * @see #getWipCreationMode()
	 */
	protected static final String WIP_CREATION_MODE_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getWipCreationMode() <em>Wip Creation Mode</em>}' attribute.
	 * @see #getWipCreationMode()
	 */
	protected String wipCreationMode = WIP_CREATION_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputCreationMode() <em>Output Creation Mode</em>}' attribute.
	 * @see #getOutputCreationMode()
	 */
	protected static final String OUTPUT_CREATION_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputCreationMode() <em>Output Creation Mode</em>}' attribute.
	 * @see #getOutputCreationMode()
	 */
	protected String outputCreationMode = OUTPUT_CREATION_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileName() <em>File Name</em>}' attribute.
	 * @see #getFileName()
	 */
	protected static final String FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileName() <em>File Name</em>}' attribute.
	 * @see #getFileName()
	 */
	protected String fileName = FILE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getCloseFileAfterElapsedTime() <em>Close File After Elapsed Time</em>}' attribute.
	 * @see #getCloseFileAfterElapsedTime()
	 */
	protected static final int CLOSE_FILE_AFTER_ELAPSED_TIME_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getCloseFileAfterElapsedTime() <em>Close File After Elapsed Time</em>}' attribute.
	 * @see #getCloseFileAfterElapsedTime()
	 */
	protected int closeFileAfterElapsedTime = CLOSE_FILE_AFTER_ELAPSED_TIME_EDEFAULT;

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
	 * The default value of the '{@link #getOutputDirectory() <em>Output Directory</em>}' attribute.
	 * @see #getOutputDirectory()
	 */
	protected static final String OUTPUT_DIRECTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputDirectory() <em>Output Directory</em>}' attribute.
	 * @see #getOutputDirectory()
	 */
	protected String outputDirectory = OUTPUT_DIRECTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getErrorDirectory() <em>Error Directory</em>}' attribute.
	 * @see #getErrorDirectory()
	 */
	protected static final String ERROR_DIRECTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getErrorDirectory() <em>Error Directory</em>}' attribute.
	 * @see #getErrorDirectory()
	 */
	protected String errorDirectory = ERROR_DIRECTORY_EDEFAULT;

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
	 * The default value of the '{@link #getAppendType() <em>Append Type</em>}' attribute.
	 * @see #getAppendType()
	 */
	protected static final String APPEND_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAppendType() <em>Append Type</em>}' attribute.
	 * @see #getAppendType()
	 */
	protected String appendType = APPEND_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getAppendLocation() <em>Append Location</em>}' attribute.
	 * @see #getAppendLocation()
	 */
	protected static final String APPEND_LOCATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAppendLocation() <em>Append Location</em>}' attribute.
	 * @see #getAppendLocation()
	 */
	protected String appendLocation = APPEND_LOCATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getAppendSequenceNumWidth() <em>Append Sequence Num Width</em>}' attribute.
	 * @see #getAppendSequenceNumWidth()
	 */
	protected static final int APPEND_SEQUENCE_NUM_WIDTH_EDEFAULT = 4;

	/**
	 * The cached value of the '{@link #getAppendSequenceNumWidth() <em>Append Sequence Num Width</em>}' attribute.
	 * @see #getAppendSequenceNumWidth()
	 */
	protected int appendSequenceNumWidth = APPEND_SEQUENCE_NUM_WIDTH_EDEFAULT;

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
	 * The default value of the '{@link #getUserDefinedEol() <em>User Defined Eol</em>}' attribute.
	 * @see #getUserDefinedEol()
	 */
	protected static final String USER_DEFINED_EOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserDefinedEol() <em>User Defined Eol</em>}' attribute.
	 * @see #getUserDefinedEol()
	 */
	protected String userDefinedEol = USER_DEFINED_EOL_EDEFAULT;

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
	 * The default value of the '{@link #getToggleChildRecordsOrdering() <em>Toggle Child Records Ordering</em>}' attribute.
	 * @see #getToggleChildRecordsOrdering()
	 */
	protected static final Boolean TOGGLE_CHILD_RECORDS_ORDERING_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getToggleChildRecordsOrdering() <em>Toggle Child Records Ordering</em>}' attribute.
	 * @see #getToggleChildRecordsOrdering()
	 */
	protected Boolean toggleChildRecordsOrdering = TOGGLE_CHILD_RECORDS_ORDERING_EDEFAULT;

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
	 * The constructor is protected, so code outside this package and its subclasses cannot call it
	 * directly. Every field starts at its EDEFAULT value.
	 */
	protected FileSerializerImpl() {
		super();
	}

	/**
	 * The class returned here fixes the feature numbering that the literal IDs 0 to 21 rely on, in
	 * every setter notification and in the four reflective switches below. Those literals must
	 * follow the feature order of that class, or eGet, eSet, eUnset and eIsSet will read and write
	 * the wrong fields.
	 */
	@Override
	protected EClass eStaticClass() {
		return FilePluginPackage.Literals.FILE_SERIALIZER;
	}

	@Override
	public String getWipCreationMode() {
		return wipCreationMode;
	}

	/**
	 * The pattern shared by every setter is as follows. The old value is read before the field is
	 * overwritten, so the notification can carry both values. No equality check is made, so
	 * assigning the current value still produces a notification. Null is stored as given, and for
	 * this feature null differs from the empty-string default.
	 */
	@Override
	public void setWipCreationMode(String newWipCreationMode) {
		String oldWipCreationMode = wipCreationMode;
		wipCreationMode = newWipCreationMode;
		// The notification is built only when eNotificationRequired() is true, that is, when
		// adapters are attached and delivery is enabled. Without listeners, an assignment
		// allocates nothing.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldWipCreationMode, wipCreationMode));
	}

	@Override
	public String getOutputCreationMode() {
		return outputCreationMode;
	}

	@Override
	public void setOutputCreationMode(String newOutputCreationMode) {
		String oldOutputCreationMode = outputCreationMode;
		outputCreationMode = newOutputCreationMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOutputCreationMode, outputCreationMode));
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public void setFileName(String newFileName) {
		String oldFileName = fileName;
		fileName = newFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFileName, fileName));
	}

	@Override
	public int getCloseFileAfterElapsedTime() {
		return closeFileAfterElapsedTime;
	}

	/**
	 * No range check is made. Zero, negative and very large values are stored unchanged, and the
	 * eSet path cannot pass null here.
	 */
	@Override
	public void setCloseFileAfterElapsedTime(int newCloseFileAfterElapsedTime) {
		int oldCloseFileAfterElapsedTime = closeFileAfterElapsedTime;
		closeFileAfterElapsedTime = newCloseFileAfterElapsedTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCloseFileAfterElapsedTime, closeFileAfterElapsedTime));
	}

	@Override
	public String getWorkingDirectory() {
		return workingDirectory;
	}

	@Override
	public void setWorkingDirectory(String newWorkingDirectory) {
		String oldWorkingDirectory = workingDirectory;
		workingDirectory = newWorkingDirectory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldWorkingDirectory, workingDirectory));
	}

	@Override
	public String getOutputDirectory() {
		return outputDirectory;
	}

	@Override
	public void setOutputDirectory(String newOutputDirectory) {
		String oldOutputDirectory = outputDirectory;
		outputDirectory = newOutputDirectory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOutputDirectory, outputDirectory));
	}

	@Override
	public String getErrorDirectory() {
		return errorDirectory;
	}

	@Override
	public void setErrorDirectory(String newErrorDirectory) {
		String oldErrorDirectory = errorDirectory;
		errorDirectory = newErrorDirectory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldErrorDirectory, errorDirectory));
	}

	@Override
	public String getProgressDirectory() {
		return progressDirectory;
	}

	@Override
	public void setProgressDirectory(String newProgressDirectory) {
		String oldProgressDirectory = progressDirectory;
		progressDirectory = newProgressDirectory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldProgressDirectory, progressDirectory));
	}

	@Override
	public String getPostProcessingScriptFile() {
		return postProcessingScriptFile;
	}

	@Override
	public void setPostProcessingScriptFile(String newPostProcessingScriptFile) {
		String oldPostProcessingScriptFile = postProcessingScriptFile;
		postProcessingScriptFile = newPostProcessingScriptFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldPostProcessingScriptFile, postProcessingScriptFile));
	}

	@Override
	public String getPostProcessingArguments() {
		return postProcessingArguments;
	}

	@Override
	public void setPostProcessingArguments(String newPostProcessingArguments) {
		String oldPostProcessingArguments = postProcessingArguments;
		postProcessingArguments = newPostProcessingArguments;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldPostProcessingArguments, postProcessingArguments));
	}

	@Override
	public String getAppendType() {
		return appendType;
	}

	@Override
	public void setAppendType(String newAppendType) {
		String oldAppendType = appendType;
		appendType = newAppendType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldAppendType, appendType));
	}

	@Override
	public String getAppendLocation() {
		return appendLocation;
	}

	@Override
	public void setAppendLocation(String newAppendLocation) {
		String oldAppendLocation = appendLocation;
		appendLocation = newAppendLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldAppendLocation, appendLocation));
	}

	@Override
	public int getAppendSequenceNumWidth() {
		return appendSequenceNumWidth;
	}

	/**
	 * No range check is made, so zero or negative widths are stored unchanged. The default is 4.
	 */
	@Override
	public void setAppendSequenceNumWidth(int newAppendSequenceNumWidth) {
		int oldAppendSequenceNumWidth = appendSequenceNumWidth;
		appendSequenceNumWidth = newAppendSequenceNumWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldAppendSequenceNumWidth, appendSequenceNumWidth));
	}

	@Override
	public String getFileContentEncoding() {
		return fileContentEncoding;
	}

	@Override
	public void setFileContentEncoding(String newFileContentEncoding) {
		String oldFileContentEncoding = fileContentEncoding;
		fileContentEncoding = newFileContentEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldFileContentEncoding, fileContentEncoding));
	}

	@Override
	public String getFileContentEncodingOther() {
		return fileContentEncodingOther;
	}

	@Override
	public void setFileContentEncodingOther(String newFileContentEncodingOther) {
		String oldFileContentEncodingOther = fileContentEncodingOther;
		fileContentEncodingOther = newFileContentEncodingOther;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldFileContentEncodingOther, fileContentEncodingOther));
	}

	@Override
	public String getEndOfLine() {
		return endOfLine;
	}

	@Override
	public void setEndOfLine(String newEndOfLine) {
		String oldEndOfLine = endOfLine;
		endOfLine = newEndOfLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldEndOfLine, endOfLine));
	}

	@Override
	public String getUserDefinedEol() {
		return userDefinedEol;
	}

	@Override
	public void setUserDefinedEol(String newUserDefinedEol) {
		String oldUserDefinedEol = userDefinedEol;
		userDefinedEol = newUserDefinedEol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldUserDefinedEol, userDefinedEol));
	}

	@Override
	public String getSharedSchemaResource() {
		return sharedSchemaResource;
	}

	@Override
	public void setSharedSchemaResource(String newSharedSchemaResource) {
		String oldSharedSchemaResource = sharedSchemaResource;
		sharedSchemaResource = newSharedSchemaResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldSharedSchemaResource, sharedSchemaResource));
	}

	@Override
	public String getObjectPicker() {
		return objectPicker;
	}

	@Override
	public void setObjectPicker(String newObjectPicker) {
		String oldObjectPicker = objectPicker;
		objectPicker = newObjectPicker;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldObjectPicker, objectPicker));
	}

	@Override
	public String getUniqueId() {
		return uniqueId;
	}

	@Override
	public void setUniqueId(String newUniqueId) {
		String oldUniqueId = uniqueId;
		uniqueId = newUniqueId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldUniqueId, uniqueId));
	}

	@Override
	public Boolean getToggleChildRecordsOrdering() {
		return toggleChildRecordsOrdering;
	}

	/**
	 * Unlike the other flag, this feature is an object type. Null is a legal stored value and is
	 * distinct from both TRUE and FALSE in eIsSet.
	 */
	@Override
	public void setToggleChildRecordsOrdering(Boolean newToggleChildRecordsOrdering) {
		Boolean oldToggleChildRecordsOrdering = toggleChildRecordsOrdering;
		toggleChildRecordsOrdering = newToggleChildRecordsOrdering;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldToggleChildRecordsOrdering, toggleChildRecordsOrdering));
	}

	@Override
	public boolean isBw6Created() {
		return bw6Created;
	}

	/**
	 * This is a primitive flag, so it can never hold null. Through eSet, a null argument fails
	 * before this method is reached.
	 */
	@Override
	public void setBw6Created(boolean newBw6Created) {
		boolean oldBw6Created = bw6Created;
		bw6Created = newBw6Created;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldBw6Created, bw6Created));
	}

	/**
	 * int and boolean features come back boxed as Integer and Boolean. resolve and coreType have
	 * no effect on these attributes and are only passed on for IDs outside 0 to 21.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getWipCreationMode();
			case 1:
				return getOutputCreationMode();
			case 2:
				return getFileName();
			case 3:
				return getCloseFileAfterElapsedTime();
			case 4:
				return getWorkingDirectory();
			case 5:
				return getOutputDirectory();
			case 6:
				return getErrorDirectory();
			case 7:
				return getProgressDirectory();
			case 8:
				return getPostProcessingScriptFile();
			case 9:
				return getPostProcessingArguments();
			case 10:
				return getAppendType();
			case 11:
				return getAppendLocation();
			case 12:
				return getAppendSequenceNumWidth();
			case 13:
				return getFileContentEncoding();
			case 14:
				return getFileContentEncodingOther();
			case 15:
				return getEndOfLine();
			case 16:
				return getUserDefinedEol();
			case 17:
				return getSharedSchemaResource();
			case 18:
				return getObjectPicker();
			case 19:
				return getUniqueId();
			case 20:
				return getToggleChildRecordsOrdering();
			case 21:
				return isBw6Created();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The casts follow each feature's Java type. A value of another type throws
	 * ClassCastException. Passing null for feature 3, 12 or 21 throws NullPointerException when
	 * the Integer or Boolean is unboxed into the primitive setter. Null is accepted for every
	 * String feature and for feature 20, and is stored as given.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setWipCreationMode((String)newValue);
				return;
			case 1:
				setOutputCreationMode((String)newValue);
				return;
			case 2:
				setFileName((String)newValue);
				return;
			case 3:
				setCloseFileAfterElapsedTime((Integer)newValue);
				return;
			case 4:
				setWorkingDirectory((String)newValue);
				return;
			case 5:
				setOutputDirectory((String)newValue);
				return;
			case 6:
				setErrorDirectory((String)newValue);
				return;
			case 7:
				setProgressDirectory((String)newValue);
				return;
			case 8:
				setPostProcessingScriptFile((String)newValue);
				return;
			case 9:
				setPostProcessingArguments((String)newValue);
				return;
			case 10:
				setAppendType((String)newValue);
				return;
			case 11:
				setAppendLocation((String)newValue);
				return;
			case 12:
				setAppendSequenceNumWidth((Integer)newValue);
				return;
			case 13:
				setFileContentEncoding((String)newValue);
				return;
			case 14:
				setFileContentEncodingOther((String)newValue);
				return;
			case 15:
				setEndOfLine((String)newValue);
				return;
			case 16:
				setUserDefinedEol((String)newValue);
				return;
			case 17:
				setSharedSchemaResource((String)newValue);
				return;
			case 18:
				setObjectPicker((String)newValue);
				return;
			case 19:
				setUniqueId((String)newValue);
				return;
			case 20:
				setToggleChildRecordsOrdering((Boolean)newValue);
				return;
			case 21:
				setBw6Created((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each feature is reset by calling its public setter with the default. Listeners therefore
	 * receive a Notification.SET carrying the default, not an UNSET event. After this call eIsSet
	 * returns false for the same ID.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setWipCreationMode(WIP_CREATION_MODE_EDEFAULT);
				return;
			case 1:
				setOutputCreationMode(OUTPUT_CREATION_MODE_EDEFAULT);
				return;
			case 2:
				setFileName(FILE_NAME_EDEFAULT);
				return;
			case 3:
				setCloseFileAfterElapsedTime(CLOSE_FILE_AFTER_ELAPSED_TIME_EDEFAULT);
				return;
			case 4:
				setWorkingDirectory(WORKING_DIRECTORY_EDEFAULT);
				return;
			case 5:
				setOutputDirectory(OUTPUT_DIRECTORY_EDEFAULT);
				return;
			case 6:
				setErrorDirectory(ERROR_DIRECTORY_EDEFAULT);
				return;
			case 7:
				setProgressDirectory(PROGRESS_DIRECTORY_EDEFAULT);
				return;
			case 8:
				setPostProcessingScriptFile(POST_PROCESSING_SCRIPT_FILE_EDEFAULT);
				return;
			case 9:
				setPostProcessingArguments(POST_PROCESSING_ARGUMENTS_EDEFAULT);
				return;
			case 10:
				setAppendType(APPEND_TYPE_EDEFAULT);
				return;
			case 11:
				setAppendLocation(APPEND_LOCATION_EDEFAULT);
				return;
			case 12:
				setAppendSequenceNumWidth(APPEND_SEQUENCE_NUM_WIDTH_EDEFAULT);
				return;
			case 13:
				setFileContentEncoding(FILE_CONTENT_ENCODING_EDEFAULT);
				return;
			case 14:
				setFileContentEncodingOther(FILE_CONTENT_ENCODING_OTHER_EDEFAULT);
				return;
			case 15:
				setEndOfLine(END_OF_LINE_EDEFAULT);
				return;
			case 16:
				setUserDefinedEol(USER_DEFINED_EOL_EDEFAULT);
				return;
			case 17:
				setSharedSchemaResource(SHARED_SCHEMA_RESOURCE_EDEFAULT);
				return;
			case 18:
				setObjectPicker(OBJECT_PICKER_EDEFAULT);
				return;
			case 19:
				setUniqueId(UNIQUE_ID_EDEFAULT);
				return;
			case 20:
				setToggleChildRecordsOrdering(TOGGLE_CHILD_RECORDS_ORDERING_EDEFAULT);
				return;
			case 21:
				setBw6Created(BW6_CREATED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only while its value differs from its default. An explicit
	 * assignment of the default is indistinguishable from never assigning it. EMF's default
	 * serializers skip features for which this returns false, so default-valued attributes are not
	 * written out. IDs outside 0 to 21 go to the superclass.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The default here is the empty string, not null. A fresh or unset object holds ""
				// and reports false, while an explicit setWipCreationMode(null) reports true
				// because null differs from "".
				return WIP_CREATION_MODE_EDEFAULT == null ? wipCreationMode != null : !WIP_CREATION_MODE_EDEFAULT.equals(wipCreationMode);
			case 1:
				return OUTPUT_CREATION_MODE_EDEFAULT == null ? outputCreationMode != null : !OUTPUT_CREATION_MODE_EDEFAULT.equals(outputCreationMode);
			case 2:
				return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
			case 3:
				// Any value other than 1 counts as set, including 0 and negative numbers. Writing
				// 1 explicitly reports unset again.
				return closeFileAfterElapsedTime != CLOSE_FILE_AFTER_ELAPSED_TIME_EDEFAULT;
			case 4:
				return WORKING_DIRECTORY_EDEFAULT == null ? workingDirectory != null : !WORKING_DIRECTORY_EDEFAULT.equals(workingDirectory);
			case 5:
				return OUTPUT_DIRECTORY_EDEFAULT == null ? outputDirectory != null : !OUTPUT_DIRECTORY_EDEFAULT.equals(outputDirectory);
			case 6:
				return ERROR_DIRECTORY_EDEFAULT == null ? errorDirectory != null : !ERROR_DIRECTORY_EDEFAULT.equals(errorDirectory);
			case 7:
				return PROGRESS_DIRECTORY_EDEFAULT == null ? progressDirectory != null : !PROGRESS_DIRECTORY_EDEFAULT.equals(progressDirectory);
			case 8:
				return POST_PROCESSING_SCRIPT_FILE_EDEFAULT == null ? postProcessingScriptFile != null : !POST_PROCESSING_SCRIPT_FILE_EDEFAULT.equals(postProcessingScriptFile);
			case 9:
				return POST_PROCESSING_ARGUMENTS_EDEFAULT == null ? postProcessingArguments != null : !POST_PROCESSING_ARGUMENTS_EDEFAULT.equals(postProcessingArguments);
			case 10:
				return APPEND_TYPE_EDEFAULT == null ? appendType != null : !APPEND_TYPE_EDEFAULT.equals(appendType);
			case 11:
				return APPEND_LOCATION_EDEFAULT == null ? appendLocation != null : !APPEND_LOCATION_EDEFAULT.equals(appendLocation);
			case 12:
				// With the default of 4, a new instance reports false.
				// setAppendSequenceNumWidth(5) makes it true, and setting 4 again makes it false,
				// even though a value was assigned.
				return appendSequenceNumWidth != APPEND_SEQUENCE_NUM_WIDTH_EDEFAULT;
			case 13:
				return FILE_CONTENT_ENCODING_EDEFAULT == null ? fileContentEncoding != null : !FILE_CONTENT_ENCODING_EDEFAULT.equals(fileContentEncoding);
			case 14:
				return FILE_CONTENT_ENCODING_OTHER_EDEFAULT == null ? fileContentEncodingOther != null : !FILE_CONTENT_ENCODING_OTHER_EDEFAULT.equals(fileContentEncodingOther);
			case 15:
				return END_OF_LINE_EDEFAULT == null ? endOfLine != null : !END_OF_LINE_EDEFAULT.equals(endOfLine);
			case 16:
				return USER_DEFINED_EOL_EDEFAULT == null ? userDefinedEol != null : !USER_DEFINED_EOL_EDEFAULT.equals(userDefinedEol);
			case 17:
				return SHARED_SCHEMA_RESOURCE_EDEFAULT == null ? sharedSchemaResource != null : !SHARED_SCHEMA_RESOURCE_EDEFAULT.equals(sharedSchemaResource);
			case 18:
				return OBJECT_PICKER_EDEFAULT == null ? objectPicker != null : !OBJECT_PICKER_EDEFAULT.equals(objectPicker);
			case 19:
				return UNIQUE_ID_EDEFAULT == null ? uniqueId != null : !UNIQUE_ID_EDEFAULT.equals(uniqueId);
			case 20:
				// Comparison uses equals on the boxed default. Boolean.valueOf(false) or new
				// Boolean(false) therefore reports false, and a stored null reports true.
				return TOGGLE_CHILD_RECORDS_ORDERING_EDEFAULT == null ? toggleChildRecordsOrdering != null : !TOGGLE_CHILD_RECORDS_ORDERING_EDEFAULT.equals(toggleChildRecordsOrdering);
			case 21:
				// The default is true, so a new instance already reads true yet reports unset.
				// Only setBw6Created(false) makes this return true.
				return bw6Created != BW6_CREATED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the superclass string, because its attribute fields have not been
		// loaded and would print only defaults.
		if (eIsProxy()) return super.toString();

		// Fields that are null are appended as the text "null". The output lists the attributes in
		// feature-ID order, 0 to 21.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (wipCreationMode: ");
		result.append(wipCreationMode);
		result.append(", outputCreationMode: ");
		result.append(outputCreationMode);
		result.append(", fileName: ");
		result.append(fileName);
		result.append(", closeFileAfterElapsedTime: ");
		result.append(closeFileAfterElapsedTime);
		result.append(", workingDirectory: ");
		result.append(workingDirectory);
		result.append(", outputDirectory: ");
		result.append(outputDirectory);
		result.append(", errorDirectory: ");
		result.append(errorDirectory);
		result.append(", progressDirectory: ");
		result.append(progressDirectory);
		result.append(", postProcessingScriptFile: ");
		result.append(postProcessingScriptFile);
		result.append(", postProcessingArguments: ");
		result.append(postProcessingArguments);
		result.append(", appendType: ");
		result.append(appendType);
		result.append(", appendLocation: ");
		result.append(appendLocation);
		result.append(", appendSequenceNumWidth: ");
		result.append(appendSequenceNumWidth);
		result.append(", fileContentEncoding: ");
		result.append(fileContentEncoding);
		result.append(", fileContentEncodingOther: ");
		result.append(fileContentEncodingOther);
		result.append(", endOfLine: ");
		result.append(endOfLine);
		result.append(", userDefinedEol: ");
		result.append(userDefinedEol);
		result.append(", sharedSchemaResource: ");
		result.append(sharedSchemaResource);
		result.append(", objectPicker: ");
		result.append(objectPicker);
		result.append(", uniqueId: ");
		result.append(uniqueId);
		result.append(", toggleChildRecordsOrdering: ");
		result.append(toggleChildRecordsOrdering);
		result.append(", bw6Created: ");
		result.append(bw6Created);
		result.append(')');
		return result.toString();
	}

} //FileSerializerImpl
