/*
 * Holds the three settings of a graph-query model object (object, queryConnection and
 * collectionName) and exposes them both through typed getters and setters and through the generic
 * eGet, eSet, eUnset and eIsSet calls keyed by feature ID. Feature IDs 0, 1 and 2 follow the order
 * in which the package creates this class's attributes, so the switches and that order must change
 * together. Each setter stores the new value and, when listeners are attached, reports the old and
 * new values under the same feature ID.
 */
package com.tibco.bw.palette.facebook.model.facebook.impl;

import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import com.tibco.bw.palette.facebook.model.facebook.GraphQuery;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class GraphQueryImpl extends EObjectImpl implements GraphQuery {
	/**
	 * The default value of the '{@link #getObject() <em>Object</em>}' attribute.
	 * @see #getObject()
	 */
	protected static final String OBJECT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObject() <em>Object</em>}' attribute.
	 * @see #getObject()
	 */
	protected String object = OBJECT_EDEFAULT;

	/**
	 * The default value of the '{@link #isQueryConnection() <em>Query Connection</em>}' attribute.
	 * @see #isQueryConnection()
	 */
	protected static final boolean QUERY_CONNECTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isQueryConnection() <em>Query Connection</em>}' attribute.
	 * @see #isQueryConnection()
	 */
	protected boolean queryConnection = QUERY_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getCollectionName() <em>Collection Name</em>}' attribute.
	 * @see #getCollectionName()
	 */
	protected static final String COLLECTION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCollectionName() <em>Collection Name</em>}' attribute.
	 * @see #getCollectionName()
	 */
	protected String collectionName = COLLECTION_NAME_EDEFAULT;

	protected GraphQueryImpl() {
		super();
	}

	/**
	 * Ties this object to its metaclass in the package; the feature IDs used below index that
	 * metaclass's attribute list.
	 */
	protected EClass eStaticClass() {
		return FacebookPackage.Literals.GRAPH_QUERY;
	}

	@Override
	public String getObject() {
		return object;
	}

	@Override
	public void setObject(String newObject) {
		String oldObject = object;
		object = newObject;
		// A notification is only built when eNotificationRequired says someone is listening, so
		// plain sets stay cheap; the event carries feature ID 0 with the old and new value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldObject, object));
	}

	@Override
	public boolean isQueryConnection() {
		return queryConnection;
	}

	@Override
	public void setQueryConnection(boolean newQueryConnection) {
		boolean oldQueryConnection = queryConnection;
		queryConnection = newQueryConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldQueryConnection, queryConnection));
	}

	@Override
	public String getCollectionName() {
		return collectionName;
	}

	@Override
	public void setCollectionName(String newCollectionName) {
		String oldCollectionName = collectionName;
		collectionName = newCollectionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCollectionName, collectionName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getObject();
			case 1:
				// Boxes the primitive flag into the shared Boolean constants for the generic API.
				return isQueryConnection() ? Boolean.TRUE : Boolean.FALSE;
			case 2:
				return getCollectionName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setObject((String)newValue);
				return;
			case 1:
				// The value is unboxed, so callers must pass a non-null Boolean for ID 1.
				setQueryConnection((Boolean)newValue);
				return;
			case 2:
				setCollectionName((String)newValue);
				return;
		}
		// IDs outside 0 to 2 fall through to the inherited handling.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unset restores each default through the setter, so listeners are notified of the
				// reset too.
				setObject(OBJECT_EDEFAULT);
				return;
			case 1:
				setQueryConnection(QUERY_CONNECTION_EDEFAULT);
				return;
			case 2:
				setCollectionName(COLLECTION_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default, set means non-null: after setObject("me") this returns
				// true, and after eUnset(0) it returns false.
				return OBJECT_EDEFAULT == null ? object != null : !OBJECT_EDEFAULT.equals(object);
			case 1:
				// The flag counts as set only when true, so an explicit false looks the same as
				// never set.
				return queryConnection != QUERY_CONNECTION_EDEFAULT;
			case 2:
				return COLLECTION_NAME_EDEFAULT == null ? collectionName != null : !COLLECTION_NAME_EDEFAULT.equals(collectionName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the inherited form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (object: ");
		result.append(object);
		result.append(", queryConnection: ");
		result.append(queryConnection);
		result.append(", collectionName: ");
		result.append(collectionName);
		result.append(')');
		return result.toString();
	}

} //GraphQueryImpl
