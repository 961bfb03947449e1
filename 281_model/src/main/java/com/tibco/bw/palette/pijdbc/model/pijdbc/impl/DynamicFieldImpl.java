package com.tibco.bw.palette.pijdbc.model.pijdbc.impl;

import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Dynamic Field</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.DynamicFieldImpl#getFieldID <em>
 * Field ID</em>}</li>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.DynamicFieldImpl#getFieldType <em>
 * Field Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.DynamicFieldImpl#getFieldValue <em>
 * Field Value</em>}</li>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.DynamicFieldImpl#isIsSelect <em>Is
 * Select</em>}</li>
 * </ul>
 * </p>
 */
public class DynamicFieldImpl extends EObjectImpl implements DynamicField {
	/**
	 * The default value of the '{@link #getFieldID() <em>Field ID</em>}' attribute.
	 * 
	 * @see #getFieldID()
	 */
	protected static final String FIELD_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldID() <em>Field ID</em>}' attribute.
	 * 
	 * @see #getFieldID()
	 */
	protected String fieldID = FIELD_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getFieldType() <em>Field Type</em>}' attribute.
	 * 
	 * @see #getFieldType()
	 */
	protected static final String FIELD_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldType() <em>Field Type</em>}' attribute.
	 * 
	 * @see #getFieldType()
	 */
	protected String fieldType = FIELD_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFieldValue() <em>Field Value</em>}' attribute.
	 * 
	 * @see #getFieldValue()
	 */
	protected static final String FIELD_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldValue() <em>Field Value</em>}' attribute.
	 * 
	 * @see #getFieldValue()
	 */
	protected String fieldValue = FIELD_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsSelect() <em>Is Select</em>}' attribute.
	 * 
	 * @see #isIsSelect()
	 */
	protected static final boolean IS_SELECT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsSelect() <em>Is Select</em>}' attribute.
	 * 
	 * @see #isIsSelect()
	 */
	protected boolean isSelect = IS_SELECT_EDEFAULT;

	protected DynamicFieldImpl() {}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs 0 to 3 used throughout this class are the positions of the attributes in
		// this EClass, so reordering the model's attributes changes every switch and notification
		// below.
		return PijdbcPackage.Literals.DYNAMIC_FIELD;
	}

	@Override
	public String getFieldID() {
		return this.fieldID;
	}

	@Override
	public void setFieldID(String newFieldID) {
		String oldFieldID = this.fieldID;
		this.fieldID = newFieldID;
		// The notification is built only when someone is listening, and it is sent even when the
		// new value equals the old one.
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldFieldID, this.fieldID));
		}
	}

	@Override
	public String getFieldType() {
		return this.fieldType;
	}

	@Override
	public void setFieldType(String newFieldType) {
		String oldFieldType = this.fieldType;
		this.fieldType = newFieldType;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldFieldType, this.fieldType));
		}
	}

	@Override
	public String getFieldValue() {
		return this.fieldValue;
	}

	@Override
	public void setFieldValue(String newFieldValue) {
		String oldFieldValue = this.fieldValue;
		this.fieldValue = newFieldValue;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldFieldValue, this.fieldValue));
		}
	}

	@Override
	public boolean isIsSelect() {
		return this.isSelect;
	}

	@Override
	public void setIsSelect(boolean newIsSelect) {
		boolean oldIsSelect = this.isSelect;
		this.isSelect = newIsSelect;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldIsSelect, this.isSelect));
		}
	}

	/**
	 * Reflective getter; feature IDs not handled here are passed on to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return this.getFieldID();
			case 1:
				return this.getFieldType();
			case 2:
				return this.getFieldValue();
			case 3:
				// The boolean is auto-boxed to Boolean for the reflective caller.
				return this.isIsSelect();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				this.setFieldID((String)newValue);
				return;
			case 1:
				this.setFieldType((String)newValue);
				return;
			case 2:
				this.setFieldValue((String)newValue);
				return;
			case 3:
				// newValue must be a non-null Boolean; unboxing null throws NullPointerException.
				this.setIsSelect((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting restores each default through the setters, so listeners receive a SET notification
	 * carrying the default value.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				this.setFieldID(FIELD_ID_EDEFAULT);
				return;
			case 1:
				this.setFieldType(FIELD_TYPE_EDEFAULT);
				return;
			case 2:
				this.setFieldValue(FIELD_VALUE_EDEFAULT);
				return;
			case 3:
				this.setIsSelect(IS_SELECT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. A string is set as soon as it
	 * is non-null, so an empty string counts as set. isSelect counts as set only when true.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return DynamicFieldImpl.FIELD_ID_EDEFAULT == null ? this.fieldID != null
						: !DynamicFieldImpl.FIELD_ID_EDEFAULT.equals(this.fieldID);
			case 1:
				return DynamicFieldImpl.FIELD_TYPE_EDEFAULT == null ? this.fieldType != null
						: !DynamicFieldImpl.FIELD_TYPE_EDEFAULT.equals(this.fieldType);
			case 2:
				return DynamicFieldImpl.FIELD_VALUE_EDEFAULT == null ? this.fieldValue != null
						: !DynamicFieldImpl.FIELD_VALUE_EDEFAULT.equals(this.fieldValue);
			case 3:
				return this.isSelect != DynamicFieldImpl.IS_SELECT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy is not yet resolved, so its attribute values are not printed.
		if (this.eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fieldID: ");
		result.append(this.fieldID);
		result.append(", fieldType: ");
		result.append(this.fieldType);
		result.append(", fieldValue: ");
		result.append(this.fieldValue);
		result.append(", isSelect: ");
		result.append(this.isSelect);
		result.append(')');
		return result.toString();
	}

} // DynamicFieldImpl
