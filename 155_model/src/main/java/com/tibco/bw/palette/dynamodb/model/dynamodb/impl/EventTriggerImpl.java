/*
 * Holds the one setting of an EventTrigger model object, a connection string. That setting is
 * exposed through a typed getter and setter and also through EMF's reflective eGet, eSet, eUnset
 * and eIsSet, which switch on the feature ID. The reflective methods route through the setter, so
 * reflective edits send the same SET notification to listeners. Feature IDs not handled here fall
 * through to the superclass.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb.impl;

import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.EventTrigger;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>EventTrigger</b></em>'. */
public class EventTriggerImpl extends EObjectImpl implements EventTrigger {
	/**
	 * With a null default, a fresh or unset connection is stored as null.
	 */
	protected static final String DYNAMO_DB_CONNECTION_EDEFAULT = null;

	protected String dynamoDBConnection = DYNAMO_DB_CONNECTION_EDEFAULT;

	/**
	 * Protected, so instances come from the model factory rather than direct construction.
	 */
	protected EventTriggerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Tells EMF which metadata class describes this object, so reflective lookups find its
		// single feature.
		return DynamodbPackage.Literals.EVENT_TRIGGER;
	}

	public String getDynamoDBConnection() {
		return dynamoDBConnection;
	}

	/**
	 * A notification is built only when eNotificationRequired reports listeners, and it carries
	 * the old and new values. It is sent even when the value did not change.
	 */
	public void setDynamoDBConnection(String newValue) {
		String old = dynamoDBConnection;
		dynamoDBConnection = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.EVENT_TRIGGER__DYNAMO_DB_CONNECTION, old, dynamoDBConnection));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamodbPackage.EVENT_TRIGGER__DYNAMO_DB_CONNECTION:
				return getDynamoDBConnection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamodbPackage.EVENT_TRIGGER__DYNAMO_DB_CONNECTION:
				setDynamoDBConnection((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamodbPackage.EVENT_TRIGGER__DYNAMO_DB_CONNECTION:
				// Unsetting restores the null default through the setter, so listeners are
				// informed.
				setDynamoDBConnection(DYNAMO_DB_CONNECTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamodbPackage.EVENT_TRIGGER__DYNAMO_DB_CONNECTION:
				// Because the default is null, the feature counts as set exactly when the field is
				// non-null.
				return DYNAMO_DB_CONNECTION_EDEFAULT == null ? dynamoDBConnection != null : !DYNAMO_DB_CONNECTION_EDEFAULT.equals(dynamoDBConnection);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy is printed by the superclass alone, without the local field value.
		if (eIsProxy()) return super.toString();

		// Example: with connection "c1", the output ends in " (dynamoDBConnection: c1)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (dynamoDBConnection: ");
		result.append(dynamoDBConnection);
		result.append(')');
		return result.toString();
	}
}
