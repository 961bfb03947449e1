/*
 * Base implementation that holds the connection name and CRUD operation shared by every model
 * object, with typed accessors, change notification and the reflective eGet, eSet, eUnset and
 * eIsSet that subclasses extend. Reflective calls handle feature ID 0 (connection) and ID 1
 * (operation) and pass any other ID to the EMF superclass. GCSObjectImpl and GCSBucketImpl reuse
 * these two IDs for the same attributes, so their reflective calls for them end up here.
 */
package com.tibco.bw.palette.googlecs.model.googlecs.impl;

import com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * MinimalEObjectImpl.Container supplies the EMF adapter list, proxy handling and container
 * reference that this class builds on.
 */
public class GCSPluginImpl extends MinimalEObjectImpl.Container implements GCSPlugin {
	/**
	 * The default value of the '{@link #getGooglecsConnection() <em>Googlecs Connection</em>}' attribute.
	 * @see #getGooglecsConnection()
	 */
	protected static final String GOOGLECS_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGooglecsConnection() <em>Googlecs Connection</em>}' attribute.
	 * @see #getGooglecsConnection()
	 */
	protected String googlecsConnection = GOOGLECS_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @see #getOperation()
	 */
	protected static final CRUDOperation OPERATION_EDEFAULT = CRUDOperation.READ;

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @see #getOperation()
	 */
	protected CRUDOperation operation = OPERATION_EDEFAULT;

	protected GCSPluginImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GooglecsPackage.Literals.GCS_PLUGIN;
	}

	public String getGooglecsConnection() {
		return googlecsConnection;
	}

	/**
	 * Stores null as given; unlike the operation, the connection has no fallback value.
	 */
	public void setGooglecsConnection(String newGooglecsConnection) {
		String oldGooglecsConnection = googlecsConnection;
		googlecsConnection = newGooglecsConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GooglecsPackage.GCS_PLUGIN__GOOGLECS_CONNECTION, oldGooglecsConnection, googlecsConnection));
	}

	public CRUDOperation getOperation() {
		return operation;
	}

	public void setOperation(CRUDOperation newOperation) {
		CRUDOperation oldOperation = operation;
		// A null operation is replaced by READ, so getOperation never returns null;
		// setOperation(null) on an object already at READ still notifies, with READ as both the
		// old and the new value.
		operation = newOperation == null ? OPERATION_EDEFAULT : newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GooglecsPackage.GCS_PLUGIN__OPERATION, oldOperation, operation));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case GooglecsPackage.GCS_PLUGIN__GOOGLECS_CONNECTION:
				return getGooglecsConnection();
			case GooglecsPackage.GCS_PLUGIN__OPERATION:
				return getOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case GooglecsPackage.GCS_PLUGIN__GOOGLECS_CONNECTION:
				setGooglecsConnection((String)newValue);
				return;
			case GooglecsPackage.GCS_PLUGIN__OPERATION:
				setOperation((CRUDOperation)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case GooglecsPackage.GCS_PLUGIN__GOOGLECS_CONNECTION:
				setGooglecsConnection(GOOGLECS_CONNECTION_EDEFAULT);
				return;
			case GooglecsPackage.GCS_PLUGIN__OPERATION:
				// Goes through setOperation, so listeners receive a SET notification back to READ.
				setOperation(OPERATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case GooglecsPackage.GCS_PLUGIN__GOOGLECS_CONNECTION:
				// With a null default, any non-null connection, including an empty string, counts
				// as set.
				return GOOGLECS_CONNECTION_EDEFAULT == null ? googlecsConnection != null : !GOOGLECS_CONNECTION_EDEFAULT.equals(googlecsConnection);
			case GooglecsPackage.GCS_PLUGIN__OPERATION:
				// Enum identity comparison: an operation explicitly set to READ reports as unset,
				// because it cannot be told apart from the default.
				return operation != OPERATION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Non-proxy objects get both attribute values appended; a fresh object, for example, ends
		// with " (googlecsConnection: null, operation: …)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (googlecsConnection: ");
		result.append(googlecsConnection);
		result.append(", operation: ");
		result.append(operation);
		result.append(')');
		return result.toString();
	}

} //GCSPluginImpl
