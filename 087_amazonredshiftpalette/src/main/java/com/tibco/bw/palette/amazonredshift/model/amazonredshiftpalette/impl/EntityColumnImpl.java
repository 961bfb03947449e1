/*
 * Keeps one column's design-time settings for a Redshift palette activity. These are the name,
 * type name and int type code, the dimension and default value as text, and the flags primarykey,
 * notNull, selected, parameter and values. Every setter saves the old value, assigns the new one
 * and sends a SET notification with both, but only when adapters listen. The reflective eGet,
 * eSet, eUnset and eIsSet switch on ENTITY_COLUMN feature IDs and route to those accessors,
 * handing any other ID to the base class. toString lists all ten attributes after the base text
 * unless the object is a proxy.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.impl;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpalettePackage;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.EntityColumn;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** An implementation of the model object '<em><b>EntityColumn</b></em>'. */
public class EntityColumnImpl extends SubstitutableObjectImpl implements EntityColumn {
	/**
	 * Every string attribute defaults to null, and eIsSet counts it as set once it is non-null,
	 * even when set to an empty string.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String DATATYPE_EDEFAULT = null;

	protected String datatype = DATATYPE_EDEFAULT;

	/**
	 * Default code 0. eIsSet reports datatypeIntValue as set only when it differs, so an explicit
	 * 0 cannot be told apart from no value.
	 */
	protected static final int DATATYPE_INT_VALUE_EDEFAULT = 0;

	protected int datatypeIntValue = DATATYPE_INT_VALUE_EDEFAULT;

	/**
	 * Each of the five flags starts false and counts as set in eIsSet only when true.
	 */
	protected static final boolean PRIMARYKEY_EDEFAULT = false;

	protected boolean primarykey = PRIMARYKEY_EDEFAULT;

	protected static final boolean NOT_NULL_EDEFAULT = false;

	protected boolean notNull = NOT_NULL_EDEFAULT;

	protected static final String DIMENSION_EDEFAULT = null;

	/**
	 * Dimension is kept as free text, with no parsing here.
	 */
	protected String dimension = DIMENSION_EDEFAULT;

	protected static final boolean SELECTED_EDEFAULT = false;

	protected boolean selected = SELECTED_EDEFAULT;

	protected static final boolean PARAMETER_EDEFAULT = false;

	protected boolean parameter = PARAMETER_EDEFAULT;

	protected static final boolean VALUES_EDEFAULT = false;

	protected boolean values = VALUES_EDEFAULT;

	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	/**
	 * The default value is kept as text whatever the column's type; for example, "0" for a numeric
	 * column.
	 */
	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

	/**
	 * Protected, so code outside this package obtains columns from the model factory's
	 * createEntityColumn.
	 */
	protected EntityColumnImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties the object to the ENTITY_COLUMN model class, from which EMF resolves the feature
		// IDs handled below.
		return AmazonredshiftpalettePackage.Literals.ENTITY_COLUMN;
	}

	public String getName() {
		return name;
	}

	public void setName(String newValue) {
		// The old name is kept so the notification carries both values. For example, renaming "id"
		// to "order_id" sends old "id" and new "order_id".
		String old = name;
		name = newValue;
		// Without an attached adapter no notification is built, so filling a fresh column sends
		// nothing.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.ENTITY_COLUMN__NAME, old, name));
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String newValue) {
		String old = datatype;
		datatype = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.ENTITY_COLUMN__DATATYPE, old, datatype));
	}

	public int getDatatypeIntValue() {
		return datatypeIntValue;
	}

	public void setDatatypeIntValue(int newValue) {
		int old = datatypeIntValue;
		// An int feature notifies with int old and new values; for example, moving from 0 to 12
		// sends old 0 and new 12.
		datatypeIntValue = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.ENTITY_COLUMN__DATATYPE_INT_VALUE, old, datatypeIntValue));
	}

	public boolean isPrimarykey() {
		return primarykey;
	}

	public void setPrimarykey(boolean newValue) {
		boolean old = primarykey;
		// Notifies even when the new value equals the old one, since no comparison is made before
		// eNotify.
		primarykey = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.ENTITY_COLUMN__PRIMARYKEY, old, primarykey));
	}

	public boolean isNotNull() {
		return notNull;
	}

	public void setNotNull(boolean newValue) {
		boolean old = notNull;
		notNull = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.ENTITY_COLUMN__NOT_NULL, old, notNull));
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String newValue) {
		String old = dimension;
		dimension = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.ENTITY_COLUMN__DIMENSION, old, dimension));
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean newValue) {
		boolean old = selected;
		selected = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.ENTITY_COLUMN__SELECTED, old, selected));
	}

	public boolean isParameter() {
		return parameter;
	}

	public void setParameter(boolean newValue) {
		boolean old = parameter;
		parameter = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.ENTITY_COLUMN__PARAMETER, old, parameter));
	}

	public boolean isValues() {
		return values;
	}

	public void setValues(boolean newValue) {
		boolean old = values;
		// As with every setter here, the field is assigned before notifying, so a listener reading
		// the column sees the new value.
		values = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.ENTITY_COLUMN__VALUES, old, values));
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String newValue) {
		String old = defaultValue;
		defaultValue = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.ENTITY_COLUMN__DEFAULT_VALUE, old, defaultValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Primitive attributes come back boxed; for example, datatypeIntValue 12 comes back as
		// Integer 12, and primarykey as a Boolean.
		switch (featureID) {
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__NAME:
				return getName();
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DATATYPE:
				return getDatatype();
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DATATYPE_INT_VALUE:
				return getDatatypeIntValue();
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__PRIMARYKEY:
				return isPrimarykey();
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__NOT_NULL:
				return isNotNull();
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DIMENSION:
				return getDimension();
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__SELECTED:
				return isSelected();
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__PARAMETER:
				return isParameter();
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__VALUES:
				return isValues();
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DEFAULT_VALUE:
				return getDefaultValue();
		}
		// IDs not matched here belong to the base class, which answers them.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each cast fixes the type a caller must pass: String for the text attributes, Integer for
		// the type code and Boolean for the flags.
		switch (featureID) {
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__NAME:
				setName((String) newValue);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DATATYPE:
				setDatatype((String) newValue);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DATATYPE_INT_VALUE:
				// A null Integer fails on unboxing with a NullPointerException, as would a null
				// Boolean for any flag.
				setDatatypeIntValue((Integer) newValue);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__PRIMARYKEY:
				setPrimarykey((Boolean) newValue);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__NOT_NULL:
				setNotNull((Boolean) newValue);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DIMENSION:
				setDimension((String) newValue);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__SELECTED:
				setSelected((Boolean) newValue);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__PARAMETER:
				setParameter((Boolean) newValue);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__VALUES:
				setValues((Boolean) newValue);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DEFAULT_VALUE:
				setDefaultValue((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Reset goes through the setters with the EDEFAULT values, so listeners see, for example,
		// primarykey go from true back to false.
		switch (featureID) {
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__NAME:
				setName(NAME_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DATATYPE:
				setDatatype(DATATYPE_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DATATYPE_INT_VALUE:
				setDatatypeIntValue(DATATYPE_INT_VALUE_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__PRIMARYKEY:
				setPrimarykey(PRIMARYKEY_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__NOT_NULL:
				setNotNull(NOT_NULL_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DIMENSION:
				setDimension(DIMENSION_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__SELECTED:
				setSelected(SELECTED_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__PARAMETER:
				setParameter(PARAMETER_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__VALUES:
				setValues(VALUES_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DEFAULT_VALUE:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Answers whether each attribute differs from its default. Reflective callers, such as
		// EMF's resource saving, use this to skip attributes still at their default.
		switch (featureID) {
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__NAME:
				// With a null default the first branch applies, so the name counts as set exactly
				// when it is non-null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DATATYPE:
				return DATATYPE_EDEFAULT == null ? datatype != null : !DATATYPE_EDEFAULT.equals(datatype);
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DATATYPE_INT_VALUE:
				// A type code of 0 reads as unset, whether it was never assigned or assigned 0.
				return datatypeIntValue != DATATYPE_INT_VALUE_EDEFAULT;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__PRIMARYKEY:
				return primarykey != PRIMARYKEY_EDEFAULT;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__NOT_NULL:
				return notNull != NOT_NULL_EDEFAULT;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DIMENSION:
				return DIMENSION_EDEFAULT == null ? dimension != null : !DIMENSION_EDEFAULT.equals(dimension);
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__SELECTED:
				return selected != SELECTED_EDEFAULT;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__PARAMETER:
				return parameter != PARAMETER_EDEFAULT;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__VALUES:
				return values != VALUES_EDEFAULT;
			case AmazonredshiftpalettePackage.ENTITY_COLUMN__DEFAULT_VALUE:
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy's attributes are not loaded, so only the base text is returned.
		if (eIsProxy()) return super.toString();

		// Appends each attribute after the base text, for example "... (name: id, datatype:
		// varchar, datatypeIntValue: 0, primarykey: true, notNull: true, dimension: null,
		// selected: false, parameter: false, values: false, defaultValue: null)".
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
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(')');
		return result.toString();
	}
}
