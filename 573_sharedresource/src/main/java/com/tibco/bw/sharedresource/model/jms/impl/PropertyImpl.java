package com.tibco.bw.sharedresource.model.jms.impl;

import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.Property;
import com.tibco.bw.sharedresource.model.jms.PropertyType;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Property</b></em>'.
 * @generated
 */
public class PropertyImpl extends SubstitutableObjectImpl implements Property {
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final PropertyType TYPE_EDEFAULT = PropertyType.STRING;
	protected PropertyType type = TYPE_EDEFAULT;
	protected static final String VALUE_EDEFAULT = null;
	protected String value = VALUE_EDEFAULT;

	protected PropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSPackage.Literals.PROPERTY;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.PROPERTY__NAME, oldName, name));
	}

	public PropertyType getType() {
		return type;
	}

	public void setType(PropertyType newType) {
		PropertyType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.PROPERTY__TYPE, oldType, type));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.PROPERTY__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSPackage.PROPERTY__NAME:
				return getName();
			case JMSPackage.PROPERTY__TYPE:
				return getType();
			case JMSPackage.PROPERTY__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSPackage.PROPERTY__NAME:
				setName((String)newValue);
				return;
			case JMSPackage.PROPERTY__TYPE:
				setType((PropertyType)newValue);
				return;
			case JMSPackage.PROPERTY__VALUE:
				setValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSPackage.PROPERTY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case JMSPackage.PROPERTY__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case JMSPackage.PROPERTY__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSPackage.PROPERTY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case JMSPackage.PROPERTY__TYPE:
				return type != TYPE_EDEFAULT;
			case JMSPackage.PROPERTY__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} //PropertyImpl
