/*
 * Stores an EMF object's attribute values in one array indexed by feature id, starting from the
 * defaults of the class a subclass names in eStaticClass; subclass accessors use get and set, and
 * the reflective methods send ids inside the array there and any other id to the superclass.
 */
package com.tibco.bw.palette.bc.model.bc.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/** The values of a BC activity's attributes, by feature id, each starting at its attribute's default. */
abstract class BcObjectImpl extends MinimalEObjectImpl.Container {

	private Object[] values;

	/**
	 * Built lazily so that the subclass's class decides its size; every feature is cast to
	 * EAttribute, so the class must hold attributes only.
	 */
	private Object[] values() {
		if (values == null) {
			values = new Object[eStaticClass().getFeatureCount()];
			for (int i = 0; i < values.length; i++) {
				values[i] = ((EAttribute) eStaticClass().getEStructuralFeature(i)).getDefaultValue();
			}
		}
		return values;
	}

	protected Object get(int featureID) {
		return values()[featureID];
	}

	protected void set(int featureID, Object value) {
		Object old = values()[featureID];
		values()[featureID] = value;
		if (eNotificationRequired()) {
			// The SET notice goes out only when adapters listen, and it carries the replaced value
			// as the old one.
			eNotify(new ENotificationImpl(this, Notification.SET, featureID, old, value));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		return featureID < values().length ? values()[featureID] : super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		if (featureID < values().length) {
			set(featureID, newValue);
		} else {
			super.eSet(featureID, newValue);
		}
	}

	@Override
	public void eUnset(int featureID) {
		if (featureID < values().length) {
			set(featureID, ((EAttribute) eStaticClass().getEStructuralFeature(featureID)).getDefaultValue());
		} else {
			super.eUnset(featureID);
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		if (featureID >= values().length) {
			return super.eIsSet(featureID);
		}
		Object d = ((EAttribute) eStaticClass().getEStructuralFeature(featureID)).getDefaultValue();
		// Set means different from the default: a boolean set back to false reads as unset, while
		// a string set to "" reads as set because its default is null.
		return d == null ? values()[featureID] != null : !d.equals(values()[featureID]);
	}
}
