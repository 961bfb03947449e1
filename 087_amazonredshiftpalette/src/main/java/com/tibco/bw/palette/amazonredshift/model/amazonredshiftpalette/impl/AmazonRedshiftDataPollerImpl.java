/*
 * Stores the polling settings of an EMF model object: a target table, identity and sort columns,
 * and flags for merged records, truncation, creation polling, modification polling and load
 * balancing. It also holds an integer polling interval and a thread count. Typed accessors and the
 * reflective eGet, eSet, eUnset and eIsSet switches share feature IDs 10 to 19, and any other ID
 * goes to the superclass. The accessors are not declared in ID order, so check the ID each setter
 * puts in its notification against the switch cases rather than against source order. Setters
 * assign first and notify only when eNotificationRequired() holds, and eIsSet treats a feature as
 * set only while it differs from its default.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.impl;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftDataPoller;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class AmazonRedshiftDataPollerImpl extends AmazonRedshiftPaletteImpl implements AmazonRedshiftDataPoller {
	/**
	 * All three string defaults are null, so eIsSet for IDs 10 to 12 reduces to a non-null check,
	 * and an empty string still counts as set.
	 */
	protected static final String TARGET_TABLE_EDEFAULT = null;

	protected String targetTable = TARGET_TABLE_EDEFAULT;

	protected static final String IDENTITY_COLUMN_EDEFAULT = null;

	protected String identityColumn = IDENTITY_COLUMN_EDEFAULT;

	protected static final String SORT_COLUMN_EDEFAULT = null;

	protected String sortColumn = SORT_COLUMN_EDEFAULT;

	/**
	 * Defaults to true, so eIsSet(13) becomes true only once the flag is set to false.
	 */
	protected static final boolean RETURN_MERGED_RECORDS_EDEFAULT = true;

	protected boolean returnMergedRecords = RETURN_MERGED_RECORDS_EDEFAULT;

	protected static final boolean TRUNCATE_TARGET_TABLE_EDEFAULT = false;

	protected boolean truncateTargetTable = TRUNCATE_TARGET_TABLE_EDEFAULT;

	protected static final boolean POLL_FOR_RECORD_CREATION_EDEFAULT = false;

	protected boolean pollForRecordCreation = POLL_FOR_RECORD_CREATION_EDEFAULT;

	/**
	 * Modification polling starts enabled and creation polling starts disabled; each flag is
	 * stored on its own, and nothing in this class links the two.
	 */
	protected static final boolean POLL_FOR_RECORD_MODIFICATION_EDEFAULT = true;

	protected boolean pollForRecordModification = POLL_FOR_RECORD_MODIFICATION_EDEFAULT;

	protected static final boolean ENABLE_LOAD_BALANCING_EDEFAULT = false;

	protected boolean enableLoadBalancing = ENABLE_LOAD_BALANCING_EDEFAULT;

	/**
	 * Default 5000; any other value, including 0 or a negative number, is stored as given because
	 * the setter does no range check.
	 */
	protected static final int POLLING_INTERVAL_EDEFAULT = 5000;

	protected int pollingInterval = POLLING_INTERVAL_EDEFAULT;

	/**
	 * Starts at 1, and like pollingInterval, setThreadNumber accepts any int without checking it.
	 */
	protected static final int THREAD_NUMBER_EDEFAULT = 1;

	protected int threadNumber = THREAD_NUMBER_EDEFAULT;

	/**
	 * The constructor is protected, so only this package and subclasses can call it; the field
	 * initialisers above run after super() returns.
	 */
	protected AmazonRedshiftDataPollerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// EMF reads this class literal to resolve the metadata behind the numeric feature IDs used
		// in the switches below.
		return AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_DATA_POLLER;
	}

	public String getTargetTable() {
		return this.targetTable;
	}

	public void setTargetTable(String newTargetTable) {
		String oldTargetTable = this.targetTable;
		this.targetTable = newTargetTable;
		// Notification ID 10 matches case 10 in the reflective switches, and listeners receive the
		// old and new table name even when the two are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldTargetTable, this.targetTable));
	}

	public String getIdentityColumn() {
		return this.identityColumn;
	}

	public void setIdentityColumn(String newIdentityColumn) {
		String oldIdentityColumn = this.identityColumn;
		this.identityColumn = newIdentityColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldIdentityColumn,
					this.identityColumn));
	}

	public String getSortColumn() {
		return this.sortColumn;
	}

	public void setSortColumn(String newSortColumn) {
		String oldSortColumn = this.sortColumn;
		this.sortColumn = newSortColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSortColumn, this.sortColumn));
	}

	public boolean isReturnMergedRecords() {
		return this.returnMergedRecords;
	}

	public void setReturnMergedRecords(boolean newReturnMergedRecords) {
		boolean oldReturnMergedRecords = this.returnMergedRecords;
		this.returnMergedRecords = newReturnMergedRecords;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldReturnMergedRecords,
					this.returnMergedRecords));
	}

	public boolean isTruncateTargetTable() {
		return this.truncateTargetTable;
	}

	public void setTruncateTargetTable(boolean newTruncateTargetTable) {
		boolean oldTruncateTargetTable = this.truncateTargetTable;
		this.truncateTargetTable = newTruncateTargetTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldTruncateTargetTable,
					this.truncateTargetTable));
	}

	public boolean isEnableLoadBalancing() {
		return this.enableLoadBalancing;
	}

	public void setEnableLoadBalancing(boolean newEnableLoadBalancing) {
		boolean oldEnableLoadBalancing = this.enableLoadBalancing;
		this.enableLoadBalancing = newEnableLoadBalancing;
		// Although it is declared before the interval and thread accessors, this feature carries
		// ID 17, between modification polling (16) and polling interval (18) in the switches.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldEnableLoadBalancing,
					this.enableLoadBalancing));
	}

	public int getThreadNumber() {
		return this.threadNumber;
	}

	public void setThreadNumber(int newThreadNumber) {
		int oldThreadNumber = this.threadNumber;
		this.threadNumber = newThreadNumber;
		// This setter comes first in the source but uses ID 19, one above setPollingInterval's 18.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldThreadNumber, this.threadNumber));
	}

	public int getPollingInterval() {
		return this.pollingInterval;
	}

	public void setPollingInterval(int newPollingInterval) {
		int oldPollingInterval = this.pollingInterval;
		this.pollingInterval = newPollingInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldPollingInterval,
					this.pollingInterval));
	}

	public boolean isPollForRecordCreation() {
		return this.pollForRecordCreation;
	}

	public void setPollForRecordCreation(boolean newPollForRecordCreation) {
		boolean oldPollForRecordCreation = this.pollForRecordCreation;
		this.pollForRecordCreation = newPollForRecordCreation;
		// Creation polling uses ID 15 even though its accessors appear after those for IDs 17 to
		// 19.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15,
					oldPollForRecordCreation, this.pollForRecordCreation));
	}

	public boolean isPollForRecordModification() {
		return this.pollForRecordModification;
	}

	public void setPollForRecordModification(boolean newPollForRecordModification) {
		boolean oldPollForRecordModification = this.pollForRecordModification;
		this.pollForRecordModification = newPollForRecordModification;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16,
					oldPollForRecordModification, this.pollForRecordModification));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Boolean and int fields come back autoboxed, so the caller must cast the result to
		// Boolean or Integer.
		switch (featureID) {
		case 10:
			return getTargetTable();
		case 11:
			return getIdentityColumn();
		case 12:
			return getSortColumn();
		case 13:
			return isReturnMergedRecords();
		case 14:
			return isTruncateTargetTable();
		case 15:
			return isPollForRecordCreation();
		case 16:
			return isPollForRecordModification();
		case 17:
			return isEnableLoadBalancing();
		case 18:
			return getPollingInterval();
		case 19:
			return getThreadNumber();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 10:
			setTargetTable((String) newValue);
			return;
		case 11:
			setIdentityColumn((String) newValue);
			return;
		case 12:
			setSortColumn((String) newValue);
			return;
		case 13:
			// The cast unboxes, so null raises NullPointerException and a wrong type raises
			// ClassCastException in every boolean and int case here.
			setReturnMergedRecords((Boolean) newValue);
			return;
		case 14:
			setTruncateTargetTable((Boolean) newValue);
			return;
		case 15:
			setPollForRecordCreation((Boolean) newValue);
			return;
		case 16:
			setPollForRecordModification((Boolean) newValue);
			return;
		case 17:
			setEnableLoadBalancing((Boolean) newValue);
			return;
		case 18:
			setPollingInterval((Integer) newValue);
			return;
		case 19:
			setThreadNumber((Integer) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resets go through the setters, so listeners get a SET to the default value; for example,
		// eUnset(18) calls setPollingInterval(5000), after which eIsSet(18) is false.
		switch (featureID) {
		case 10:
			setTargetTable(TARGET_TABLE_EDEFAULT);
			return;
		case 11:
			setIdentityColumn(IDENTITY_COLUMN_EDEFAULT);
			return;
		case 12:
			setSortColumn(SORT_COLUMN_EDEFAULT);
			return;
		case 13:
			setReturnMergedRecords(RETURN_MERGED_RECORDS_EDEFAULT);
			return;
		case 14:
			setTruncateTargetTable(TRUNCATE_TARGET_TABLE_EDEFAULT);
			return;
		case 15:
			setPollForRecordCreation(POLL_FOR_RECORD_CREATION_EDEFAULT);
			return;
		case 16:
			setPollForRecordModification(POLL_FOR_RECORD_MODIFICATION_EDEFAULT);
			return;
		case 17:
			setEnableLoadBalancing(ENABLE_LOAD_BALANCING_EDEFAULT);
			return;
		case 18:
			setPollingInterval(POLLING_INTERVAL_EDEFAULT);
			return;
		case 19:
			setThreadNumber(THREAD_NUMBER_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		// Every case compares against the default, so an explicit value equal to it reads as
		// unset: setThreadNumber(1) leaves eIsSet(19) false.
		case 10:
			return TARGET_TABLE_EDEFAULT == null ? this.targetTable != null
					: !TARGET_TABLE_EDEFAULT.equals(this.targetTable);
		case 11:
			return IDENTITY_COLUMN_EDEFAULT == null ? this.identityColumn != null
					: !IDENTITY_COLUMN_EDEFAULT.equals(this.identityColumn);
		case 12:
			return SORT_COLUMN_EDEFAULT == null ? this.sortColumn != null
					: !SORT_COLUMN_EDEFAULT.equals(this.sortColumn);
		case 13:
			return this.returnMergedRecords != RETURN_MERGED_RECORDS_EDEFAULT;
		case 14:
			return this.truncateTargetTable != TRUNCATE_TARGET_TABLE_EDEFAULT;
		case 15:
			return this.pollForRecordCreation != POLL_FOR_RECORD_CREATION_EDEFAULT;
		case 16:
			return this.pollForRecordModification != POLL_FOR_RECORD_MODIFICATION_EDEFAULT;
		case 17:
			return this.enableLoadBalancing != ENABLE_LOAD_BALANCING_EDEFAULT;
		case 18:
			return this.pollingInterval != POLLING_INTERVAL_EDEFAULT;
		case 19:
			return this.threadNumber != THREAD_NUMBER_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form; otherwise all ten fields are appended in
		// parentheses, ordered by feature ID from 10 to 19.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (targetTable: ");
		result.append(this.targetTable);
		result.append(", identityColumn: ");
		result.append(this.identityColumn);
		result.append(", sortColumn: ");
		result.append(this.sortColumn);
		result.append(", returnMergedRecords: ");
		result.append(this.returnMergedRecords);
		result.append(", truncateTargetTable: ");
		result.append(this.truncateTargetTable);
		result.append(", pollForRecordCreation: ");
		result.append(this.pollForRecordCreation);
		result.append(", pollForRecordModification: ");
		result.append(this.pollForRecordModification);
		result.append(", enableLoadBalancing: ");
		result.append(this.enableLoadBalancing);
		result.append(", pollingInterval: ");
		result.append(this.pollingInterval);
		result.append(", threadNumber: ");
		result.append(this.threadNumber);
		result.append(')');
		return result.toString();
	}
}
