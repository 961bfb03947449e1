/*
 * Holds one column description as an EMF model object with seven single-valued features, six
 * Strings and one boolean. Each feature has a field, a default, a getter and a setter that raises
 * a SET notification. The reflective eGet, eSet, eUnset and eIsSet route a RedshiftPackage feature
 * ID to those accessors, and any other ID, including the substitution bindings at 0, goes to
 * SubstitutableObjectImpl. eUnset and eIsSet both rely on the *_EDEFAULT constants, so a field
 * counts as set exactly when it differs from its default.
 */
package com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl;

import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ColumnImpl extends SubstitutableObjectImpl implements Column {
	/**
	 * Protected, so instances are created from code in this package or from a subclass, not by a
	 * public new.
	 */
	protected ColumnImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reading Literals.COLUMN forces RedshiftPackage to initialize if it has not yet, so this
		// class always reports the shared package's metadata.
		return RedshiftPackage.Literals.COLUMN;
	}

	
	/* column name */
	protected static final String NAME_EDEFAULT = null;
	/**
	 * Starts at the null default, so a fresh column reports this feature as not set.
	 */
	protected String name = NAME_EDEFAULT;
	public String getName() {
		return name;
	}
	/**
	 * Assigns first, then notifies only when eNotificationRequired() is true, passing the old and
	 * new values; every setter in this class follows this pattern, and it notifies even when the
	 * new value equals the old one.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					RedshiftPackage.COLUMN__NAME, oldName, name));
		}
	}

	/* datatype */
	protected static final String DATATYPE_EDEFAULT = null;
	protected String datatype = DATATYPE_EDEFAULT;
	public String getDatatype() {
		return datatype;
	}
	public void setDatatype(String newDatatype) {
		String oldDatatype = datatype;
		datatype = newDatatype;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					RedshiftPackage.COLUMN__DATATYPE, oldDatatype, datatype));
		}
	}
	
	/* datatype int value */
	protected static final String DATATYPE_INT_VALUE_EDEFAULT = null;
	/**
	 * Kept as a String like the other text features, separate from datatype under feature ID 3.
	 */
	protected String datatypeIntValue = DATATYPE_INT_VALUE_EDEFAULT;
	public String getDatatypeIntValue() {
		return datatypeIntValue;
	}
	public void setDatatypeIntValue(String newDatatypeIntValue) {
		String oldDatatypeIntValue = datatypeIntValue;
		datatypeIntValue = newDatatypeIntValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					RedshiftPackage.COLUMN__DATATYPE_INT_VALUE, oldDatatypeIntValue, datatypeIntValue));
		}
	}

	/* column primarykey */
	protected static final String PRIMARYKEY_EDEFAULT = null;
	protected String primarykey = PRIMARYKEY_EDEFAULT;
	public String getPrimarykey() {
		return primarykey;
	}
	public void setPrimarykey(String newPrimarykey) {
		String oldPrimarykey = primarykey;
		primarykey = newPrimarykey;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					RedshiftPackage.COLUMN__PRIMARYKEY, oldPrimarykey, primarykey));
		}
	}

	/* not NULL*/
	protected static final boolean NOT_NULL_EDEFAULT = false;
	/**
	 * The only primitive feature; since its default is false, eIsSet treats a false value as
	 * unset.
	 */
	protected boolean notNull = NOT_NULL_EDEFAULT;
	public boolean isNotNull() {
		return notNull;
	}
	/**
	 * Same assign-then-notify step, with boolean old and new values under COLUMN__NOT_NULL.
	 */
	public void setNotNull(boolean newNotNull) {
		boolean oldNotNull = notNull;
		notNull = newNotNull;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					RedshiftPackage.COLUMN__NOT_NULL, oldNotNull, notNull));
		}
	}	
	
	/* dimension*/
	protected static final String DIMENSION_EDEFAULT = null;
	protected String dimension = DIMENSION_EDEFAULT;
	public String getDimension() {
		return dimension;
	}
	public void setDimension(String newDimension) {
		String oldDimension = dimension;
		dimension = newDimension;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					RedshiftPackage.COLUMN__DIMENSION, oldDimension, dimension));
		}
	}
	
	/* default value */
	protected static final String DEFAULT_VALUE_EDEFAULT = null;
	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;
	public String getDefaultValue() {
		return defaultValue;
	}
	public void setDefaultValue(String newDefaultValue) {
		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					RedshiftPackage.COLUMN__DEFAULT_VALUE, oldDefaultValue, defaultValue));
		}
	}

	/**
	 * The resolve and coreType flags make no difference for these seven attributes; notNull is
	 * returned boxed as a Boolean.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case RedshiftPackage.COLUMN__NAME:
			return getName();
		case RedshiftPackage.COLUMN__DATATYPE:
			return getDatatype();
		case RedshiftPackage.COLUMN__DATATYPE_INT_VALUE:
			return getDatatypeIntValue();
		case RedshiftPackage.COLUMN__PRIMARYKEY:
			return getPrimarykey();
		case RedshiftPackage.COLUMN__NOT_NULL:
			return isNotNull();
		case RedshiftPackage.COLUMN__DIMENSION:
			return getDimension();
		case RedshiftPackage.COLUMN__DEFAULT_VALUE:
			return getDefaultValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case RedshiftPackage.COLUMN__NAME:
			setName((String) newValue);
			return;
		case RedshiftPackage.COLUMN__DATATYPE:
			setDatatype((String) newValue);
			return;
		case RedshiftPackage.COLUMN__DATATYPE_INT_VALUE:
			setDatatypeIntValue((String) newValue);
			return;
		case RedshiftPackage.COLUMN__PRIMARYKEY:
			setPrimarykey((String) newValue);
			return;
		case RedshiftPackage.COLUMN__NOT_NULL:
			// The Boolean cast is unboxed for setNotNull, so a null value here throws
			// NullPointerException; a value of another type throws ClassCastException, as it does
			// in the String casts.
			setNotNull((Boolean) newValue);
			return;
		case RedshiftPackage.COLUMN__DIMENSION:
			setDimension((String) newValue);
			return;
		case RedshiftPackage.COLUMN__DEFAULT_VALUE:
			setDefaultValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets a feature by calling its setter with the default, so listeners get a SET notification
	 * back to null or false.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case RedshiftPackage.COLUMN__NAME:
			setName(NAME_EDEFAULT);
			return;
		case RedshiftPackage.COLUMN__DATATYPE:
			setDatatype(DATATYPE_EDEFAULT);
			return;
		case RedshiftPackage.COLUMN__DATATYPE_INT_VALUE:
			setDatatypeIntValue(DATATYPE_INT_VALUE_EDEFAULT);
			return;
		case RedshiftPackage.COLUMN__PRIMARYKEY:
			setPrimarykey(PRIMARYKEY_EDEFAULT);
			return;
		case RedshiftPackage.COLUMN__NOT_NULL:
			setNotNull(NOT_NULL_EDEFAULT);
			return;
		case RedshiftPackage.COLUMN__DIMENSION:
			setDimension(DIMENSION_EDEFAULT);
			return;
		case RedshiftPackage.COLUMN__DEFAULT_VALUE:
			setDefaultValue(DEFAULT_VALUE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * For a String whose default is null, "differs from default" means non-null, so even an empty
	 * string counts as set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case RedshiftPackage.COLUMN__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case RedshiftPackage.COLUMN__DATATYPE:
			return DATATYPE_EDEFAULT == null ? datatype != null
					: !DATATYPE_EDEFAULT.equals(datatype);
		case RedshiftPackage.COLUMN__DATATYPE_INT_VALUE:
			return DATATYPE_INT_VALUE_EDEFAULT == null ? datatypeIntValue != null
					: !DATATYPE_INT_VALUE_EDEFAULT.equals(datatypeIntValue);
		case RedshiftPackage.COLUMN__PRIMARYKEY:
			return PRIMARYKEY_EDEFAULT == null ? primarykey != null : !PRIMARYKEY_EDEFAULT
					.equals(primarykey);
		case RedshiftPackage.COLUMN__NOT_NULL:
			// Example: after setNotNull(true) this is true; after a later setNotNull(false) it is
			// false again, even though a value was assigned.
			return notNull != NOT_NULL_EDEFAULT;
		case RedshiftPackage.COLUMN__DIMENSION:
			return DIMENSION_EDEFAULT == null ? dimension != null
					: !DIMENSION_EDEFAULT.equals(dimension);
		case RedshiftPackage.COLUMN__DEFAULT_VALUE:
			return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null
					: !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form and reads no fields.
		if (eIsProxy()) return super.toString();

		// Appends every feature after the base text, e.g. "... (name: id, datatype: int,
		// datatypeIntValue: null, primarykey: null, notNull: false, dimension: null, defaultValue:
		// null)"; null fields print as null.
		StringBuffer result = new StringBuffer(super.toString());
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
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(')');
		return result.toString();
	}
}
