/*
 * Stores the bulk-load settings of an EMF model object: a validation flag, staging table, S3
 * bucket URI, a data-staged flag, file format, primary key, target table and an integer
 * timeout_ms. Typed accessors and the reflective eGet, eSet, eUnset and eIsSet switches share
 * feature IDs 10 to 17, and any other ID is passed to the superclass. Each setter assigns first
 * and notifies only when eNotificationRequired() holds. eIsSet reports a feature as set only when
 * it differs from its default.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.impl;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftBulkLoad;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class AmazonRedshiftBulkLoadImpl extends AmazonRedshiftPaletteImpl implements AmazonRedshiftBulkLoad {
	/**
	 * Validation is on by default, so eIsSet(10) becomes true only after the flag is switched to
	 * false.
	 */
	protected static final boolean VALIDATION_MODE_EDEFAULT = true;

	protected boolean validationMode = VALIDATION_MODE_EDEFAULT;

	protected static final String STAGING_TABLE_EDEFAULT = null;

	protected String stagingTable = STAGING_TABLE_EDEFAULT;

	protected static final String S3_BUCKET_URI_EDEFAULT = null;

	protected String s3BucketURI = S3_BUCKET_URI_EDEFAULT;

	protected static final boolean ISDATASTAGED_EDEFAULT = false;

	protected boolean isdatastaged = ISDATASTAGED_EDEFAULT;

	/**
	 * This is the only non-null string default in the class, so new instances start with this
	 * format rather than null.
	 */
	protected static final String FILE_FORMAT_EDEFAULT = "CSV,MANIFEST";

	protected String fileFormat = FILE_FORMAT_EDEFAULT;

	protected static final String PRIMARY_KEY_EDEFAULT = null;

	protected String primaryKey = PRIMARY_KEY_EDEFAULT;

	protected static final String TABLE_EDEFAULT = null;

	protected String table = TABLE_EDEFAULT;

	/**
	 * The default is 180: eUnset(17) restores it, and eIsSet(17) is false whenever timeout_ms
	 * equals 180, even after an explicit set.
	 */
	protected static final int TIMEOUT_MS_EDEFAULT = 180;

	protected int timeout_ms = TIMEOUT_MS_EDEFAULT;

	/**
	 * The constructor is protected, so only this package and subclasses can call it; the field
	 * initialisers above run after super() returns.
	 */
	protected AmazonRedshiftBulkLoadImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// EMF reads this class literal to resolve the metadata behind the numeric feature IDs used
		// in the switches below.
		return AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_BULK_LOAD;
	}

	public boolean isValidationMode() {
		return this.validationMode;
	}

	public void setValidationMode(boolean newValidationMode) {
		boolean oldValidationMode = this.validationMode;
		this.validationMode = newValidationMode;
		// The 10 in the notification must equal the case 10 used by eGet, eSet, eUnset and eIsSet,
		// or listeners will see the change reported against the wrong feature.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldValidationMode,
					this.validationMode));
	}

	public String getStagingTable() {
		return this.stagingTable;
	}

	public void setStagingTable(String newStagingTable) {
		String oldStagingTable = this.stagingTable;
		this.stagingTable = newStagingTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldStagingTable,
					this.stagingTable));
	}

	public String getS3BucketURI() {
		return this.s3BucketURI;
	}

	public void setS3BucketURI(String newS3BucketURI) {
		String oldS3BucketURI = this.s3BucketURI;
		this.s3BucketURI = newS3BucketURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldS3BucketURI,
					this.s3BucketURI));
	}

	public boolean isIsdatastaged() {
		return this.isdatastaged;
	}

	public void setIsdatastaged(boolean newIsdatastaged) {
		boolean oldIsdatastaged = this.isdatastaged;
		this.isdatastaged = newIsdatastaged;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldIsdatastaged,
					this.isdatastaged));
	}

	public String getFileFormat() {
		return this.fileFormat;
	}

	public void setFileFormat(String newFileFormat) {
		String oldFileFormat = this.fileFormat;
		this.fileFormat = newFileFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldFileFormat,
					this.fileFormat));
	}

	public String getPrimaryKey() {
		return this.primaryKey;
	}

	public void setPrimaryKey(String newPrimaryKey) {
		String oldPrimaryKey = this.primaryKey;
		this.primaryKey = newPrimaryKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldPrimaryKey, this.primaryKey));
	}

	public String getTable() {
		return this.table;
	}

	public void setTable(String newTable) {
		String oldTable = this.table;
		this.table = newTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldTable, this.table));
	}

	public int getTimeout_ms() {
		return this.timeout_ms;
	}

	public void setTimeout_ms(int newTimeout_ms) {
		int oldTimeout_ms = this.timeout_ms;
		this.timeout_ms = newTimeout_ms;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldTimeout_ms, this.timeout_ms));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 10 to 17 map to this class's fields, and boolean and int values come back autoboxed
		// as Boolean and Integer.
		switch (featureID) {
		case 10:
			return isValidationMode();
		case 11:
			return getStagingTable();
		case 12:
			return getS3BucketURI();
		case 13:
			return isIsdatastaged();
		case 14:
			return getFileFormat();
		case 15:
			return getPrimaryKey();
		case 16:
			return getTable();
		case 17:
			return getTimeout_ms();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 10:
			// The cast unboxes, so null throws NullPointerException and any other type throws
			// ClassCastException; the same holds for cases 13 and 17.
			setValidationMode((Boolean) newValue);
			return;
		case 11:
			setStagingTable((String) newValue);
			return;
		case 12:
			setS3BucketURI((String) newValue);
			return;
		case 13:
			setIsdatastaged((Boolean) newValue);
			return;
		case 14:
			setFileFormat((String) newValue);
			return;
		case 15:
			setPrimaryKey((String) newValue);
			return;
		case 16:
			setTable((String) newValue);
			return;
		case 17:
			setTimeout_ms((Integer) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each reset goes through its setter, so a SET notification back to the default is sent
		// rather than an UNSET.
		switch (featureID) {
		case 10:
			setValidationMode(VALIDATION_MODE_EDEFAULT);
			return;
		case 11:
			setStagingTable(STAGING_TABLE_EDEFAULT);
			return;
		case 12:
			setS3BucketURI(S3_BUCKET_URI_EDEFAULT);
			return;
		case 13:
			setIsdatastaged(ISDATASTAGED_EDEFAULT);
			return;
		case 14:
			setFileFormat(FILE_FORMAT_EDEFAULT);
			return;
		case 15:
			setPrimaryKey(PRIMARY_KEY_EDEFAULT);
			return;
		case 16:
			setTable(TABLE_EDEFAULT);
			return;
		case 17:
			setTimeout_ms(TIMEOUT_MS_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 10:
			return this.validationMode != VALIDATION_MODE_EDEFAULT;
		case 11:
			return STAGING_TABLE_EDEFAULT == null ? this.stagingTable != null
					: !STAGING_TABLE_EDEFAULT.equals(this.stagingTable);
		case 12:
			return S3_BUCKET_URI_EDEFAULT == null ? this.s3BucketURI != null
					: !S3_BUCKET_URI_EDEFAULT.equals(this.s3BucketURI);
		case 13:
			return this.isdatastaged != ISDATASTAGED_EDEFAULT;
		case 14:
			// Because the default is non-null, equals decides the result: after
			// setFileFormat("CSV,MANIFEST") this returns false, while after setFileFormat(null) it
			// returns true because equals(null) is false.
			return FILE_FORMAT_EDEFAULT == null ? this.fileFormat != null : !FILE_FORMAT_EDEFAULT.equals(this.fileFormat);
		case 15:
			return PRIMARY_KEY_EDEFAULT == null ? this.primaryKey != null
					: !PRIMARY_KEY_EDEFAULT.equals(this.primaryKey);
		case 16:
			return TABLE_EDEFAULT == null ? this.table != null : !TABLE_EDEFAULT.equals(this.table);
		case 17:
			return this.timeout_ms != TIMEOUT_MS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form; otherwise each field is appended after it, in
		// parentheses, in feature-ID order.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (validationMode: ");
		result.append(this.validationMode);
		result.append(", stagingTable: ");
		result.append(this.stagingTable);
		result.append(", s3BucketURI: ");
		result.append(this.s3BucketURI);
		result.append(", isdatastaged: ");
		result.append(this.isdatastaged);
		result.append(", fileFormat: ");
		result.append(this.fileFormat);
		result.append(", primaryKey: ");
		result.append(this.primaryKey);
		result.append(", table: ");
		result.append(this.table);
		result.append(", Timeout_ms: ");
		result.append(this.timeout_ms);
		result.append(')');
		return result.toString();
	}
}
