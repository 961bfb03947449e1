/*
 * Model of the query activity: AdvanceConfigBaseClassImpl's settings plus a consistency level held
 * as a string. Its accessor, notifying setter and reflective cases follow the same pattern as the
 * other model classes, and every other feature ID goes to the superclass.
 */
package com.tibco.bw.palette.cassandra.model.cassandra.impl;

import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** An implementation of the model object '<em><b>Query</b></em>'. */
public class QueryImpl extends AdvanceConfigBaseClassImpl implements Query {
	/**
	 * Null default: a new query has no consistency level, and eIsSet reports it as unset.
	 */
	protected static final String CONSISTENCY_LEVEL_EDEFAULT = null;

	protected String consistencyLevel = CONSISTENCY_LEVEL_EDEFAULT;

	protected QueryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CassandraPackage.Literals.QUERY;
	}

	public String getConsistencyLevel() {
		return consistencyLevel;
	}

	/**
	 * Notifies listeners with the old and new level.
	 */
	public void setConsistencyLevel(String newValue) {
		String old = consistencyLevel;
		consistencyLevel = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.QUERY__CONSISTENCY_LEVEL, old, consistencyLevel));
	}

	/**
	 * Only the consistency-level ID is answered here; every other ID, including inherited ones,
	 * goes up the chain.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CassandraPackage.QUERY__CONSISTENCY_LEVEL:
				return getConsistencyLevel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CassandraPackage.QUERY__CONSISTENCY_LEVEL:
				setConsistencyLevel((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CassandraPackage.QUERY__CONSISTENCY_LEVEL:
				setConsistencyLevel(CONSISTENCY_LEVEL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CassandraPackage.QUERY__CONSISTENCY_LEVEL:
				// Reduces to consistencyLevel != null because the default is null.
				return CONSISTENCY_LEVEL_EDEFAULT == null ? consistencyLevel != null : !CONSISTENCY_LEVEL_EDEFAULT.equals(consistencyLevel);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Adds the consistency level after the superclass text, e.g. " (consistencyLevel: ONE)" for
	 * the value "ONE".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (consistencyLevel: ");
		result.append(consistencyLevel);
		result.append(')');
		return result.toString();
	}
}
