package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for the bulk-load activity's settings. Its eleven attributes use feature IDs 8 to
 * 18, and the reflective methods below pass any other ID to SnowflakePaletteImpl. Each field
 * starts at its *_EDEFAULT constant, so a new object reports all of these features as unset.
 */
public class SnowflakeBulkLoadImpl extends SnowflakePaletteImpl implements SnowflakeBulkLoad {
	/**
	 * The default value of the '{@link #getStageType() <em>Stage Type</em>}' attribute.
	 * @see #getStageType()
	 * @ordered
	 */
    protected static final String STAGE_TYPE_EDEFAULT = "User Stage";

	/**
	 * The cached value of the '{@link #getStageType() <em>Stage Type</em>}' attribute.
	 * @see #getStageType()
	 * @ordered
	 */
    protected String stageType = STAGE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getValidationMode() <em>Validation Mode</em>}' attribute.
	 * @see #getValidationMode()
	 * @ordered
	 */
    protected static final Boolean VALIDATION_MODE_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getValidationMode() <em>Validation Mode</em>}' attribute.
	 * @see #getValidationMode()
	 * @ordered
	 */
    protected Boolean validationMode = VALIDATION_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getNamedStage() <em>Named Stage</em>}' attribute.
	 * @see #getNamedStage()
	 * @ordered
	 */
    protected static final String NAMED_STAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNamedStage() <em>Named Stage</em>}' attribute.
	 * @see #getNamedStage()
	 * @ordered
	 */
    protected String namedStage = NAMED_STAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPurgeStageFiles() <em>Purge Stage Files</em>}' attribute.
	 * @see #getPurgeStageFiles()
	 * @ordered
	 */
    protected static final Boolean PURGE_STAGE_FILES_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getPurgeStageFiles() <em>Purge Stage Files</em>}' attribute.
	 * @see #getPurgeStageFiles()
	 * @ordered
	 */
    protected Boolean purgeStageFiles = PURGE_STAGE_FILES_EDEFAULT;

	/**
	 * The default value of the '{@link #getOnError() <em>On Error</em>}' attribute.
	 * @see #getOnError()
	 * @ordered
	 */
    protected static final String ON_ERROR_EDEFAULT = "CONTINUE";

	/**
	 * The cached value of the '{@link #getOnError() <em>On Error</em>}' attribute.
	 * @see #getOnError()
	 * @ordered
	 */
    protected String onError = ON_ERROR_EDEFAULT;

	/**
	 * The default value of the '{@link #getErrorCountForSkipFile() <em>Error Count For Skip File</em>}' attribute.
	 * @see #getErrorCountForSkipFile()
	 * @ordered
	 */
    protected static final int ERROR_COUNT_FOR_SKIP_FILE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getErrorCountForSkipFile() <em>Error Count For Skip File</em>}' attribute.
	 * @see #getErrorCountForSkipFile()
	 * @ordered
	 */
    protected int errorCountForSkipFile = ERROR_COUNT_FOR_SKIP_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getErrorPercentageForSkipFile() <em>Error Percentage For Skip File</em>}' attribute.
	 * @see #getErrorPercentageForSkipFile()
	 * @ordered
	 */
    protected static final int ERROR_PERCENTAGE_FOR_SKIP_FILE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getErrorPercentageForSkipFile() <em>Error Percentage For Skip File</em>}' attribute.
	 * @see #getErrorPercentageForSkipFile()
	 * @ordered
	 */
    protected int errorPercentageForSkipFile = ERROR_PERCENTAGE_FOR_SKIP_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileFormat() <em>File Format</em>}' attribute.
	 * @see #getFileFormat()
	 * @ordered
	 */
    protected static final String FILE_FORMAT_EDEFAULT = "Delimited Files";

	/**
	 * The cached value of the '{@link #getFileFormat() <em>File Format</em>}' attribute.
	 * @see #getFileFormat()
	 * @ordered
	 */
    protected String fileFormat = FILE_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreateTableFromSchema() <em>Create Table From Schema</em>}' attribute.
	 * @see #isCreateTableFromSchema()
	 * @ordered
	 */
    protected static final boolean CREATE_TABLE_FROM_SCHEMA_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreateTableFromSchema() <em>Create Table From Schema</em>}' attribute.
	 * @see #isCreateTableFromSchema()
	 * @ordered
	 */
    protected boolean createTableFromSchema = CREATE_TABLE_FROM_SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getNewTableName() <em>New Table Name</em>}' attribute.
	 * @see #getNewTableName()
	 * @ordered
	 */
    protected static final String NEW_TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNewTableName() <em>New Table Name</em>}' attribute.
	 * @see #getNewTableName()
	 * @ordered
	 */
    protected String newTableName = NEW_TABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getCompressData() <em>Compress Data</em>}' attribute.
	 * @see #getCompressData()
	 * @ordered
	 */
    protected static final Boolean COMPRESS_DATA_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getCompressData() <em>Compress Data</em>}' attribute.
	 * @see #getCompressData()
	 * @ordered
	 */
    protected Boolean compressData = COMPRESS_DATA_EDEFAULT;

	/**
	 * Protected, so only subclasses and code in this package can create instances. All fields
	 * already hold their defaults once super() returns.
	 */
	protected SnowflakeBulkLoadImpl() {
		super();
	}

	/**
	 * Ties this object to the SNOWFLAKE_BULK_LOAD metaclass. The feature IDs 8 to 18 used below
	 * must match the numbering that class gives its features.
	 */
	@Override
	protected EClass eStaticClass() {
		return SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD;
	}

	@Override
	public String getStageType() {
		return stageType;
	}

	/**
	 * Every setter here follows one pattern: keep the old value, store the new one, then notify
	 * only when eNotificationRequired() is true. There is no equality check, so setting the same
	 * value again still sends a SET notification. Null is stored as given.
	 */
	@Override
	public void setStageType(String newStageType) {
		String oldStageType = stageType;
		stageType = newStageType;
		// The 8 here must stay equal to the stageType case in eGet, eSet, eUnset and eIsSet, or
		// listeners will see a different feature than the one that changed.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldStageType, stageType));
	}

	@Override
	public Boolean getValidationMode() {
		return validationMode;
	}

	@Override
	public void setValidationMode(Boolean newValidationMode) {
		Boolean oldValidationMode = validationMode;
		validationMode = newValidationMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldValidationMode, validationMode));
	}

	@Override
	public String getNamedStage() {
		return namedStage;
	}

	@Override
	public void setNamedStage(String newNamedStage) {
		String oldNamedStage = namedStage;
		namedStage = newNamedStage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldNamedStage, namedStage));
	}

	@Override
	public Boolean getPurgeStageFiles() {
		return purgeStageFiles;
	}

	@Override
	public void setPurgeStageFiles(Boolean newPurgeStageFiles) {
		Boolean oldPurgeStageFiles = purgeStageFiles;
		purgeStageFiles = newPurgeStageFiles;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldPurgeStageFiles, purgeStageFiles));
	}

	@Override
	public String getOnError() {
		return onError;
	}

	@Override
	public void setOnError(String newOnError) {
		String oldOnError = onError;
		onError = newOnError;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldOnError, onError));
	}

	@Override
	public int getErrorCountForSkipFile() {
		return errorCountForSkipFile;
	}

	/**
	 * Takes a primitive int, so eSet with a null value fails on unboxing before this runs. No
	 * range is enforced, and negative counts are stored as given.
	 */
	@Override
	public void setErrorCountForSkipFile(int newErrorCountForSkipFile) {
		int oldErrorCountForSkipFile = errorCountForSkipFile;
		errorCountForSkipFile = newErrorCountForSkipFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldErrorCountForSkipFile, errorCountForSkipFile));
	}

	@Override
	public int getErrorPercentageForSkipFile() {
		return errorPercentageForSkipFile;
	}

	/**
	 * As with the count, any int is accepted, so a percentage below 0 or above 100 is stored
	 * unchanged.
	 */
	@Override
	public void setErrorPercentageForSkipFile(int newErrorPercentageForSkipFile) {
		int oldErrorPercentageForSkipFile = errorPercentageForSkipFile;
		errorPercentageForSkipFile = newErrorPercentageForSkipFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldErrorPercentageForSkipFile, errorPercentageForSkipFile));
	}

	@Override
	public String getFileFormat() {
		return fileFormat;
	}

	@Override
	public void setFileFormat(String newFileFormat) {
		String oldFileFormat = fileFormat;
		fileFormat = newFileFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldFileFormat, fileFormat));
	}

	@Override
	public boolean isCreateTableFromSchema() {
		return createTableFromSchema;
	}

	@Override
	public void setCreateTableFromSchema(boolean newCreateTableFromSchema) {
		boolean oldCreateTableFromSchema = createTableFromSchema;
		createTableFromSchema = newCreateTableFromSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldCreateTableFromSchema, createTableFromSchema));
	}

	@Override
	public String getNewTableName() {
		return newTableName;
	}

	@Override
	public void setNewTableName(String newNewTableName) {
		String oldNewTableName = newTableName;
		newTableName = newNewTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldNewTableName, newTableName));
	}

	@Override
	public Boolean getCompressData() {
		return compressData;
	}

	@Override
	public void setCompressData(Boolean newCompressData) {
		Boolean oldCompressData = compressData;
		compressData = newCompressData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldCompressData, compressData));
	}

	/**
	 * Primitive fields are returned boxed: the two int features as Integer and
	 * createTableFromSchema as Boolean. The resolve and coreType flags are not used for IDs 8 to
	 * 18 and are only passed to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 8:
				return getStageType();
			case 9:
				return getValidationMode();
			case 10:
				return getNamedStage();
			case 11:
				return getPurgeStageFiles();
			case 12:
				return getOnError();
			case 13:
				return getErrorCountForSkipFile();
			case 14:
				return getErrorPercentageForSkipFile();
			case 15:
				return getFileFormat();
			case 16:
				return isCreateTableFromSchema();
			case 17:
				return getNewTableName();
			case 18:
				return getCompressData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts newValue to the feature's type, so a value of the wrong type throws
	 * ClassCastException. A null for ID 13, 14 or 16 throws NullPointerException on unboxing,
	 * while the Boolean and String features accept null.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				setStageType((String)newValue);
				return;
			case 9:
				setValidationMode((Boolean)newValue);
				return;
			case 10:
				setNamedStage((String)newValue);
				return;
			case 11:
				setPurgeStageFiles((Boolean)newValue);
				return;
			case 12:
				setOnError((String)newValue);
				return;
			case 13:
				setErrorCountForSkipFile((Integer)newValue);
				return;
			case 14:
				setErrorPercentageForSkipFile((Integer)newValue);
				return;
			case 15:
				setFileFormat((String)newValue);
				return;
			case 16:
				setCreateTableFromSchema((Boolean)newValue);
				return;
			case 17:
				setNewTableName((String)newValue);
				return;
			case 18:
				setCompressData((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Goes through the setters rather than writing fields, so unsetting sends the same SET
	 * notification as an explicit change back to the default.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				setStageType(STAGE_TYPE_EDEFAULT);
				return;
			case 9:
				setValidationMode(VALIDATION_MODE_EDEFAULT);
				return;
			case 10:
				setNamedStage(NAMED_STAGE_EDEFAULT);
				return;
			case 11:
				setPurgeStageFiles(PURGE_STAGE_FILES_EDEFAULT);
				return;
			case 12:
				setOnError(ON_ERROR_EDEFAULT);
				return;
			case 13:
				setErrorCountForSkipFile(ERROR_COUNT_FOR_SKIP_FILE_EDEFAULT);
				return;
			case 14:
				setErrorPercentageForSkipFile(ERROR_PERCENTAGE_FOR_SKIP_FILE_EDEFAULT);
				return;
			case 15:
				setFileFormat(FILE_FORMAT_EDEFAULT);
				return;
			case 16:
				setCreateTableFromSchema(CREATE_TABLE_FROM_SCHEMA_EDEFAULT);
				return;
			case 17:
				setNewTableName(NEW_TABLE_NAME_EDEFAULT);
				return;
			case 18:
				setCompressData(COMPRESS_DATA_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * "Set" means different from the default, not "assigned": after setOnError("CONTINUE") this
	 * still returns false for ID 12.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				return STAGE_TYPE_EDEFAULT == null ? stageType != null : !STAGE_TYPE_EDEFAULT.equals(stageType);
			// For the Boolean features the default is FALSE, so both TRUE and null count as set.
			// For example, validationMode null gives true here.
			case 9:
				return VALIDATION_MODE_EDEFAULT == null ? validationMode != null : !VALIDATION_MODE_EDEFAULT.equals(validationMode);
			// For String features whose default is null, any non-null value counts as set,
			// including the empty string.
			case 10:
				return NAMED_STAGE_EDEFAULT == null ? namedStage != null : !NAMED_STAGE_EDEFAULT.equals(namedStage);
			case 11:
				return PURGE_STAGE_FILES_EDEFAULT == null ? purgeStageFiles != null : !PURGE_STAGE_FILES_EDEFAULT.equals(purgeStageFiles);
			case 12:
				return ON_ERROR_EDEFAULT == null ? onError != null : !ON_ERROR_EDEFAULT.equals(onError);
			case 13:
				return errorCountForSkipFile != ERROR_COUNT_FOR_SKIP_FILE_EDEFAULT;
			case 14:
				return errorPercentageForSkipFile != ERROR_PERCENTAGE_FOR_SKIP_FILE_EDEFAULT;
			case 15:
				return FILE_FORMAT_EDEFAULT == null ? fileFormat != null : !FILE_FORMAT_EDEFAULT.equals(fileFormat);
			case 16:
				return createTableFromSchema != CREATE_TABLE_FROM_SCHEMA_EDEFAULT;
			case 17:
				return NEW_TABLE_NAME_EDEFAULT == null ? newTableName != null : !NEW_TABLE_NAME_EDEFAULT.equals(newTableName);
			case 18:
				return COMPRESS_DATA_EDEFAULT == null ? compressData != null : !COMPRESS_DATA_EDEFAULT.equals(compressData);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without this attribute list.
		if (eIsProxy()) return super.toString();

		// Null fields are appended as the text "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (stageType: ");
		result.append(stageType);
		result.append(", validationMode: ");
		result.append(validationMode);
		result.append(", namedStage: ");
		result.append(namedStage);
		result.append(", purgeStageFiles: ");
		result.append(purgeStageFiles);
		result.append(", onError: ");
		result.append(onError);
		result.append(", errorCountForSkipFile: ");
		result.append(errorCountForSkipFile);
		result.append(", errorPercentageForSkipFile: ");
		result.append(errorPercentageForSkipFile);
		result.append(", fileFormat: ");
		result.append(fileFormat);
		result.append(", createTableFromSchema: ");
		result.append(createTableFromSchema);
		result.append(", newTableName: ");
		result.append(newTableName);
		result.append(", compressData: ");
		result.append(compressData);
		result.append(')');
		return result.toString();
	}

} //SnowflakeBulkLoadImpl
