/*
 * Holds the single connection setting of a publish model object, reachable through getConnection
 * and setConnection and through the generic feature calls, where it is feature ID 0, the first and
 * only attribute the package creates for this class. Setting it notifies attached listeners with
 * the old and new value.
 */
package com.tibco.bw.palette.facebook.model.facebook.impl;

import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import com.tibco.bw.palette.facebook.model.facebook.Publish;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class PublishImpl extends EObjectImpl implements Publish {
	/**
	 * The default value of the '{@link #getConnection() <em>Connection</em>}' attribute.
	 * @see #getConnection()
	 */
	protected static final String CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnection() <em>Connection</em>}' attribute.
	 * @see #getConnection()
	 */
	protected String connection = CONNECTION_EDEFAULT;

	protected PublishImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacebookPackage.Literals.PUBLISH;
	}

	@Override
	public String getConnection() {
		return connection;
	}

	@Override
	public void setConnection(String newConnection) {
		String oldConnection = connection;
		connection = newConnection;
		// Listeners are told only when eNotificationRequired is true; the event uses feature ID 0,
		// the same ID handled in eGet and eSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldConnection, connection));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getConnection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setConnection((String)newValue);
				return;
		}
		// Any ID other than 0 goes to the inherited handling.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setConnection(CONNECTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The default is null, so the connection counts as set whenever it is non-null,
				// even when it is an empty string.
				return CONNECTION_EDEFAULT == null ? connection != null : !CONNECTION_EDEFAULT.equals(connection);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Output is the base text followed by (connection: value), with a null connection printed
		// as null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (connection: ");
		result.append(connection);
		result.append(')');
		return result.toString();
	}

} //PublishImpl
