package com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl;

import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Column</b></em>'.
 *
 * @generated
 */
public class ColumnImpl extends SubstitutableObjectImpl implements Column {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String DATATYPE_EDEFAULT = null;

	protected String datatype = DATATYPE_EDEFAULT;

	protected static final int DATATYPE_INT_VALUE_EDEFAULT = 0;

	protected int datatypeIntValue = DATATYPE_INT_VALUE_EDEFAULT;

	protected static final boolean PRIMARYKEY_EDEFAULT = false;

	protected boolean primarykey = PRIMARYKEY_EDEFAULT;

	protected static final boolean NOT_NULL_EDEFAULT = false;

	protected boolean notNull = NOT_NULL_EDEFAULT;

	protected static final String DIMENSION_EDEFAULT = null;

	protected String dimension = DIMENSION_EDEFAULT;

	/**
	 * @generated
	 */
	protected ColumnImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SapHanaDbJdbcPackage.Literals.COLUMN;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.COLUMN__NAME, oldName, name));
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String newDatatype) {
		String oldDatatype = datatype;
		datatype = newDatatype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.COLUMN__DATATYPE, oldDatatype, datatype));
	}

	public int getDatatypeIntValue() {
		return datatypeIntValue;
	}

	public void setDatatypeIntValue(int newDatatypeIntValue) {
		int oldDatatypeIntValue = datatypeIntValue;
		datatypeIntValue = newDatatypeIntValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.COLUMN__DATATYPE_INT_VALUE, oldDatatypeIntValue, datatypeIntValue));
	}

	public boolean isPrimarykey() {
		return primarykey;
	}

	public void setPrimarykey(boolean newPrimarykey) {
		boolean oldPrimarykey = primarykey;
		primarykey = newPrimarykey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.COLUMN__PRIMARYKEY, oldPrimarykey, primarykey));
	}

	public boolean isNotNull() {
		return notNull;
	}

	public void setNotNull(boolean newNotNull) {
		boolean oldNotNull = notNull;
		notNull = newNotNull;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.COLUMN__NOT_NULL, oldNotNull, notNull));
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String newDimension) {
		String oldDimension = dimension;
		dimension = newDimension;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.COLUMN__DIMENSION, oldDimension, dimension));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.COLUMN__NAME:
				return getName();
			case SapHanaDbJdbcPackage.COLUMN__DATATYPE:
				return getDatatype();
			case SapHanaDbJdbcPackage.COLUMN__DATATYPE_INT_VALUE:
				return getDatatypeIntValue();
			case SapHanaDbJdbcPackage.COLUMN__PRIMARYKEY:
				return isPrimarykey();
			case SapHanaDbJdbcPackage.COLUMN__NOT_NULL:
				return isNotNull();
			case SapHanaDbJdbcPackage.COLUMN__DIMENSION:
				return getDimension();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.COLUMN__NAME:
				setName((String)newValue);
				return;
			case SapHanaDbJdbcPackage.COLUMN__DATATYPE:
				setDatatype((String)newValue);
				return;
			case SapHanaDbJdbcPackage.COLUMN__DATATYPE_INT_VALUE:
				setDatatypeIntValue((Integer)newValue);
				return;
			case SapHanaDbJdbcPackage.COLUMN__PRIMARYKEY:
				setPrimarykey((Boolean)newValue);
				return;
			case SapHanaDbJdbcPackage.COLUMN__NOT_NULL:
				setNotNull((Boolean)newValue);
				return;
			case SapHanaDbJdbcPackage.COLUMN__DIMENSION:
				setDimension((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.COLUMN__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.COLUMN__DATATYPE:
				setDatatype(DATATYPE_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.COLUMN__DATATYPE_INT_VALUE:
				setDatatypeIntValue(DATATYPE_INT_VALUE_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.COLUMN__PRIMARYKEY:
				setPrimarykey(PRIMARYKEY_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.COLUMN__NOT_NULL:
				setNotNull(NOT_NULL_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.COLUMN__DIMENSION:
				setDimension(DIMENSION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.COLUMN__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SapHanaDbJdbcPackage.COLUMN__DATATYPE:
				return DATATYPE_EDEFAULT == null ? datatype != null : !DATATYPE_EDEFAULT.equals(datatype);
			case SapHanaDbJdbcPackage.COLUMN__DATATYPE_INT_VALUE:
				return datatypeIntValue != DATATYPE_INT_VALUE_EDEFAULT;
			case SapHanaDbJdbcPackage.COLUMN__PRIMARYKEY:
				return primarykey != PRIMARYKEY_EDEFAULT;
			case SapHanaDbJdbcPackage.COLUMN__NOT_NULL:
				return notNull != NOT_NULL_EDEFAULT;
			case SapHanaDbJdbcPackage.COLUMN__DIMENSION:
				return DIMENSION_EDEFAULT == null ? dimension != null : !DIMENSION_EDEFAULT.equals(dimension);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", datatype: ");
		result.append(datatype);
		result.append(", datatypeIntValue: ");
		result.append(datatypeIntValue);
		result.append(", primarykey: ");
		result.append(primarykey);
		result.append(", notNull: ");
		result.append(notNull);
		result.append(", dimension: ");
		result.append(dimension);
		result.append(')');
		return result.toString();
	}

} //ColumnImpl
