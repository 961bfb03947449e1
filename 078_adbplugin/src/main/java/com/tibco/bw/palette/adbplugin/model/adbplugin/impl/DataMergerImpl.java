/*
 * An EMF model object that stores fifteen configuration attributes, each starting from a class
 * constant, on top of what ADBPluginImpl inherits. Each attribute has a getter and a setter, and
 * each setter can fire a SET notification tagged with a fixed feature ID from 1 to 15. The
 * reflective methods eGet, eSet, eUnset and eIsSet switch on those same IDs, so generic EMF code
 * can read, write, reset or test any attribute by number. Any other ID goes to the superclass. The
 * same ID has to be used in the setter's notification and in every switch case for the attribute
 * to behave consistently.
 */
package com.tibco.bw.palette.adbplugin.model.adbplugin.impl;

import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class DataMergerImpl extends ADBPluginImpl implements DataMerger {
	/**
	 * The default is null, so eIsSet counts uuid as set whenever it holds any non-null value,
	 * including an empty string.
	 */
	protected static final String UUID_EDEFAULT = null;

	protected String uuid = UUID_EDEFAULT;

	protected static final String OBJECT_PICKER_EDEFAULT = null;

	protected String objectPicker = OBJECT_PICKER_EDEFAULT;

	protected static final String PRE_COMMIT_STORED_PROCEDURE_EDEFAULT = null;

	protected String preCommitStoredProcedure = PRE_COMMIT_STORED_PROCEDURE_EDEFAULT;

	/**
	 * Numeric defaults are compared with != in eIsSet, so a bulkInsertSize of 1 reads as unset
	 * while 2 reads as set.
	 */
	protected static final int BULK_INSERT_SIZE_EDEFAULT = 1;

	protected int bulkInsertSize = BULK_INSERT_SIZE_EDEFAULT;

	/**
	 * eUnset(5) puts the timeout back to this value of 180, through setTimeout, so listeners see
	 * the reset.
	 */
	protected static final int TIMEOUT_EDEFAULT = 180;

	protected int timeout = TIMEOUT_EDEFAULT;

	protected static final boolean HANDLE_BULK_INSERT_EX_EDEFAULT = false;

	protected boolean handleBulkInsertEx = HANDLE_BULK_INSERT_EX_EDEFAULT;

	protected static final boolean UPSERT_EDEFAULT = false;

	protected boolean upsert = UPSERT_EDEFAULT;

	protected static final int BATCH_COMMIT_SIZE_EDEFAULT = 1;

	protected int batchCommitSize = BATCH_COMMIT_SIZE_EDEFAULT;

	protected static final String DESIGNTIME_OTHER_SCHEMA_EDEFAULT = null;

	protected String designtimeOtherSchema = DESIGNTIME_OTHER_SCHEMA_EDEFAULT;

	protected static final String RUNTIME_OTHER_SCHEMA_EDEFAULT = null;

	protected String runtimeOtherSchema = RUNTIME_OTHER_SCHEMA_EDEFAULT;

	protected static final boolean EMPTY_STRING_TO_DEFAULT_EDEFAULT = false;

	protected boolean emptyStringToDefault = EMPTY_STRING_TO_DEFAULT_EDEFAULT;

	/**
	 * The three pattern defaults are non-null, so eIsSet compares them with equals: explicitly
	 * setting "yyyy-MM-dd" still reports the attribute as unset.
	 */
	protected static final String DATE_PATTERN_EDEFAULT = "yyyy-MM-dd";

	protected String datePattern = DATE_PATTERN_EDEFAULT;

	protected static final String TIME_PATTERN_EDEFAULT = "HH:mm:ss";

	protected String timePattern = TIME_PATTERN_EDEFAULT;

	protected static final String TIMESTAMP_PATTERN_EDEFAULT = "yyyy-MM-dd HH:mm:ss.S";

	protected String timestampPattern = TIMESTAMP_PATTERN_EDEFAULT;

	/**
	 * This default is false, like the other boolean defaults here, so eIsSet(15) is true only
	 * after emptyStringAsNULL has been set to true.
	 */
	protected static final boolean EMPTY_STRING_AS_NULL_EDEFAULT = false;

	protected boolean emptyStringAsNULL = EMPTY_STRING_AS_NULL_EDEFAULT;

	/**
	 * The constructor is protected, so only this package and subclasses can create instances, and
	 * every field starts at its _EDEFAULT constant.
	 */
	protected DataMergerImpl() {
		super();
	}

	/**
	 * Returns the EClass that this object reports as its type, and the numeric feature IDs in the
	 * switches below are read against it.
	 */
	@Override
	protected EClass eStaticClass() {
		return ADBPluginPackage.Literals.DATA_MERGER;
	}

	@Override
	public String getUuid() {
		return uuid;
	}

	/**
	 * The setters all follow one pattern: keep the old value, assign the new one, then build a
	 * notification only when eNotificationRequired says someone is listening. No equality check is
	 * made, so setting the same value again still sends a SET event whose old and new values are
	 * equal.
	 */
	@Override
	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		// ID 1 here must match case 1 in eGet, eSet, eUnset and eIsSet; if the numbers drifted
		// apart, listeners would be told about a different feature from the one reflection
		// changes.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					oldUuid, uuid));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldObjectPicker, objectPicker));
	}

	@Override
	public String getPreCommitStoredProcedure() {
		return preCommitStoredProcedure;
	}

	@Override
	public void setPreCommitStoredProcedure(String newPreCommitStoredProcedure) {
		String oldPreCommitStoredProcedure = preCommitStoredProcedure;
		preCommitStoredProcedure = newPreCommitStoredProcedure;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldPreCommitStoredProcedure, preCommitStoredProcedure));
	}

	@Override
	public int getBulkInsertSize() {
		return bulkInsertSize;
	}

	/**
	 * Both the old and the new int are captured, so a listener can compare them, for example
	 * seeing 1 change to 500.
	 */
	@Override
	public void setBulkInsertSize(int newBulkInsertSize) {
		int oldBulkInsertSize = bulkInsertSize;
		bulkInsertSize = newBulkInsertSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldBulkInsertSize, bulkInsertSize));
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	/**
	 * Any int is accepted, including zero and negative values, because this setter checks no
	 * range.
	 */
	@Override
	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldTimeout, timeout));
	}

	@Override
	public boolean isHandleBulkInsertEx() {
		return handleBulkInsertEx;
	}

	@Override
	public void setHandleBulkInsertEx(boolean newHandleBulkInsertEx) {
		boolean oldHandleBulkInsertEx = handleBulkInsertEx;
		handleBulkInsertEx = newHandleBulkInsertEx;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6,
					oldHandleBulkInsertEx, handleBulkInsertEx));
	}

	@Override
	public boolean isUpsert() {
		return upsert;
	}

	@Override
	public void setUpsert(boolean newUpsert) {
		boolean oldUpsert = upsert;
		upsert = newUpsert;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7,
					oldUpsert, upsert));
	}

	@Override
	public int getBatchCommitSize() {
		return batchCommitSize;
	}

	/**
	 * batchCommitSize is stored and reported separately from bulkInsertSize, although both default
	 * to 1; the two have different feature IDs, 8 and 4.
	 */
	@Override
	public void setBatchCommitSize(int newBatchCommitSize) {
		int oldBatchCommitSize = batchCommitSize;
		batchCommitSize = newBatchCommitSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8,
					oldBatchCommitSize, batchCommitSize));
	}

	@Override
	public String getDesigntimeOtherSchema() {
		return designtimeOtherSchema;
	}

	@Override
	public void setDesigntimeOtherSchema(String newDesigntimeOtherSchema) {
		String oldDesigntimeOtherSchema = designtimeOtherSchema;
		designtimeOtherSchema = newDesigntimeOtherSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9,
					oldDesigntimeOtherSchema, designtimeOtherSchema));
	}

	@Override
	public String getRuntimeOtherSchema() {
		return runtimeOtherSchema;
	}

	@Override
	public void setRuntimeOtherSchema(String newRuntimeOtherSchema) {
		String oldRuntimeOtherSchema = runtimeOtherSchema;
		runtimeOtherSchema = newRuntimeOtherSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10,
					oldRuntimeOtherSchema, runtimeOtherSchema));
	}

	@Override
	public boolean isEmptyStringToDefault() {
		return emptyStringToDefault;
	}

	@Override
	public void setEmptyStringToDefault(boolean newEmptyStringToDefault) {
		boolean oldEmptyStringToDefault = emptyStringToDefault;
		emptyStringToDefault = newEmptyStringToDefault;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11,
					oldEmptyStringToDefault, emptyStringToDefault));
	}

	@Override
	public String getDatePattern() {
		return datePattern;
	}

	/**
	 * A null pattern is accepted and stored as is; eIsSet(12) then reports true, because null does
	 * not equal the default string.
	 */
	@Override
	public void setDatePattern(String newDatePattern) {
		String oldDatePattern = datePattern;
		datePattern = newDatePattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12,
					oldDatePattern, datePattern));
	}

	@Override
	public String getTimePattern() {
		return timePattern;
	}

	@Override
	public void setTimePattern(String newTimePattern) {
		String oldTimePattern = timePattern;
		timePattern = newTimePattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13,
					oldTimePattern, timePattern));
	}

	@Override
	public String getTimestampPattern() {
		return timestampPattern;
	}

	@Override
	public void setTimestampPattern(String newTimestampPattern) {
		String oldTimestampPattern = timestampPattern;
		timestampPattern = newTimestampPattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14,
					oldTimestampPattern, timestampPattern));
	}

	@Override
	public boolean isEmptyStringAsNULL() {
		return emptyStringAsNULL;
	}

	@Override
	public void setEmptyStringAsNULL(boolean newEmptyStringAsNULL) {
		boolean oldEmptyStringAsNULL = emptyStringAsNULL;
		emptyStringAsNULL = newEmptyStringAsNULL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15,
					oldEmptyStringAsNULL, emptyStringAsNULL));
	}

	/**
	 * Reads an attribute by feature ID; int and boolean values come back autoboxed as Integer or
	 * Boolean. The resolve and coreType flags are not used for IDs 1 to 15 and are passed on only
	 * to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getUuid();
		case 2:
			return getObjectPicker();
		case 3:
			return getPreCommitStoredProcedure();
		case 4:
			return getBulkInsertSize();
		case 5:
			return getTimeout();
		case 6:
			return isHandleBulkInsertEx();
		case 7:
			return isUpsert();
		case 8:
			return getBatchCommitSize();
		case 9:
			return getDesigntimeOtherSchema();
		case 10:
			return getRuntimeOtherSchema();
		case 11:
			return isEmptyStringToDefault();
		case 12:
			return getDatePattern();
		case 13:
			return getTimePattern();
		case 14:
			return getTimestampPattern();
		case 15:
			return isEmptyStringAsNULL();
		}
		// Any ID outside 1 to 15 is handled by ADBPluginImpl, which keeps the inherited features
		// reachable through the same reflective entry point.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Writes an attribute by feature ID through its typed setter, so the notification still fires.
	 * The casts need the matching wrapper type: a String where an Integer is expected throws
	 * ClassCastException, and a null for an int or boolean feature throws NullPointerException
	 * when it is unboxed.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setUuid((String)newValue);
			return;
		case 2:
			setObjectPicker((String)newValue);
			return;
		case 3:
			setPreCommitStoredProcedure((String)newValue);
			return;
		case 4:
			// (Integer)newValue is unboxed to int here, so eSet(4, Integer.valueOf(10)) leaves
			// bulkInsertSize at 10.
			setBulkInsertSize((Integer)newValue);
			return;
		case 5:
			setTimeout((Integer)newValue);
			return;
		case 6:
			setHandleBulkInsertEx((Boolean)newValue);
			return;
		case 7:
			setUpsert((Boolean)newValue);
			return;
		case 8:
			setBatchCommitSize((Integer)newValue);
			return;
		case 9:
			setDesigntimeOtherSchema((String)newValue);
			return;
		case 10:
			setRuntimeOtherSchema((String)newValue);
			return;
		case 11:
			setEmptyStringToDefault((Boolean)newValue);
			return;
		case 12:
			setDatePattern((String)newValue);
			return;
		case 13:
			setTimePattern((String)newValue);
			return;
		case 14:
			setTimestampPattern((String)newValue);
			return;
		case 15:
			setEmptyStringAsNULL((Boolean)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets an attribute to its _EDEFAULT constant by calling the setter instead of assigning the
	 * field, so unsetting also sends a SET notification carrying the old value and the default.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setUuid(UUID_EDEFAULT);
			return;
		case 2:
			setObjectPicker(OBJECT_PICKER_EDEFAULT);
			return;
		case 3:
			setPreCommitStoredProcedure(PRE_COMMIT_STORED_PROCEDURE_EDEFAULT);
			return;
		case 4:
			setBulkInsertSize(BULK_INSERT_SIZE_EDEFAULT);
			return;
		case 5:
			setTimeout(TIMEOUT_EDEFAULT);
			return;
		case 6:
			setHandleBulkInsertEx(HANDLE_BULK_INSERT_EX_EDEFAULT);
			return;
		case 7:
			setUpsert(UPSERT_EDEFAULT);
			return;
		case 8:
			setBatchCommitSize(BATCH_COMMIT_SIZE_EDEFAULT);
			return;
		case 9:
			setDesigntimeOtherSchema(DESIGNTIME_OTHER_SCHEMA_EDEFAULT);
			return;
		case 10:
			setRuntimeOtherSchema(RUNTIME_OTHER_SCHEMA_EDEFAULT);
			return;
		case 11:
			setEmptyStringToDefault(EMPTY_STRING_TO_DEFAULT_EDEFAULT);
			return;
		case 12:
			setDatePattern(DATE_PATTERN_EDEFAULT);
			return;
		case 13:
			setTimePattern(TIME_PATTERN_EDEFAULT);
			return;
		case 14:
			setTimestampPattern(TIMESTAMP_PATTERN_EDEFAULT);
			return;
		case 15:
			setEmptyStringAsNULL(EMPTY_STRING_AS_NULL_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reports whether an attribute differs from its default; it keeps no separate "was set" flag.
	 * For example, after setTimeout(180) eIsSet(5) is false, while after setTimeout(60) it is
	 * true.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			// Because the default is null, this branch reduces to uuid != null; the equals branch
			// would only apply if the default were non-null.
			return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
		case 2:
			return OBJECT_PICKER_EDEFAULT == null ? objectPicker != null : !OBJECT_PICKER_EDEFAULT.equals(objectPicker);
		case 3:
			// Setting the procedure name back to null makes this case report false, the same
			// result eUnset(3) gives.
			return PRE_COMMIT_STORED_PROCEDURE_EDEFAULT == null ? preCommitStoredProcedure != null : !PRE_COMMIT_STORED_PROCEDURE_EDEFAULT.equals(preCommitStoredProcedure);
		case 4:
			return bulkInsertSize != BULK_INSERT_SIZE_EDEFAULT;
		case 5:
			return timeout != TIMEOUT_EDEFAULT;
		case 6:
			return handleBulkInsertEx != HANDLE_BULK_INSERT_EX_EDEFAULT;
		case 7:
			return upsert != UPSERT_EDEFAULT;
		case 8:
			return batchCommitSize != BATCH_COMMIT_SIZE_EDEFAULT;
		case 9:
			return DESIGNTIME_OTHER_SCHEMA_EDEFAULT == null ? designtimeOtherSchema != null : !DESIGNTIME_OTHER_SCHEMA_EDEFAULT.equals(designtimeOtherSchema);
		case 10:
			return RUNTIME_OTHER_SCHEMA_EDEFAULT == null ? runtimeOtherSchema != null : !RUNTIME_OTHER_SCHEMA_EDEFAULT.equals(runtimeOtherSchema);
		case 11:
			return emptyStringToDefault != EMPTY_STRING_TO_DEFAULT_EDEFAULT;
		case 12:
			// With a default of "yyyy-MM-dd", a value of "dd/MM/yyyy" returns true and a value of
			// null also returns true.
			return DATE_PATTERN_EDEFAULT == null ? datePattern != null : !DATE_PATTERN_EDEFAULT.equals(datePattern);
		case 13:
			return TIME_PATTERN_EDEFAULT == null ? timePattern != null : !TIME_PATTERN_EDEFAULT.equals(timePattern);
		case 14:
			return TIMESTAMP_PATTERN_EDEFAULT == null ? timestampPattern != null : !TIMESTAMP_PATTERN_EDEFAULT.equals(timestampPattern);
		case 15:
			return emptyStringAsNULL != EMPTY_STRING_AS_NULL_EDEFAULT;
		}
		// Feature IDs this class does not own fall through to ADBPluginImpl's own check.
		return super.eIsSet(featureID);
	}

	/**
	 * Builds a debug string from the inherited text followed by every attribute in feature-ID
	 * order.
	 */
	@Override
	public String toString() {
		// For a proxy object, only the inherited text is returned and the attribute list is
		// skipped.
		if (eIsProxy())
			return super.toString();

		// For a fresh instance, the appended part reads " (uuid: null, objectPicker: null,
		// preCommitStoredProcedure: null, bulkInsertSize: 1, timeout: 180, ...)" and closes with
		// ')'. Null strings print as the word null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (uuid: ");
		result.append(uuid);
		result.append(", objectPicker: ");
		result.append(objectPicker);
		result.append(", preCommitStoredProcedure: ");
		result.append(preCommitStoredProcedure);
		result.append(", bulkInsertSize: ");
		result.append(bulkInsertSize);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", handleBulkInsertEx: ");
		result.append(handleBulkInsertEx);
		result.append(", upsert: ");
		result.append(upsert);
		result.append(", batchCommitSize: ");
		result.append(batchCommitSize);
		result.append(", designtimeOtherSchema: ");
		result.append(designtimeOtherSchema);
		result.append(", runtimeOtherSchema: ");
		result.append(runtimeOtherSchema);
		result.append(", emptyStringToDefault: ");
		result.append(emptyStringToDefault);
		result.append(", datePattern: ");
		result.append(datePattern);
		result.append(", timePattern: ");
		result.append(timePattern);
		result.append(", timestampPattern: ");
		result.append(timestampPattern);
		result.append(", emptyStringAsNULL: ");
		result.append(emptyStringAsNULL);
		result.append(')');
		return result.toString();
	}

} //DataMergerImpl
