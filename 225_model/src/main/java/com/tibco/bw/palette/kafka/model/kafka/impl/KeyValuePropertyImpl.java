/*
 * Holds a Kafka property's key and value. Each setter stores the new value and, when a listener is
 * attached, sends a SET notification carrying the old and new values. eGet, eSet, eUnset and
 * eIsSet map the two feature ids to these fields and pass any other id to the superclass.
 */
package com.tibco.bw.palette.kafka.model.kafka.impl;

import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>KeyValueProperty</b></em>'. */
public class KeyValuePropertyImpl extends EObjectImpl implements KeyValueProperty {
	/**
	 * Both features default to null, so a new property has neither key nor value.
	 */
	protected static final String KEY_EDEFAULT = null;

	protected String key = KEY_EDEFAULT;

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	protected KeyValuePropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return KafkaPackage.Literals.KEY_VALUE_PROPERTY;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String newValue) {
		String old = key;
		key = newValue;
		// eNotificationRequired is false when nothing listens, so no notification object is built
		// then.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KafkaPackage.KEY_VALUE_PROPERTY__KEY, old, key));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String old = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KafkaPackage.KEY_VALUE_PROPERTY__VALUE, old, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// The feature ids come from KafkaPackage; ids other than these two go to the
			// superclass.
			case KafkaPackage.KEY_VALUE_PROPERTY__KEY:
				return getKey();
			case KafkaPackage.KEY_VALUE_PROPERTY__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case KafkaPackage.KEY_VALUE_PROPERTY__KEY:
				// The cast fails for a non-string value.
				setKey((String) newValue);
				return;
			case KafkaPackage.KEY_VALUE_PROPERTY__VALUE:
				setValue((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case KafkaPackage.KEY_VALUE_PROPERTY__KEY:
				// Unsetting restores the null default, which does send a notification when a
				// listener is attached.
				setKey(KEY_EDEFAULT);
				return;
			case KafkaPackage.KEY_VALUE_PROPERTY__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case KafkaPackage.KEY_VALUE_PROPERTY__KEY:
				// With a null default, any non-null key counts as set, the empty string included.
				return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
			case KafkaPackage.KEY_VALUE_PROPERTY__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, without its fields.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (key: ");
		// A null key or value prints as "null", for example " (key: null, value: x)".
		result.append(key);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}
}
