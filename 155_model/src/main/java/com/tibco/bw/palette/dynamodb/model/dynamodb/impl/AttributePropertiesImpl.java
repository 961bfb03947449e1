/*
 * Stores one attribute row of a DynamoDB table definition: its name, its type and its key type,
 * all as text. Each setter replaces its field and, when listeners are present, sends a SET
 * notification with the old and new value. The reflective eGet, eSet, eUnset and eIsSet map
 * feature ids onto these three fields. Every default is null, so unsetting a field clears it and a
 * field counts as set whenever it holds any text, the empty string included. toString lists the
 * three values unless the object is an unresolved proxy.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb.impl;

import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>AttributeProperties</b></em>'. */
public class AttributePropertiesImpl extends EObjectImpl implements AttributeProperties {
	/**
	 * Each field's default is null; eUnset restores it and eIsSet compares against it.
	 */
	protected static final String ATTRIBUTE_NAME_EDEFAULT = null;

	protected String attributeName = ATTRIBUTE_NAME_EDEFAULT;

	protected static final String ATTRIBUTE_TYPE_EDEFAULT = null;

	protected String attributeType = ATTRIBUTE_TYPE_EDEFAULT;

	protected static final String KEY_TYPE_EDEFAULT = null;

	protected String keyType = KEY_TYPE_EDEFAULT;

	protected AttributePropertiesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamodbPackage.Literals.ATTRIBUTE_PROPERTIES;
	}

	public String getAttributeName() {
		return attributeName;
	}

	/**
	 * The notification is sent even when the new name equals the old one; the other two setters
	 * work the same way.
	 */
	public void setAttributeName(String newValue) {
		String old = attributeName;
		attributeName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME, old, attributeName));
	}

	public String getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(String newValue) {
		String old = attributeType;
		attributeType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.ATTRIBUTE_PROPERTIES__ATTRIBUTE_TYPE, old, attributeType));
	}

	public String getKeyType() {
		return keyType;
	}

	public void setKeyType(String newValue) {
		String old = keyType;
		keyType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.ATTRIBUTE_PROPERTIES__KEY_TYPE, old, keyType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamodbPackage.ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME:
				return getAttributeName();
			case DynamodbPackage.ATTRIBUTE_PROPERTIES__ATTRIBUTE_TYPE:
				return getAttributeType();
			case DynamodbPackage.ATTRIBUTE_PROPERTIES__KEY_TYPE:
				return getKeyType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamodbPackage.ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME:
				// A value that is not a String fails the cast with ClassCastException before any
				// field changes.
				setAttributeName((String) newValue);
				return;
			case DynamodbPackage.ATTRIBUTE_PROPERTIES__ATTRIBUTE_TYPE:
				setAttributeType((String) newValue);
				return;
			case DynamodbPackage.ATTRIBUTE_PROPERTIES__KEY_TYPE:
				setKeyType((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamodbPackage.ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME:
				// Unsetting writes the null default through the setter, so listeners also hear
				// about the change.
				setAttributeName(ATTRIBUTE_NAME_EDEFAULT);
				return;
			case DynamodbPackage.ATTRIBUTE_PROPERTIES__ATTRIBUTE_TYPE:
				setAttributeType(ATTRIBUTE_TYPE_EDEFAULT);
				return;
			case DynamodbPackage.ATTRIBUTE_PROPERTIES__KEY_TYPE:
				setKeyType(KEY_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamodbPackage.ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME:
				// With a null default this is just attributeName != null; the equals branch would
				// matter only for a non-null default.
				return ATTRIBUTE_NAME_EDEFAULT == null ? attributeName != null : !ATTRIBUTE_NAME_EDEFAULT.equals(attributeName);
			case DynamodbPackage.ATTRIBUTE_PROPERTIES__ATTRIBUTE_TYPE:
				return ATTRIBUTE_TYPE_EDEFAULT == null ? attributeType != null : !ATTRIBUTE_TYPE_EDEFAULT.equals(attributeType);
			case DynamodbPackage.ATTRIBUTE_PROPERTIES__KEY_TYPE:
				return KEY_TYPE_EDEFAULT == null ? keyType != null : !KEY_TYPE_EDEFAULT.equals(keyType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded field values, so only the base text is shown.
		if (eIsProxy()) return super.toString();

		// Example output ends with " (attributeName: id, attributeType: null, keyType: null)"; a
		// null field is printed as "null".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (attributeName: ");
		result.append(attributeName);
		result.append(", attributeType: ");
		result.append(attributeType);
		result.append(", keyType: ");
		result.append(keyType);
		result.append(')');
		return result.toString();
	}
}
