package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Entity Column</b></em>'.
 *
 * @generated
 */
public class EntityColumnImpl extends SubstitutableObjectImpl implements EntityColumn {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatatype() <em>Datatype</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DATATYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatatype() <em>Datatype</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String datatype = DATATYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatatypeIntValue() <em>Datatype Int Value</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int DATATYPE_INT_VALUE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getDatatypeIntValue() <em>Datatype Int Value</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int datatypeIntValue = DATATYPE_INT_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #isPrimarykey() <em>Primarykey</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean PRIMARYKEY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPrimarykey() <em>Primarykey</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean primarykey = PRIMARYKEY_EDEFAULT;

	/**
	 * The default value of the '{@link #isNotNull() <em>Not Null</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean NOT_NULL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNotNull() <em>Not Null</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean notNull = NOT_NULL_EDEFAULT;

	/**
	 * The default value of the '{@link #getDimension() <em>Dimension</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DIMENSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDimension() <em>Dimension</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String dimension = DIMENSION_EDEFAULT;

	/**
	 * The default value of the '{@link #isSelected() <em>Selected</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean SELECTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSelected() <em>Selected</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean selected = SELECTED_EDEFAULT;

	/**
	 * The default value of the '{@link #isParameter() <em>Parameter</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean PARAMETER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isParameter() <em>Parameter</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean parameter = PARAMETER_EDEFAULT;

	/**
	 * The default value of the '{@link #isValues() <em>Values</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean VALUES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isValues() <em>Values</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean values = VALUES_EDEFAULT;

	/**
	 * @generated
	 */
	protected EntityColumnImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SnowflakepalettePackage.Literals.ENTITY_COLUMN;
	}

	/**
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.ENTITY_COLUMN__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public String getDatatype() {
		return datatype;
	}

	/**
	 * @generated
	 */
	public void setDatatype(String newDatatype) {
		String oldDatatype = datatype;
		datatype = newDatatype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.ENTITY_COLUMN__DATATYPE, oldDatatype, datatype));
	}

	/**
	 * @generated
	 */
	public int getDatatypeIntValue() {
		return datatypeIntValue;
	}

	/**
	 * @generated
	 */
	public void setDatatypeIntValue(int newDatatypeIntValue) {
		int oldDatatypeIntValue = datatypeIntValue;
		datatypeIntValue = newDatatypeIntValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.ENTITY_COLUMN__DATATYPE_INT_VALUE, oldDatatypeIntValue, datatypeIntValue));
	}

	/**
	 * @generated
	 */
	public boolean isPrimarykey() {
		return primarykey;
	}

	/**
	 * @generated
	 */
	public void setPrimarykey(boolean newPrimarykey) {
		boolean oldPrimarykey = primarykey;
		primarykey = newPrimarykey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.ENTITY_COLUMN__PRIMARYKEY, oldPrimarykey, primarykey));
	}

	/**
	 * @generated
	 */
	public boolean isNotNull() {
		return notNull;
	}

	/**
	 * @generated
	 */
	public void setNotNull(boolean newNotNull) {
		boolean oldNotNull = notNull;
		notNull = newNotNull;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.ENTITY_COLUMN__NOT_NULL, oldNotNull, notNull));
	}

	/**
	 * @generated
	 */
	public String getDimension() {
		return dimension;
	}

	/**
	 * @generated
	 */
	public void setDimension(String newDimension) {
		String oldDimension = dimension;
		dimension = newDimension;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.ENTITY_COLUMN__DIMENSION, oldDimension, dimension));
	}

	/**
	 * @generated
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @generated
	 */
	public void setSelected(boolean newSelected) {
		boolean oldSelected = selected;
		selected = newSelected;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.ENTITY_COLUMN__SELECTED, oldSelected, selected));
	}

	/**
	 * @generated
	 */
	public boolean isParameter() {
		return parameter;
	}

	/**
	 * @generated
	 */
	public void setParameter(boolean newParameter) {
		boolean oldParameter = parameter;
		parameter = newParameter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.ENTITY_COLUMN__PARAMETER, oldParameter, parameter));
	}

	/**
	 * @generated
	 */
	public boolean isValues() {
		return values;
	}

	/**
	 * @generated
	 */
	public void setValues(boolean newValues) {
		boolean oldValues = values;
		values = newValues;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.ENTITY_COLUMN__VALUES, oldValues, values));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SnowflakepalettePackage.ENTITY_COLUMN__NAME:
				return getName();
			case SnowflakepalettePackage.ENTITY_COLUMN__DATATYPE:
				return getDatatype();
			case SnowflakepalettePackage.ENTITY_COLUMN__DATATYPE_INT_VALUE:
				return getDatatypeIntValue();
			case SnowflakepalettePackage.ENTITY_COLUMN__PRIMARYKEY:
				return isPrimarykey();
			case SnowflakepalettePackage.ENTITY_COLUMN__NOT_NULL:
				return isNotNull();
			case SnowflakepalettePackage.ENTITY_COLUMN__DIMENSION:
				return getDimension();
			case SnowflakepalettePackage.ENTITY_COLUMN__SELECTED:
				return isSelected();
			case SnowflakepalettePackage.ENTITY_COLUMN__PARAMETER:
				return isParameter();
			case SnowflakepalettePackage.ENTITY_COLUMN__VALUES:
				return isValues();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SnowflakepalettePackage.ENTITY_COLUMN__NAME:
				setName((String)newValue);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__DATATYPE:
				setDatatype((String)newValue);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__DATATYPE_INT_VALUE:
				setDatatypeIntValue((Integer)newValue);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__PRIMARYKEY:
				setPrimarykey((Boolean)newValue);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__NOT_NULL:
				setNotNull((Boolean)newValue);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__DIMENSION:
				setDimension((String)newValue);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__SELECTED:
				setSelected((Boolean)newValue);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__PARAMETER:
				setParameter((Boolean)newValue);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__VALUES:
				setValues((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SnowflakepalettePackage.ENTITY_COLUMN__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__DATATYPE:
				setDatatype(DATATYPE_EDEFAULT);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__DATATYPE_INT_VALUE:
				setDatatypeIntValue(DATATYPE_INT_VALUE_EDEFAULT);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__PRIMARYKEY:
				setPrimarykey(PRIMARYKEY_EDEFAULT);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__NOT_NULL:
				setNotNull(NOT_NULL_EDEFAULT);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__DIMENSION:
				setDimension(DIMENSION_EDEFAULT);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__SELECTED:
				setSelected(SELECTED_EDEFAULT);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__PARAMETER:
				setParameter(PARAMETER_EDEFAULT);
				return;
			case SnowflakepalettePackage.ENTITY_COLUMN__VALUES:
				setValues(VALUES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SnowflakepalettePackage.ENTITY_COLUMN__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SnowflakepalettePackage.ENTITY_COLUMN__DATATYPE:
				return DATATYPE_EDEFAULT == null ? datatype != null : !DATATYPE_EDEFAULT.equals(datatype);
			case SnowflakepalettePackage.ENTITY_COLUMN__DATATYPE_INT_VALUE:
				return datatypeIntValue != DATATYPE_INT_VALUE_EDEFAULT;
			case SnowflakepalettePackage.ENTITY_COLUMN__PRIMARYKEY:
				return primarykey != PRIMARYKEY_EDEFAULT;
			case SnowflakepalettePackage.ENTITY_COLUMN__NOT_NULL:
				return notNull != NOT_NULL_EDEFAULT;
			case SnowflakepalettePackage.ENTITY_COLUMN__DIMENSION:
				return DIMENSION_EDEFAULT == null ? dimension != null : !DIMENSION_EDEFAULT.equals(dimension);
			case SnowflakepalettePackage.ENTITY_COLUMN__SELECTED:
				return selected != SELECTED_EDEFAULT;
			case SnowflakepalettePackage.ENTITY_COLUMN__PARAMETER:
				return parameter != PARAMETER_EDEFAULT;
			case SnowflakepalettePackage.ENTITY_COLUMN__VALUES:
				return values != VALUES_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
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
		result.append(", selected: ");
		result.append(selected);
		result.append(", parameter: ");
		result.append(parameter);
		result.append(", values: ");
		result.append(values);
		result.append(')');
		return result.toString();
	}

} //EntityColumnImpl
