package com.tibco.bw.palette.bigquery.model.bigquery.impl;

import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.BulkDataLoader;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Bulk Data Loader</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.BulkDataLoaderImpl#getUuid <em>Uuid</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.BulkDataLoaderImpl#getTimeout <em>Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.BulkDataLoaderImpl#getMaxErrorCount <em>Max Error Count</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.BulkDataLoaderImpl#getFileTypes <em>File Types</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.BulkDataLoaderImpl#getDataTableName <em>Data Table Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.BulkDataLoaderImpl#isAutoCreate <em>Auto Create</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.BulkDataLoaderImpl#getSource <em>Source</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.BulkDataLoaderImpl#getSourceUri <em>Source Uri</em>}</li>
 * </ul>
 *
 */
public class BulkDataLoaderImpl extends GBQPluginImpl implements BulkDataLoader {
	/**
	 * The default value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * @see #getUuid()
	 */
	protected static final String UUID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * @see #getUuid()
	 */
	protected String uuid = UUID_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected static final int TIMEOUT_EDEFAULT = 180;

	/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected int timeout = TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxErrorCount() <em>Max Error Count</em>}' attribute.
	 * @see #getMaxErrorCount()
	 */
	protected static final int MAX_ERROR_COUNT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxErrorCount() <em>Max Error Count</em>}' attribute.
	 * @see #getMaxErrorCount()
	 */
	protected int maxErrorCount = MAX_ERROR_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileTypes() <em>File Types</em>}' attribute.
	 * @see #getFileTypes()
	 */
	protected static final String FILE_TYPES_EDEFAULT = "CSV";

	/**
	 * The cached value of the '{@link #getFileTypes() <em>File Types</em>}' attribute.
	 * @see #getFileTypes()
	 */
	protected String fileTypes = FILE_TYPES_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataTableName() <em>Data Table Name</em>}' attribute.
	 * @see #getDataTableName()
	 */
	protected static final String DATA_TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataTableName() <em>Data Table Name</em>}' attribute.
	 * @see #getDataTableName()
	 */
	protected String dataTableName = DATA_TABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isAutoCreate() <em>Auto Create</em>}' attribute.
	 * @see #isAutoCreate()
	 */
	protected static final boolean AUTO_CREATE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAutoCreate() <em>Auto Create</em>}' attribute.
	 * @see #isAutoCreate()
	 */
	protected boolean autoCreate = AUTO_CREATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSource() <em>Source</em>}' attribute.
	 * @see #getSource()
	 */
	protected static final String SOURCE_EDEFAULT = "GCS - Google Cloud Storage";

	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' attribute.
	 * @see #getSource()
	 */
	protected String source = SOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSourceUri() <em>Source Uri</em>}' attribute.
	 * @see #getSourceUri()
	 */
	protected static final String SOURCE_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSourceUri() <em>Source Uri</em>}' attribute.
	 * @see #getSourceUri()
	 */
	protected String sourceUri = SOURCE_URI_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can construct it. Every field starts at its
	 * declared default, so eIsSet reports no feature as set on a fresh instance.
	 */
	protected BulkDataLoaderImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Binds this object to the BULK_DATA_LOADER metaclass. The feature numbers 1 to 8 used
		// below must match that class's feature order.
		return BigqueryPackage.Literals.BULK_DATA_LOADER;
	}

	@Override
	public String getUuid() {
		return uuid;
	}

	@Override
	public void setUuid(String newUuid) {
		// The old value is captured before the assignment so the notification carries both values.
		// Listeners are notified even when the new value equals the old one.
		String oldUuid = uuid;
		uuid = newUuid;
		// A notification object is built only when some adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUuid, uuid));
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	@Override
	public void setTimeout(int newTimeout) {
		// Any int is stored as given, including zero or negative values; no range is enforced
		// here.
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTimeout, timeout));
	}

	@Override
	public int getMaxErrorCount() {
		return maxErrorCount;
	}

	@Override
	public void setMaxErrorCount(int newMaxErrorCount) {
		int oldMaxErrorCount = maxErrorCount;
		maxErrorCount = newMaxErrorCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMaxErrorCount, maxErrorCount));
	}

	@Override
	public String getFileTypes() {
		return fileTypes;
	}

	@Override
	public void setFileTypes(String newFileTypes) {
		String oldFileTypes = fileTypes;
		fileTypes = newFileTypes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldFileTypes, fileTypes));
	}

	@Override
	public String getDataTableName() {
		return dataTableName;
	}

	@Override
	public void setDataTableName(String newDataTableName) {
		String oldDataTableName = dataTableName;
		dataTableName = newDataTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDataTableName, dataTableName));
	}

	@Override
	public boolean isAutoCreate() {
		return autoCreate;
	}

	@Override
	public void setAutoCreate(boolean newAutoCreate) {
		boolean oldAutoCreate = autoCreate;
		autoCreate = newAutoCreate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldAutoCreate, autoCreate));
	}

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public void setSource(String newSource) {
		String oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldSource, source));
	}

	@Override
	public String getSourceUri() {
		return sourceUri;
	}

	@Override
	public void setSourceUri(String newSourceUri) {
		String oldSourceUri = sourceUri;
		sourceUri = newSourceUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSourceUri, sourceUri));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Each case number must equal the number the matching setter passes to its notification.
		// Otherwise reflective and direct access would report different features.
		switch (featureID) {
			case 1:
				return getUuid();
			case 2:
				// Primitive values come back boxed, so reflective callers receive Integer or
				// Boolean.
				return getTimeout();
			case 3:
				return getMaxErrorCount();
			case 4:
				return getFileTypes();
			case 5:
				return getDataTableName();
			case 6:
				return isAutoCreate();
			case 7:
				return getSource();
			case 8:
				return getSourceUri();
		}
		// Numbers not handled here, such as 0, are left to GBQPluginImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// newValue must already be the feature's boxed type. A wrong type throws
		// ClassCastException, and null for timeout, maxErrorCount or autoCreate throws
		// NullPointerException on unboxing.
		switch (featureID) {
			case 1:
				setUuid((String)newValue);
				return;
			case 2:
				setTimeout((Integer)newValue);
				return;
			case 3:
				setMaxErrorCount((Integer)newValue);
				return;
			case 4:
				setFileTypes((String)newValue);
				return;
			case 5:
				setDataTableName((String)newValue);
				return;
			case 6:
				setAutoCreate((Boolean)newValue);
				return;
			case 7:
				setSource((String)newValue);
				return;
			case 8:
				setSourceUri((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resetting goes through the setters, so listeners see a return to the default like any
		// other change.
		switch (featureID) {
			case 1:
				setUuid(UUID_EDEFAULT);
				return;
			case 2:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case 3:
				setMaxErrorCount(MAX_ERROR_COUNT_EDEFAULT);
				return;
			case 4:
				setFileTypes(FILE_TYPES_EDEFAULT);
				return;
			case 5:
				setDataTableName(DATA_TABLE_NAME_EDEFAULT);
				return;
			case 6:
				setAutoCreate(AUTO_CREATE_EDEFAULT);
				return;
			case 7:
				setSource(SOURCE_EDEFAULT);
				return;
			case 8:
				setSourceUri(SOURCE_URI_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set only when it differs from its default. Explicitly storing
		// timeout 180 or fileTypes "CSV" still reads as unset.
		switch (featureID) {
			case 1:
				// The null-safe form works for null and non-null defaults alike. Here the default
				// is null, so any non-null uuid, even an empty one, counts as set.
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
			case 2:
				return timeout != TIMEOUT_EDEFAULT;
			case 3:
				return maxErrorCount != MAX_ERROR_COUNT_EDEFAULT;
			case 4:
				return FILE_TYPES_EDEFAULT == null ? fileTypes != null : !FILE_TYPES_EDEFAULT.equals(fileTypes);
			case 5:
				return DATA_TABLE_NAME_EDEFAULT == null ? dataTableName != null : !DATA_TABLE_NAME_EDEFAULT.equals(dataTableName);
			case 6:
				return autoCreate != AUTO_CREATE_EDEFAULT;
			case 7:
				return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
			case 8:
				return SOURCE_URI_EDEFAULT == null ? sourceUri != null : !SOURCE_URI_EDEFAULT.equals(sourceUri);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only the superclass form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (uuid: ");
		result.append(uuid);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", maxErrorCount: ");
		result.append(maxErrorCount);
		result.append(", fileTypes: ");
		result.append(fileTypes);
		result.append(", dataTableName: ");
		result.append(dataTableName);
		result.append(", autoCreate: ");
		result.append(autoCreate);
		result.append(", source: ");
		result.append(source);
		result.append(", sourceUri: ");
		result.append(sourceUri);
		result.append(')');
		return result.toString();
	}

} //BulkDataLoaderImpl
