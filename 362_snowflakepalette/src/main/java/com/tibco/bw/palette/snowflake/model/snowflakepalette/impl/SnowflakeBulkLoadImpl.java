/*
 * Holds the configuration of a bulk-load model object as a set of String, Boolean, boolean and int
 * options covering staging, error handling, file format, table creation, compression and merging,
 * on top of what SnowflakePaletteImpl holds. This class's own features use IDs 10 through 22. The
 * reflective eGet, eSet, eUnset and eIsSet switch on those IDs and pass every other ID to the
 * superclass. Each setter stores its value first and then, only when listeners need it, sends a
 * SET notification with the old and new values. Unsetting reuses the setters, so a reset reaches
 * listeners the same way.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SnowflakeBulkLoadImpl
        extends SnowflakePaletteImpl
        implements SnowflakeBulkLoad {

    /**
     * This string default is non-null, so eIsSet(10) compares with equals: it is false while the
     * value equals "User Stage" and true for null or any other string.
     */
    protected static final String STAGE_TYPE_EDEFAULT = "User Stage";
    protected String stageType = STAGE_TYPE_EDEFAULT;
    /**
     * Validation, purge and compress are boxed Booleans defaulting to FALSE, so they can also hold
     * null. eIsSet counts null as set because FALSE.equals(null) is false.
     */
    protected static final Boolean VALIDATION_MODE_EDEFAULT = Boolean.FALSE;
    protected Boolean validationMode = VALIDATION_MODE_EDEFAULT;
    /**
     * With a null default, eIsSet(12) becomes true as soon as any non-null named stage is stored.
     */
    protected static final String NAMED_STAGE_EDEFAULT = null;
    protected String namedStage = NAMED_STAGE_EDEFAULT;
    protected static final Boolean PURGE_STAGE_FILES_EDEFAULT = Boolean.FALSE;
    protected Boolean purgeStageFiles = PURGE_STAGE_FILES_EDEFAULT;
    /**
     * eUnset(14) restores the text CONTINUE rather than clearing the field to null.
     */
    protected static final String ON_ERROR_EDEFAULT = "CONTINUE";
    protected String onError = ON_ERROR_EDEFAULT;
    /**
     * Both skip-file thresholds are primitive ints defaulting to 0, so an explicit 0 and an unset
     * value look the same to eIsSet.
     */
    protected static final int ERROR_COUNT_FOR_SKIP_FILE_EDEFAULT = 0;
    protected int errorCountForSkipFile = ERROR_COUNT_FOR_SKIP_FILE_EDEFAULT;
    protected static final int ERROR_PERCENTAGE_FOR_SKIP_FILE_EDEFAULT = 0;
    protected int errorPercentageForSkipFile = ERROR_PERCENTAGE_FOR_SKIP_FILE_EDEFAULT;
    protected static final String FILE_FORMAT_EDEFAULT = "Delimited Files";
    protected String fileFormat = FILE_FORMAT_EDEFAULT;
    /**
     * Unlike the boxed flags above, createTableFromSchema and merge are primitive booleans. They
     * can never be null, and eSet unboxes the incoming Boolean for them.
     */
    protected static final boolean CREATE_TABLE_FROM_SCHEMA_EDEFAULT = false;
    protected boolean createTableFromSchema = CREATE_TABLE_FROM_SCHEMA_EDEFAULT;
    protected static final String NEW_TABLE_NAME_EDEFAULT = null;
    protected String newTableName = NEW_TABLE_NAME_EDEFAULT;
    protected static final Boolean COMPRESS_DATA_EDEFAULT = Boolean.FALSE;
    protected Boolean compressData = COMPRESS_DATA_EDEFAULT;
    protected static final boolean MERGE_EDEFAULT = false;
    protected boolean merge = MERGE_EDEFAULT;
    /**
     * With a null default, eIsSet(22) turns true once any non-null column string is stored.
     */
    protected static final String MERGE_ON_COLUMNS_EDEFAULT = null;
    protected String mergeOnColumns = MERGE_ON_COLUMNS_EDEFAULT;

    protected SnowflakeBulkLoadImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
		// Returns the EClass that EMF uses to resolve this object's features reflectively.
		return SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD;
	}

	@Override
	public String getStageType() {
		return stageType;
	}

	@Override
	public void setStageType(String newStageType) {
		String oldStageType = stageType;
		stageType = newStageType;
		// Feature ID 10 must agree with case 10 in eGet, eSet, eUnset and eIsSet; renumbering in
		// one place only would send reflective access to the wrong field.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					10, oldStageType, stageType));
	}

	@Override
	public Boolean getValidationMode() {
		return validationMode;
	}

	@Override
	public void setValidationMode(Boolean newValidationMode) {
		Boolean oldValidationMode = validationMode;
		validationMode = newValidationMode;
		// No equality check is made, so storing the same Boolean again still sends a notification.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					11, oldValidationMode, validationMode));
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
			eNotify(new ENotificationImpl(this, Notification.SET,
					12, oldNamedStage, namedStage));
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
			eNotify(new ENotificationImpl(this, Notification.SET,
					13, oldPurgeStageFiles, purgeStageFiles));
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
			eNotify(new ENotificationImpl(this, Notification.SET,
					14, oldOnError, onError));
	}

	@Override
	public int getErrorCountForSkipFile() {
		return errorCountForSkipFile;
	}

	@Override
	public void setErrorCountForSkipFile(int newErrorCountForSkipFile) {
		int oldErrorCountForSkipFile = errorCountForSkipFile;
		errorCountForSkipFile = newErrorCountForSkipFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					15, oldErrorCountForSkipFile, errorCountForSkipFile));
	}

	@Override
	public int getErrorPercentageForSkipFile() {
		return errorPercentageForSkipFile;
	}

	@Override
	public void setErrorPercentageForSkipFile(int newErrorPercentageForSkipFile) {
		int oldErrorPercentageForSkipFile = errorPercentageForSkipFile;
		errorPercentageForSkipFile = newErrorPercentageForSkipFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					16, oldErrorPercentageForSkipFile, errorPercentageForSkipFile));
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
			eNotify(new ENotificationImpl(this, Notification.SET,
					17, oldFileFormat, fileFormat));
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
			eNotify(new ENotificationImpl(this, Notification.SET,
					18, oldCreateTableFromSchema, createTableFromSchema));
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
			eNotify(new ENotificationImpl(this, Notification.SET,
					19, oldNewTableName, newTableName));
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
			eNotify(new ENotificationImpl(this, Notification.SET,
					20, oldCompressData, compressData));
	}

	@Override
	public boolean isMerge() {
		return merge;
	}

	@Override
	public void setMerge(boolean newMerge) {
		boolean oldMerge = merge;
		merge = newMerge;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					21, oldMerge, merge));
	}

	@Override
	public String getMergeOnColumns() {
		return mergeOnColumns;
	}

	@Override
	public void setMergeOnColumns(String newMergeOnColumns) {
		String oldMergeOnColumns = mergeOnColumns;
		mergeOnColumns = newMergeOnColumns;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					22, oldMergeOnColumns, mergeOnColumns));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 10 to 22 map to this class's getters; any other ID is answered by the superclass.
		switch (featureID) {
			case 10:
				return getStageType();
			case 11:
				return getValidationMode();
			case 12:
				return getNamedStage();
			case 13:
				return getPurgeStageFiles();
			case 14:
				return getOnError();
			case 15:
				// Primitive values come back autoboxed; for example, an errorCountForSkipFile of 5
				// is returned as Integer 5.
				return getErrorCountForSkipFile();
			case 16:
				return getErrorPercentageForSkipFile();
			case 17:
				return getFileFormat();
			case 18:
				return isCreateTableFromSchema();
			case 19:
				return getNewTableName();
			case 20:
				return getCompressData();
			case 21:
				return isMerge();
			case 22:
				return getMergeOnColumns();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// newValue must already have the feature's type (String, Boolean or Integer); a mismatched
		// cast throws ClassCastException before any field changes.
		switch (featureID) {
			case 10:
				setStageType((String)newValue);
				return;
			case 11:
				setValidationMode((Boolean)newValue);
				return;
			case 12:
				setNamedStage((String)newValue);
				return;
			case 13:
				setPurgeStageFiles((Boolean)newValue);
				return;
			case 14:
				setOnError((String)newValue);
				return;
			case 15:
				// The Integer is unboxed into the int setter, so a null value throws
				// NullPointerException here and in case 16.
				setErrorCountForSkipFile((Integer)newValue);
				return;
			case 16:
				setErrorPercentageForSkipFile((Integer)newValue);
				return;
			case 17:
				setFileFormat((String)newValue);
				return;
			case 18:
				// The Boolean is unboxed into the primitive setter, as it is for merge in case 21;
				// null cannot be stored in either.
				setCreateTableFromSchema((Boolean)newValue);
				return;
			case 19:
				setNewTableName((String)newValue);
				return;
			case 20:
				setCompressData((Boolean)newValue);
				return;
			case 21:
				setMerge((Boolean)newValue);
				return;
			case 22:
				setMergeOnColumns((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resets by calling each setter with its default. For example, eUnset(17) puts fileFormat
		// back to Delimited Files, sends a SET notification if listeners need one, and leaves
		// eIsSet(17) false.
		switch (featureID) {
			case 10:
				setStageType(STAGE_TYPE_EDEFAULT);
				return;
			case 11:
				setValidationMode(VALIDATION_MODE_EDEFAULT);
				return;
			case 12:
				setNamedStage(NAMED_STAGE_EDEFAULT);
				return;
			case 13:
				setPurgeStageFiles(PURGE_STAGE_FILES_EDEFAULT);
				return;
			case 14:
				setOnError(ON_ERROR_EDEFAULT);
				return;
			case 15:
				setErrorCountForSkipFile(ERROR_COUNT_FOR_SKIP_FILE_EDEFAULT);
				return;
			case 16:
				setErrorPercentageForSkipFile(ERROR_PERCENTAGE_FOR_SKIP_FILE_EDEFAULT);
				return;
			case 17:
				setFileFormat(FILE_FORMAT_EDEFAULT);
				return;
			case 18:
				setCreateTableFromSchema(CREATE_TABLE_FROM_SCHEMA_EDEFAULT);
				return;
			case 19:
				setNewTableName(NEW_TABLE_NAME_EDEFAULT);
				return;
			case 20:
				setCompressData(COMPRESS_DATA_EDEFAULT);
				return;
			case 21:
				setMerge(MERGE_EDEFAULT);
				return;
			case 22:
				setMergeOnColumns(MERGE_ON_COLUMNS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Returns true only when the field differs from its default. For example, after
		// setOnError("CONTINUE") eIsSet(14) is still false, while after setOnError(null) it is
		// true.
		switch (featureID) {
			case 10:
				return STAGE_TYPE_EDEFAULT == null ? stageType != null : !STAGE_TYPE_EDEFAULT.equals(stageType);
			case 11:
				return VALIDATION_MODE_EDEFAULT == null ? validationMode != null : !VALIDATION_MODE_EDEFAULT.equals(validationMode);
			case 12:
				return NAMED_STAGE_EDEFAULT == null ? namedStage != null : !NAMED_STAGE_EDEFAULT.equals(namedStage);
			case 13:
				return PURGE_STAGE_FILES_EDEFAULT == null ? purgeStageFiles != null : !PURGE_STAGE_FILES_EDEFAULT.equals(purgeStageFiles);
			case 14:
				return ON_ERROR_EDEFAULT == null ? onError != null : !ON_ERROR_EDEFAULT.equals(onError);
			case 15:
				return errorCountForSkipFile != ERROR_COUNT_FOR_SKIP_FILE_EDEFAULT;
			case 16:
				return errorPercentageForSkipFile != ERROR_PERCENTAGE_FOR_SKIP_FILE_EDEFAULT;
			case 17:
				return FILE_FORMAT_EDEFAULT == null ? fileFormat != null : !FILE_FORMAT_EDEFAULT.equals(fileFormat);
			case 18:
				return createTableFromSchema != CREATE_TABLE_FROM_SCHEMA_EDEFAULT;
			case 19:
				return NEW_TABLE_NAME_EDEFAULT == null ? newTableName != null : !NEW_TABLE_NAME_EDEFAULT.equals(newTableName);
			case 20:
				return COMPRESS_DATA_EDEFAULT == null ? compressData != null : !COMPRESS_DATA_EDEFAULT.equals(compressData);
			case 21:
				return merge != MERGE_EDEFAULT;
			case 22:
				return MERGE_ON_COLUMNS_EDEFAULT == null ? mergeOnColumns != null : !MERGE_ON_COLUMNS_EDEFAULT.equals(mergeOnColumns);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base description.
		if (eIsProxy()) return super.toString();

		// Appends the thirteen fields after the superclass text in declaration order; null fields
		// print as the word null.
		StringBuilder result = new StringBuilder(super.toString());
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
		result.append(", merge: ");
		result.append(merge);
		result.append(", mergeOnColumns: ");
		result.append(mergeOnColumns);
		result.append(')');
		return result.toString();
	}

}
