/*
 * Stores a column's name, data type, type name and cardinality status, which start at null, 0,
 * null and REQUIRED_ELEMENT. Each setter sends a SET notification with the old and new value when
 * adapters are listening. The reflective eGet, eSet, eUnset and eIsSet map the GraphdbPackage
 * DATABASE_COLUMN_INFO feature ids onto those accessors and hand any other id to EObjectImpl.
 * Unlike the other three attributes, status never holds null.
 */
package com.tibco.bw.palette.graphdb.model.graphdb.impl;

import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnsCardinality;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>DatabaseColumnInfo</b></em>'. */
public class DatabaseColumnInfoImpl extends EObjectImpl implements DatabaseColumnInfo {
	/**
	 * Each _EDEFAULT constant is the starting value, the value eUnset resets to, and the value
	 * eIsSet compares against.
	 */
	protected static final String COLUMN_NAME_EDEFAULT = null;

	protected String columnName = COLUMN_NAME_EDEFAULT;

	protected static final int DATA_TYPE_EDEFAULT = 0;

	protected int dataType = DATA_TYPE_EDEFAULT;

	protected static final String TYPE_NAME_EDEFAULT = null;

	protected String typeName = TYPE_NAME_EDEFAULT;

	/**
	 * The enum default. eIsSet compares status against it by identity, which works because each
	 * enum constant is a single instance.
	 */
	protected static final DatabaseColumnsCardinality STATUS_EDEFAULT = DatabaseColumnsCardinality.REQUIRED_ELEMENT;

	protected DatabaseColumnsCardinality status = STATUS_EDEFAULT;

	protected DatabaseColumnInfoImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returns the class meta object from GraphdbPackage.Literals, which EObjectImpl uses as
		// the EClass unless another one is set.
		return GraphdbPackage.Literals.DATABASE_COLUMN_INFO;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String newValue) {
		// The old value is captured before the assignment so the notification can report both
		// values.
		String old = columnName;
		columnName = newValue;
		// Builds the notification only when delivery is on and adapters are attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.DATABASE_COLUMN_INFO__COLUMN_NAME, old, columnName));
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int newValue) {
		int old = dataType;
		dataType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.DATABASE_COLUMN_INFO__DATA_TYPE, old, dataType));
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String newValue) {
		String old = typeName;
		typeName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.DATABASE_COLUMN_INFO__TYPE_NAME, old, typeName));
	}

	public DatabaseColumnsCardinality getStatus() {
		return status;
	}

	public void setStatus(DatabaseColumnsCardinality newValue) {
		DatabaseColumnsCardinality old = status;
		// A null argument is replaced by REQUIRED_ELEMENT, so getStatus never returns null. For
		// example, setStatus(null) after NILLABLE_ELEMENT notifies a change from NILLABLE_ELEMENT
		// to REQUIRED_ELEMENT.
		status = newValue == null ? STATUS_EDEFAULT : newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.DATABASE_COLUMN_INFO__STATUS, old, status));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case GraphdbPackage.DATABASE_COLUMN_INFO__COLUMN_NAME:
				return getColumnName();
			case GraphdbPackage.DATABASE_COLUMN_INFO__DATA_TYPE:
				// The int comes back autoboxed as an Integer.
				return getDataType();
			case GraphdbPackage.DATABASE_COLUMN_INFO__TYPE_NAME:
				return getTypeName();
			case GraphdbPackage.DATABASE_COLUMN_INFO__STATUS:
				return getStatus();
		}
		// Ids outside this class's four features go to EObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case GraphdbPackage.DATABASE_COLUMN_INFO__COLUMN_NAME:
				setColumnName((String) newValue);
				return;
			case GraphdbPackage.DATABASE_COLUMN_INFO__DATA_TYPE:
				// The cast unboxes, so a null value throws NullPointerException here.
				setDataType((Integer) newValue);
				return;
			case GraphdbPackage.DATABASE_COLUMN_INFO__TYPE_NAME:
				setTypeName((String) newValue);
				return;
			case GraphdbPackage.DATABASE_COLUMN_INFO__STATUS:
				// A null status passes the cast and becomes the default through setStatus.
				setStatus((DatabaseColumnsCardinality) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case GraphdbPackage.DATABASE_COLUMN_INFO__COLUMN_NAME:
				setColumnName(COLUMN_NAME_EDEFAULT);
				return;
			case GraphdbPackage.DATABASE_COLUMN_INFO__DATA_TYPE:
				setDataType(DATA_TYPE_EDEFAULT);
				return;
			case GraphdbPackage.DATABASE_COLUMN_INFO__TYPE_NAME:
				setTypeName(TYPE_NAME_EDEFAULT);
				return;
			case GraphdbPackage.DATABASE_COLUMN_INFO__STATUS:
				// Goes through setStatus, so listeners are told of the reset.
				setStatus(STATUS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case GraphdbPackage.DATABASE_COLUMN_INFO__COLUMN_NAME:
				return COLUMN_NAME_EDEFAULT == null ? columnName != null : !COLUMN_NAME_EDEFAULT.equals(columnName);
			case GraphdbPackage.DATABASE_COLUMN_INFO__DATA_TYPE:
				// A data type explicitly set to 0 reads as unset, the same as one never set.
				return dataType != DATA_TYPE_EDEFAULT;
			case GraphdbPackage.DATABASE_COLUMN_INFO__TYPE_NAME:
				return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
			case GraphdbPackage.DATABASE_COLUMN_INFO__STATUS:
				// Setting REQUIRED_ELEMENT explicitly therefore reads as unset.
				return status != STATUS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only EObjectImpl's text, without the attribute values.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (columnName: ");
		result.append(columnName);
		result.append(", dataType: ");
		result.append(dataType);
		result.append(", typeName: ");
		result.append(typeName);
		result.append(", status: ");
		// The status is appended through its toString, which gives its literal, such as
		// NillableElement.
		result.append(status);
		result.append(')');
		return result.toString();
	}
}
