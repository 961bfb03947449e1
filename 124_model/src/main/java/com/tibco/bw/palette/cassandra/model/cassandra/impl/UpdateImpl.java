/*
 * Model of the update activity: AdvanceConfigBaseClassImpl's settings plus a
 * lightweight-transaction flag, a consistency level and a serial consistency level. Each setter
 * records the old value and notifies listeners when any are attached. The reflective methods map
 * the three feature IDs to the typed accessors and pass every other ID to the superclass, so
 * inherited features stay reachable through the same calls.
 */
package com.tibco.bw.palette.cassandra.model.cassandra.impl;

import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** An implementation of the model object '<em><b>Update</b></em>'. */
public class UpdateImpl extends AdvanceConfigBaseClassImpl implements Update {
	/**
	 * False by default; eIsSet reports the flag as set only when it is true.
	 */
	protected static final boolean LIGHTWEIGHT_TRANSACTION_EDEFAULT = false;

	protected boolean lightweightTransaction = LIGHTWEIGHT_TRANSACTION_EDEFAULT;

	protected static final String CONSISTENCY_LEVEL_EDEFAULT = null;

	protected String consistencyLevel = CONSISTENCY_LEVEL_EDEFAULT;

	/**
	 * Kept separate from consistencyLevel; both default to null, and the setters store them as
	 * plain strings without checking.
	 */
	protected static final String SERIAL_CONSISTENCY_LEVEL_EDEFAULT = null;

	protected String serialConsistencyLevel = SERIAL_CONSISTENCY_LEVEL_EDEFAULT;

	protected UpdateImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CassandraPackage.Literals.UPDATE;
	}

	public boolean isLightweightTransaction() {
		return lightweightTransaction;
	}

	/**
	 * The old and new flag values go into the notification as booleans.
	 */
	public void setLightweightTransaction(boolean newValue) {
		boolean old = lightweightTransaction;
		lightweightTransaction = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.UPDATE__LIGHTWEIGHT_TRANSACTION, old, lightweightTransaction));
	}

	public String getConsistencyLevel() {
		return consistencyLevel;
	}

	public void setConsistencyLevel(String newValue) {
		String old = consistencyLevel;
		consistencyLevel = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.UPDATE__CONSISTENCY_LEVEL, old, consistencyLevel));
	}

	public String getSerialConsistencyLevel() {
		return serialConsistencyLevel;
	}

	public void setSerialConsistencyLevel(String newValue) {
		String old = serialConsistencyLevel;
		serialConsistencyLevel = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.UPDATE__SERIAL_CONSISTENCY_LEVEL, old, serialConsistencyLevel));
	}

	/**
	 * The flag is returned boxed as a Boolean; the two levels are returned as stored.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CassandraPackage.UPDATE__LIGHTWEIGHT_TRANSACTION:
				return isLightweightTransaction();
			case CassandraPackage.UPDATE__CONSISTENCY_LEVEL:
				return getConsistencyLevel();
			case CassandraPackage.UPDATE__SERIAL_CONSISTENCY_LEVEL:
				return getSerialConsistencyLevel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CassandraPackage.UPDATE__LIGHTWEIGHT_TRANSACTION:
				// A null or non-Boolean newValue fails here, because it is cast and unboxed for
				// the setter.
				setLightweightTransaction((Boolean) newValue);
				return;
			case CassandraPackage.UPDATE__CONSISTENCY_LEVEL:
				setConsistencyLevel((String) newValue);
				return;
			case CassandraPackage.UPDATE__SERIAL_CONSISTENCY_LEVEL:
				setSerialConsistencyLevel((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores false and the two null levels through the setters, so each reset is notified like a
	 * normal change.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CassandraPackage.UPDATE__LIGHTWEIGHT_TRANSACTION:
				setLightweightTransaction(LIGHTWEIGHT_TRANSACTION_EDEFAULT);
				return;
			case CassandraPackage.UPDATE__CONSISTENCY_LEVEL:
				setConsistencyLevel(CONSISTENCY_LEVEL_EDEFAULT);
				return;
			case CassandraPackage.UPDATE__SERIAL_CONSISTENCY_LEVEL:
				setSerialConsistencyLevel(SERIAL_CONSISTENCY_LEVEL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CassandraPackage.UPDATE__LIGHTWEIGHT_TRANSACTION:
				return lightweightTransaction != LIGHTWEIGHT_TRANSACTION_EDEFAULT;
			case CassandraPackage.UPDATE__CONSISTENCY_LEVEL:
				// Null defaults reduce these checks to non-null tests, so an empty string counts
				// as set.
				return CONSISTENCY_LEVEL_EDEFAULT == null ? consistencyLevel != null : !CONSISTENCY_LEVEL_EDEFAULT.equals(consistencyLevel);
			case CassandraPackage.UPDATE__SERIAL_CONSISTENCY_LEVEL:
				return SERIAL_CONSISTENCY_LEVEL_EDEFAULT == null ? serialConsistencyLevel != null : !SERIAL_CONSISTENCY_LEVEL_EDEFAULT.equals(serialConsistencyLevel);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Appends all three attributes after the superclass text, e.g. " (lightweightTransaction:
	 * true, consistencyLevel: QUORUM, serialConsistencyLevel: SERIAL)".
	 */
	@Override
	public String toString() {
		// Proxies print only the superclass text.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (lightweightTransaction: ");
		result.append(lightweightTransaction);
		result.append(", consistencyLevel: ");
		result.append(consistencyLevel);
		result.append(", serialConsistencyLevel: ");
		result.append(serialConsistencyLevel);
		result.append(')');
		return result.toString();
	}
}
