/*
 * Holds the configuration of an Update activity: a connection name, a table name, a return value
 * and a containment list of attribute properties. Each typed setter stores the new value and, when
 * a listener is attached, sends a SET notification that carries the old and new values. The
 * reflective eGet, eSet, eUnset and eIsSet methods map a DynamodbPackage feature id to those same
 * typed accessors, so listeners are notified however a value is written. Ids that are not handled
 * here go to the superclass.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb.impl;

import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Update;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/** An implementation of the model object '<em><b>Update</b></em>'. */
public class UpdateImpl extends EObjectImpl implements Update {
	/**
	 * Each string default is null: eUnset restores it, and eIsSet counts a feature as set when its
	 * value differs from it.
	 */
	protected static final String DYNAMO_DB_CONNECTION_EDEFAULT = null;

	protected String dynamoDBConnection = DYNAMO_DB_CONNECTION_EDEFAULT;

	protected static final String TABLE_NAME_EDEFAULT = null;

	protected String tableName = TABLE_NAME_EDEFAULT;

	/**
	 * Stays null until getAttributes first runs; eIsSet reads the field directly so that checking
	 * does not create the list.
	 */
	protected EList<AttributeProperties> attributes;

	protected static final String RETURN_VALUE_EDEFAULT = null;

	protected String returnValue = RETURN_VALUE_EDEFAULT;

	/**
	 * Leaves every string at its null default and the attribute list uncreated.
	 */
	protected UpdateImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties instances to the package's UPDATE class, whose id DynamodbSwitch uses to choose
		// caseUpdate.
		return DynamodbPackage.Literals.UPDATE;
	}

	public String getDynamoDBConnection() {
		return dynamoDBConnection;
	}

	public void setDynamoDBConnection(String newValue) {
		// The old value is kept before the write so that the notification can carry both values;
		// the notification object is built only when eNotificationRequired is true.
		String old = dynamoDBConnection;
		dynamoDBConnection = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.UPDATE__DYNAMO_DB_CONNECTION, old, dynamoDBConnection));
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String newValue) {
		String old = tableName;
		tableName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.UPDATE__TABLE_NAME, old, tableName));
	}

	public EList<AttributeProperties> getAttributes() {
		if (attributes == null) {
			// As a containment list, adding an AttributeProperties makes this Update its
			// container, and the feature id lets EMF send inverse removals back to eInverseRemove.
			attributes = new EObjectContainmentEList<AttributeProperties>(AttributeProperties.class, this, DynamodbPackage.UPDATE__ATTRIBUTES);
		}
		return attributes;
	}

	public String getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(String newValue) {
		String old = returnValue;
		returnValue = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.UPDATE__RETURN_VALUE, old, returnValue));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DynamodbPackage.UPDATE__ATTRIBUTES:
				// Runs when a contained attribute is moved to another container; basicRemove drops
				// it from this list without starting another inverse call.
				return ((InternalEList<?>) getAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamodbPackage.UPDATE__DYNAMO_DB_CONNECTION:
				return getDynamoDBConnection();
			case DynamodbPackage.UPDATE__TABLE_NAME:
				return getTableName();
			case DynamodbPackage.UPDATE__ATTRIBUTES:
				// Returns the live list and creates it if needed, so changes the caller makes
				// affect this object.
				return getAttributes();
			case DynamodbPackage.UPDATE__RETURN_VALUE:
				return getReturnValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamodbPackage.UPDATE__DYNAMO_DB_CONNECTION:
				setDynamoDBConnection((String) newValue);
				return;
			case DynamodbPackage.UPDATE__TABLE_NAME:
				setTableName((String) newValue);
				return;
			case DynamodbPackage.UPDATE__ATTRIBUTES:
				// Replaces the contents by clearing and then adding, so an empty collection leaves
				// the list empty; a value that is not a Collection fails with ClassCastException
				// after the clear.
				getAttributes().clear();
				getAttributes().addAll((Collection<? extends AttributeProperties>) newValue);
				return;
			case DynamodbPackage.UPDATE__RETURN_VALUE:
				setReturnValue((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamodbPackage.UPDATE__DYNAMO_DB_CONNECTION:
				// Going through the setter means an unset sends a SET notification with null as
				// the new value.
				setDynamoDBConnection(DYNAMO_DB_CONNECTION_EDEFAULT);
				return;
			case DynamodbPackage.UPDATE__TABLE_NAME:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case DynamodbPackage.UPDATE__ATTRIBUTES:
				getAttributes().clear();
				return;
			case DynamodbPackage.UPDATE__RETURN_VALUE:
				setReturnValue(RETURN_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamodbPackage.UPDATE__DYNAMO_DB_CONNECTION:
				return DYNAMO_DB_CONNECTION_EDEFAULT == null ? dynamoDBConnection != null : !DYNAMO_DB_CONNECTION_EDEFAULT.equals(dynamoDBConnection);
			case DynamodbPackage.UPDATE__TABLE_NAME:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case DynamodbPackage.UPDATE__ATTRIBUTES:
				// A list that was never created and an empty list both count as unset.
				return attributes != null && !attributes.isEmpty();
			case DynamodbPackage.UPDATE__RETURN_VALUE:
				return RETURN_VALUE_EDEFAULT == null ? returnValue != null : !RETURN_VALUE_EDEFAULT.equals(returnValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, without the field values.
		if (eIsProxy()) return super.toString();

		// The attribute list is left out of the text.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (dynamoDBConnection: ");
		result.append(dynamoDBConnection);
		result.append(", tableName: ");
		result.append(tableName);
		result.append(", returnValue: ");
		result.append(returnValue);
		result.append(')');
		return result.toString();
	}
}
