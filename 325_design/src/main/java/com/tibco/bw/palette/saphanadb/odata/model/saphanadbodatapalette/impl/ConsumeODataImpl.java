/*
 * Stores the five String attributes of a Consume OData activity in one array indexed by feature
 * id. Every typed setter and the reflective eSet and eUnset go through a single set method, which
 * keeps the old value and sends an EMF SET notification when listeners need it. Reflective calls
 * with an id below the array length are answered from the array, and any other id goes to the
 * superclass. A value counts as set exactly when it is non-null.
 */
package com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.impl;

import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.SapHanaDbODataPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ConsumeODataImpl extends MinimalEObjectImpl.Container implements ConsumeOData {

	/** The values of the five attributes, by feature id; none set by default. */
	private final String[] values = new String[SapHanaDbODataPalettePackage.CONSUME_ODATA_FEATURE_COUNT];

	protected ConsumeODataImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return SapHanaDbODataPalettePackage.Literals.CONSUME_ODATA;
	}

	/**
	 * Reads the old value before overwriting it, so the notification carries both. It fires even
	 * when the new value equals the old one, since nothing compares them.
	 */
	private void set(int featureID, String value) {
		String old = values[featureID];
		values[featureID] = value;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, featureID, old, value));
		}
	}

	public String getConnectionReference() {
		return values[SapHanaDbODataPalettePackage.CONSUME_ODATA__CONNECTION_REFERENCE];
	}

	public void setConnectionReference(String value) {
		set(SapHanaDbODataPalettePackage.CONSUME_ODATA__CONNECTION_REFERENCE, value);
	}

	public String getService() {
		return values[SapHanaDbODataPalettePackage.CONSUME_ODATA__SERVICE];
	}

	public void setService(String value) {
		set(SapHanaDbODataPalettePackage.CONSUME_ODATA__SERVICE, value);
	}

	public String getEntity() {
		return values[SapHanaDbODataPalettePackage.CONSUME_ODATA__ENTITY];
	}

	public void setEntity(String value) {
		set(SapHanaDbODataPalettePackage.CONSUME_ODATA__ENTITY, value);
	}

	public String getOperation() {
		return values[SapHanaDbODataPalettePackage.CONSUME_ODATA__OPERATION];
	}

	public void setOperation(String value) {
		set(SapHanaDbODataPalettePackage.CONSUME_ODATA__OPERATION, value);
	}

	public String getOriginalServiceName() {
		return values[SapHanaDbODataPalettePackage.CONSUME_ODATA__ORIGINAL_SERVICE_NAME];
	}

	public void setOriginalServiceName(String value) {
		set(SapHanaDbODataPalettePackage.CONSUME_ODATA__ORIGINAL_SERVICE_NAME, value);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Ids 0 to 4 are served from the array; larger ids fall to the inherited handling.
		return featureID < values.length ? values[featureID] : super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The value is cast to String, so a value of another type throws ClassCastException.
		if (featureID < values.length) {
			set(featureID, (String) newValue);
		} else {
			super.eSet(featureID, newValue);
		}
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting stores null through set, so listeners get a SET notification with null as the
		// new value.
		if (featureID < values.length) {
			set(featureID, null);
		} else {
			super.eUnset(featureID);
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Because set status is value != null, setting an attribute to null makes it read as
		// unset.
		return featureID < values.length ? values[featureID] != null : super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the inherited text; otherwise four attributes are appended, and
		// originalServiceName is not among them.
		return eIsProxy() ? super.toString() : super.toString() + " (connectionReference: " + getConnectionReference()
				+ ", service: " + getService() + ", entity: " + getEntity() + ", operation: " + getOperation() + ")";
	}
}
