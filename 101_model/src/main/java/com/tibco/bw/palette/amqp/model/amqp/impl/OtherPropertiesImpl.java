/*
 * Holds one name, type and value string triple as an EMF model object. Each setter stores the new
 * value and, when an adapter is listening, sends a SET notification with the old and new value
 * under the feature id from AmqpPackage. The reflective eGet, eSet, eUnset and eIsSet map those
 * same ids onto the typed accessors and pass any other id to EObjectImpl. Generic EMF code, such
 * as serialization or editors, therefore sees the same state as direct callers.
 */
package com.tibco.bw.palette.amqp.model.amqp.impl;

import com.tibco.bw.palette.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>OtherProperties</b></em>'. */
public class OtherPropertiesImpl extends EObjectImpl implements OtherProperties {
	/**
	 * All three defaults are null, so a new object has every feature unset, and eUnset brings a
	 * feature back to null.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	protected OtherPropertiesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AmqpPackage.Literals.OTHER_PROPERTIES;
	}

	public String getName() {
		return name;
	}

	public void setName(String newValue) {
		String old = name;
		name = newValue;
		// The old value is captured before the assignment so the notification can report both
		// values; when no adapter is attached, no notification object is built.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.OTHER_PROPERTIES__NAME, old, name));
	}

	public String getType() {
		return type;
	}

	public void setType(String newValue) {
		String old = type;
		type = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.OTHER_PROPERTIES__TYPE, old, type));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String old = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.OTHER_PROPERTIES__VALUE, old, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AmqpPackage.OTHER_PROPERTIES__NAME:
				return getName();
			case AmqpPackage.OTHER_PROPERTIES__TYPE:
				return getType();
			case AmqpPackage.OTHER_PROPERTIES__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AmqpPackage.OTHER_PROPERTIES__NAME:
				// The cast throws ClassCastException for a non-String value, before the field is
				// changed.
				setName((String) newValue);
				return;
			case AmqpPackage.OTHER_PROPERTIES__TYPE:
				setType((String) newValue);
				return;
			case AmqpPackage.OTHER_PROPERTIES__VALUE:
				setValue((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AmqpPackage.OTHER_PROPERTIES__NAME:
				// Unsetting goes through the setter, so listeners get a SET notification from the
				// old value to null.
				setName(NAME_EDEFAULT);
				return;
			case AmqpPackage.OTHER_PROPERTIES__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case AmqpPackage.OTHER_PROPERTIES__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AmqpPackage.OTHER_PROPERTIES__NAME:
				// With a null default, set means non-null: setName("") makes this true and
				// setName(null) makes it false. The equals branch runs only if the default becomes
				// a non-null string.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case AmqpPackage.OTHER_PROPERTIES__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case AmqpPackage.OTHER_PROPERTIES__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy's fields are not loaded, so only the base description is printed.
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
}
