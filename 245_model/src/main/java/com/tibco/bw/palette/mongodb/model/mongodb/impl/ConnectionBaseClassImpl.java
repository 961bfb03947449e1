package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.ConnectionBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Connection Base Class</b></em>'. <!-- end-user-doc
 * -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.ConnectionBaseClassImpl#getMongoDBConnection <em>Mongo DB Connection</em>}</li>
 * </ul>
 * </p>
 */
public class ConnectionBaseClassImpl extends EObjectImpl implements ConnectionBaseClass {
	/**
	 * The default value of the '{@link #getMongoDBConnection() <em>Mongo DB Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMongoDBConnection()
	 */
	protected static final String MONGO_DB_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMongoDBConnection() <em>Mongo DB Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMongoDBConnection()
	 */
	protected String mongoDBConnection = MONGO_DB_CONNECTION_EDEFAULT;

	/**
	 * Protected, so only subclasses and code in this package can create instances.
	 */
	protected ConnectionBaseClassImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Links this object to its metadata class, which the reflective eGet, eSet, eUnset and
		// eIsSet calls rely on.
		return MongodbPackage.Literals.CONNECTION_BASE_CLASS;
	}

	public String getMongoDBConnection() {
		return mongoDBConnection;
	}

	public void setMongoDBConnection(String newMongoDBConnection) {
		// The old value is kept before assigning so the notification carries both values; it is
		// sent even when they are equal.
		String oldMongoDBConnection = mongoDBConnection;
		mongoDBConnection = newMongoDBConnection;
		// Skips building a notification when no adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMongoDBConnection, mongoDBConnection));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature ID 0 is this class's only attribute; any other ID goes on to EObjectImpl.
		switch (featureID) {
		case 0:
			return getMongoDBConnection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			// A non-String value throws ClassCastException; null is accepted and stored.
			setMongoDBConnection((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			// Unset goes through the setter, so listeners are told the value went back to null.
			setMongoDBConnection(MONGO_DB_CONNECTION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// The default is null, so any non-null value, even an empty string, counts as set.
			return MONGO_DB_CONNECTION_EDEFAULT == null ? mongoDBConnection != null : !MONGO_DB_CONNECTION_EDEFAULT.equals(mongoDBConnection);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base description, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (MongoDBConnection: ");
		result.append(mongoDBConnection);
		result.append(')');
		return result.toString();
	}

} //ConnectionBaseClassImpl
