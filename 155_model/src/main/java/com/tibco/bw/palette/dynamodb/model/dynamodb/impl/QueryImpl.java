/*
 * Stores a Query model object. It holds a connection string, a table name, a query type string,
 * two boolean flags and a contained list of AttributeProperties. Typed getters and setters own
 * these fields, and each setter sends a SET notification with old and new values when listeners
 * are present. The reflective eGet, eSet, eUnset and eIsSet switch on the feature ID and route
 * through those accessors, so reflective edits notify in the same way. The attributes list is
 * built lazily and owns its elements, and eInverseRemove detaches an element from it when the
 * element leaves this container.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb.impl;

import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Query;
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

/** An implementation of the model object '<em><b>Query</b></em>'. */
public class QueryImpl extends EObjectImpl implements Query {
	/**
	 * The three string features all default to null, so a new Query starts with none of them set.
	 */
	protected static final String DYNAMO_DB_CONNECTION_EDEFAULT = null;

	protected String dynamoDBConnection = DYNAMO_DB_CONNECTION_EDEFAULT;

	protected static final String TABLE_NAME_EDEFAULT = null;

	protected String tableName = TABLE_NAME_EDEFAULT;

	/**
	 * This field is null until getAttributes first runs, so code that reads it directly, such as
	 * eIsSet, must allow for null.
	 */
	protected EList<AttributeProperties> attributes;

	protected static final String QUERY_TYPE_EDEFAULT = null;

	protected String queryType = QUERY_TYPE_EDEFAULT;

	/**
	 * Both boolean defaults are false, so a new Query starts with consistentRead and
	 * scanIndexForward off.
	 */
	protected static final boolean CONSISTENT_READ_EDEFAULT = false;

	protected boolean consistentRead = CONSISTENT_READ_EDEFAULT;

	protected static final boolean SCAN_INDEX_FORWARD_EDEFAULT = false;

	protected boolean scanIndexForward = SCAN_INDEX_FORWARD_EDEFAULT;

	protected QueryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamodbPackage.Literals.QUERY;
	}

	public String getDynamoDBConnection() {
		return dynamoDBConnection;
	}

	public void setDynamoDBConnection(String newValue) {
		String old = dynamoDBConnection;
		dynamoDBConnection = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.QUERY__DYNAMO_DB_CONNECTION, old, dynamoDBConnection));
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String newValue) {
		String old = tableName;
		tableName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.QUERY__TABLE_NAME, old, tableName));
	}

	public EList<AttributeProperties> getAttributes() {
		if (attributes == null) {
			// The list makes this object the container of each element and reports changes under
			// QUERY__ATTRIBUTES. Adding an element held by another container moves it here.
			attributes = new EObjectContainmentEList<AttributeProperties>(AttributeProperties.class, this, DynamodbPackage.QUERY__ATTRIBUTES);
		}
		return attributes;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String newValue) {
		String old = queryType;
		queryType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.QUERY__QUERY_TYPE, old, queryType));
	}

	public boolean isConsistentRead() {
		return consistentRead;
	}

	public void setConsistentRead(boolean newValue) {
		// A notification goes out even when the new flag equals the old one, as long as listeners
		// are attached.
		boolean old = consistentRead;
		consistentRead = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.QUERY__CONSISTENT_READ, old, consistentRead));
	}

	public boolean isScanIndexForward() {
		return scanIndexForward;
	}

	public void setScanIndexForward(boolean newValue) {
		boolean old = scanIndexForward;
		scanIndexForward = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamodbPackage.QUERY__SCAN_INDEX_FORWARD, old, scanIndexForward));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DynamodbPackage.QUERY__ATTRIBUTES:
				// basicRemove takes the departing element out of the list and adds its
				// notification to msgs for the caller to dispatch.
				return ((InternalEList<?>) getAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamodbPackage.QUERY__DYNAMO_DB_CONNECTION:
				return getDynamoDBConnection();
			case DynamodbPackage.QUERY__TABLE_NAME:
				return getTableName();
			case DynamodbPackage.QUERY__ATTRIBUTES:
				return getAttributes();
			case DynamodbPackage.QUERY__QUERY_TYPE:
				return getQueryType();
			case DynamodbPackage.QUERY__CONSISTENT_READ:
				// The primitive flags are autoboxed to Boolean for the Object return type.
				return isConsistentRead();
			case DynamodbPackage.QUERY__SCAN_INDEX_FORWARD:
				return isScanIndexForward();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamodbPackage.QUERY__DYNAMO_DB_CONNECTION:
				setDynamoDBConnection((String) newValue);
				return;
			case DynamodbPackage.QUERY__TABLE_NAME:
				setTableName((String) newValue);
				return;
			case DynamodbPackage.QUERY__ATTRIBUTES:
				// Replaces the whole list: clear first, then addAll in the given order. newValue
				// must be a Collection of AttributeProperties, or a ClassCastException results.
				getAttributes().clear();
				getAttributes().addAll((Collection<? extends AttributeProperties>) newValue);
				return;
			case DynamodbPackage.QUERY__QUERY_TYPE:
				setQueryType((String) newValue);
				return;
			case DynamodbPackage.QUERY__CONSISTENT_READ:
				// The cast unboxes, so a null newValue throws NullPointerException. Use eUnset to
				// return a flag to false.
				setConsistentRead((Boolean) newValue);
				return;
			case DynamodbPackage.QUERY__SCAN_INDEX_FORWARD:
				setScanIndexForward((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamodbPackage.QUERY__DYNAMO_DB_CONNECTION:
				setDynamoDBConnection(DYNAMO_DB_CONNECTION_EDEFAULT);
				return;
			case DynamodbPackage.QUERY__TABLE_NAME:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case DynamodbPackage.QUERY__ATTRIBUTES:
				// Unsetting the list empties it but keeps the list object.
				getAttributes().clear();
				return;
			case DynamodbPackage.QUERY__QUERY_TYPE:
				setQueryType(QUERY_TYPE_EDEFAULT);
				return;
			case DynamodbPackage.QUERY__CONSISTENT_READ:
				// Unset writes the false default back through the setter, so listeners see the
				// change.
				setConsistentRead(CONSISTENT_READ_EDEFAULT);
				return;
			case DynamodbPackage.QUERY__SCAN_INDEX_FORWARD:
				setScanIndexForward(SCAN_INDEX_FORWARD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamodbPackage.QUERY__DYNAMO_DB_CONNECTION:
				return DYNAMO_DB_CONNECTION_EDEFAULT == null ? dynamoDBConnection != null : !DYNAMO_DB_CONNECTION_EDEFAULT.equals(dynamoDBConnection);
			case DynamodbPackage.QUERY__TABLE_NAME:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case DynamodbPackage.QUERY__ATTRIBUTES:
				// An empty list and a never-created list both count as unset.
				return attributes != null && !attributes.isEmpty();
			case DynamodbPackage.QUERY__QUERY_TYPE:
				return QUERY_TYPE_EDEFAULT == null ? queryType != null : !QUERY_TYPE_EDEFAULT.equals(queryType);
			case DynamodbPackage.QUERY__CONSISTENT_READ:
				// A flag counts as set only while it differs from false. Setting it to false
				// explicitly cannot be told apart from never setting it.
				return consistentRead != CONSISTENT_READ_EDEFAULT;
			case DynamodbPackage.QUERY__SCAN_INDEX_FORWARD:
				return scanIndexForward != SCAN_INDEX_FORWARD_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Example: with connection "c1", table "t1", query type "q", consistentRead true and
		// scanIndexForward false, the output ends in " (dynamoDBConnection: c1, tableName: t1,
		// queryType: q, consistentRead: true, scanIndexForward: false)". The attributes list is
		// not printed.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (dynamoDBConnection: ");
		result.append(dynamoDBConnection);
		result.append(", tableName: ");
		result.append(tableName);
		result.append(", queryType: ");
		result.append(queryType);
		result.append(", consistentRead: ");
		result.append(consistentRead);
		result.append(", scanIndexForward: ");
		result.append(scanIndexForward);
		result.append(')');
		return result.toString();
	}
}
