/*
 * Backs an EMF model object with one enumerated value feature and a separate flag recording
 * whether that value was explicitly set, so an explicit default can be told apart from an unset
 * one. Typed accessors and the reflective eGet/eSet/eUnset/eIsSet methods share that state, and
 * each change notifies listeners when required.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.ValueType;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAccessorType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class XmlAccessorTypeImpl extends EObjectImpl implements XmlAccessorType {
	protected static final ValueType VALUE_EDEFAULT = ValueType.NONE;
	protected ValueType value = VALUE_EDEFAULT;
	/**
	 * Only setValue sets this flag and only unsetValue clears it, so setting NONE explicitly still
	 * counts as set.
	 */
	protected boolean valueESet;

	protected XmlAccessorTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxbPackage.Literals.XML_ACCESSOR_TYPE;
	}

	public ValueType getValue() {
		return value;
	}

	public void setValue(ValueType newValue) {
		ValueType oldValue = value;
		// A null argument is stored as the default, so getValue never returns null.
		value = newValue == null ? VALUE_EDEFAULT : newValue;
		boolean oldValueESet = valueESet;
		valueESet = true;
		// The final argument tells listeners whether the feature was unset before; a first
		// setValue passes true.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ACCESSOR_TYPE__VALUE, oldValue, value, !oldValueESet));
	}

	public void unsetValue() {
		ValueType oldValue = value;
		boolean oldValueESet = valueESet;
		// Old value and flag are captured first so the notification reports the state before the
		// reset.
		value = VALUE_EDEFAULT;
		valueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_ACCESSOR_TYPE__VALUE, oldValue, VALUE_EDEFAULT, oldValueESet));
	}

	public boolean isSetValue() {
		return valueESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Dispatch by feature ID; unknown IDs fall through to the superclass.
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ACCESSOR_TYPE__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ACCESSOR_TYPE__VALUE:
				// A non-ValueType argument fails here with ClassCastException.
				setValue((ValueType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ACCESSOR_TYPE__VALUE:
				unsetValue();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ACCESSOR_TYPE__VALUE:
				return isSetValue();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		// Shows "<unset>" rather than NONE while the flag is false.
		if (valueESet) result.append(value); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

}
