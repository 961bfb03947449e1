/*
 * Implements the FQLQuery model object on EMF's reflective base with three string features,
 * tables, columns and where, each held in a field with a null default. The typed setters store the
 * value and, only when EMF reports listeners need it, send a SET notification carrying the old and
 * new value; eGet, eSet and eUnset dispatch a feature ID to those accessors and pass any other ID
 * to the superclass, so reflective edits notify exactly as direct setter calls do.
 */
package com.tibco.bw.palette.facebook.model.facebook.impl;

import com.tibco.bw.palette.facebook.model.facebook.FQLQuery;
import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>FQLQuery</b></em>'. */
public class FQLQueryImpl extends EObjectImpl implements FQLQuery {
	protected static final String TABLES_EDEFAULT = null;

	/**
	 * All three fields start at null, which is also their default, so a fresh object reports none
	 * of them as set.
	 */
	protected String tables = TABLES_EDEFAULT;

	protected static final String COLUMNS_EDEFAULT = null;

	protected String columns = COLUMNS_EDEFAULT;

	protected static final String WHERE_EDEFAULT = null;

	protected String where = WHERE_EDEFAULT;

	protected FQLQueryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FacebookPackage.Literals.FQL_QUERY;
	}

	public String getTables() {
		return tables;
	}

	public void setTables(String newValue) {
		// Read before the assignment so the notification's old value is what was stored before
		// this call.
		String old = tables;
		tables = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacebookPackage.FQL_QUERY__TABLES, old, tables));
	}

	public String getColumns() {
		return columns;
	}

	public void setColumns(String newValue) {
		String old = columns;
		columns = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacebookPackage.FQL_QUERY__COLUMNS, old, columns));
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String newValue) {
		String old = where;
		where = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacebookPackage.FQL_QUERY__WHERE, old, where));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FacebookPackage.FQL_QUERY__TABLES:
				return getTables();
			case FacebookPackage.FQL_QUERY__COLUMNS:
				return getColumns();
			case FacebookPackage.FQL_QUERY__WHERE:
				return getWhere();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FacebookPackage.FQL_QUERY__TABLES:
				setTables((String) newValue);
				return;
			case FacebookPackage.FQL_QUERY__COLUMNS:
				setColumns((String) newValue);
				return;
			case FacebookPackage.FQL_QUERY__WHERE:
				// A value that is not a String makes this cast throw ClassCastException; a null
				// passes through and clears the feature.
				setWhere((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FacebookPackage.FQL_QUERY__TABLES:
				setTables(TABLES_EDEFAULT);
				return;
			case FacebookPackage.FQL_QUERY__COLUMNS:
				setColumns(COLUMNS_EDEFAULT);
				return;
			case FacebookPackage.FQL_QUERY__WHERE:
				// Unsetting stores the null default through the setter, so listeners see a SET
				// notification from the old value to null.
				setWhere(WHERE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FacebookPackage.FQL_QUERY__TABLES:
				return TABLES_EDEFAULT == null ? tables != null : !TABLES_EDEFAULT.equals(tables);
			case FacebookPackage.FQL_QUERY__COLUMNS:
				return COLUMNS_EDEFAULT == null ? columns != null : !COLUMNS_EDEFAULT.equals(columns);
			case FacebookPackage.FQL_QUERY__WHERE:
				// With a null default the test is just where != null, so an explicitly stored null
				// reads the same as never set.
				return WHERE_EDEFAULT == null ? where != null : !WHERE_EDEFAULT.equals(where);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies skip the feature values and print only the superclass text.
		if (eIsProxy()) return super.toString();

		// The result ends like " (tables: t, columns: c, where: w)", with the word null printed
		// for any field left unset.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (tables: ");
		result.append(tables);
		result.append(", columns: ");
		result.append(columns);
		result.append(", where: ");
		result.append(where);
		result.append(')');
		return result.toString();
	}
}
