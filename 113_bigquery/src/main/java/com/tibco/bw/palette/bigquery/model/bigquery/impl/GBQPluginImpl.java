/*
 * Base EMF model object for the BigQuery activities, holding one String feature, the connection
 * reference, under feature id 0. Its setter sends a SET notification to attached listeners, and
 * the reflective methods handle id 0 themselves and pass every other id to
 * MinimalEObjectImpl.Container. Because id 0 is used here, subclasses such as DataUpdatorImpl
 * number their own features from 1.
 */
package com.tibco.bw.palette.bigquery.model.bigquery.impl;

import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.GBQPlugin;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class GBQPluginImpl extends MinimalEObjectImpl.Container implements GBQPlugin {

	protected static final String CONNECTION_REFERENCE_EDEFAULT = null;
	protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;

	protected GBQPluginImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BigqueryPackage.Literals.GBQ_PLUGIN;
	}

	@Override
	public String getConnectionReference() {
		return connectionReference;
	}

	@Override
	public void setConnectionReference(String newConnectionReference) {
		String oldConnectionReference = connectionReference;
		connectionReference = newConnectionReference;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldConnectionReference, connectionReference));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Only id 0 is resolved here; any other id falls through to the superclass.
		switch (featureID) {
			case 0:
				return getConnectionReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setConnectionReference((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The default is null, so the reference counts as set whenever it is non-null,
				// including an empty string.
				return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (connectionReference: ");
		result.append(connectionReference);
		result.append(')');
		return result.toString();
	}

}
