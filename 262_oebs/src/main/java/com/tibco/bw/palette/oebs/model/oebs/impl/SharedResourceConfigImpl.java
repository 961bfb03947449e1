package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.SharedResourceConfig;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>SharedResourceConfig</b></em>'.
 * @generated
 */
public class SharedResourceConfigImpl extends EObjectImpl implements SharedResourceConfig {
	protected static final String SHARED_CONNECTION_EDEFAULT = null;
	protected String sharedConnection = SHARED_CONNECTION_EDEFAULT;

	protected SharedResourceConfigImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.SHARED_RESOURCE_CONFIG;
	}

	public String getSharedConnection() {
		return sharedConnection;
	}

	public void setSharedConnection(String newSharedConnection) {
		String oldSharedConnection = sharedConnection;
		sharedConnection = newSharedConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.SHARED_RESOURCE_CONFIG__SHARED_CONNECTION, oldSharedConnection, sharedConnection));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case OebsPackage.SHARED_RESOURCE_CONFIG__SHARED_CONNECTION:
				return getSharedConnection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case OebsPackage.SHARED_RESOURCE_CONFIG__SHARED_CONNECTION:
				setSharedConnection((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case OebsPackage.SHARED_RESOURCE_CONFIG__SHARED_CONNECTION:
				setSharedConnection(SHARED_CONNECTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case OebsPackage.SHARED_RESOURCE_CONFIG__SHARED_CONNECTION:
				return SHARED_CONNECTION_EDEFAULT == null ? sharedConnection != null : !SHARED_CONNECTION_EDEFAULT.equals(sharedConnection);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (sharedConnection: ");
		result.append(sharedConnection);
		result.append(')');
		return result.toString();
	}

} //SharedResourceConfigImpl
