// Stand-in for the process model's module-property binding package (EMF), ModulePropertyBindingImpl: only what the project calls.
package com.tibco.bw.model.bwproperty.impl;

import com.tibco.bw.model.bwproperty.BwPropertyPackage;
import com.tibco.bw.model.bwproperty.ModulePropertyBinding;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>ModulePropertyBinding</b></em>'. */
public class ModulePropertyBindingImpl extends EObjectImpl implements ModulePropertyBinding {
	protected static final String EATTRIBUTE_NAME_EDEFAULT = null;

	protected String eAttributeName = EATTRIBUTE_NAME_EDEFAULT;

	protected static final String CONFIG_PROPERTY_EDEFAULT = null;

	protected String configProperty = CONFIG_PROPERTY_EDEFAULT;

	protected ModulePropertyBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BwPropertyPackage.Literals.MODULE_PROPERTY_BINDING;
	}

	public String getEAttributeName() {
		return eAttributeName;
	}

	public void setEAttributeName(String newValue) {
		String old = eAttributeName;
		eAttributeName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BwPropertyPackage.MODULE_PROPERTY_BINDING__EATTRIBUTE_NAME, old, eAttributeName));
	}

	public String getConfigProperty() {
		return configProperty;
	}

	public void setConfigProperty(String newValue) {
		String old = configProperty;
		configProperty = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BwPropertyPackage.MODULE_PROPERTY_BINDING__CONFIG_PROPERTY, old, configProperty));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case BwPropertyPackage.MODULE_PROPERTY_BINDING__EATTRIBUTE_NAME:
				return getEAttributeName();
			case BwPropertyPackage.MODULE_PROPERTY_BINDING__CONFIG_PROPERTY:
				return getConfigProperty();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case BwPropertyPackage.MODULE_PROPERTY_BINDING__EATTRIBUTE_NAME:
				setEAttributeName((String) newValue);
				return;
			case BwPropertyPackage.MODULE_PROPERTY_BINDING__CONFIG_PROPERTY:
				setConfigProperty((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case BwPropertyPackage.MODULE_PROPERTY_BINDING__EATTRIBUTE_NAME:
				setEAttributeName(EATTRIBUTE_NAME_EDEFAULT);
				return;
			case BwPropertyPackage.MODULE_PROPERTY_BINDING__CONFIG_PROPERTY:
				setConfigProperty(CONFIG_PROPERTY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case BwPropertyPackage.MODULE_PROPERTY_BINDING__EATTRIBUTE_NAME:
				return EATTRIBUTE_NAME_EDEFAULT == null ? eAttributeName != null : !EATTRIBUTE_NAME_EDEFAULT.equals(eAttributeName);
			case BwPropertyPackage.MODULE_PROPERTY_BINDING__CONFIG_PROPERTY:
				return CONFIG_PROPERTY_EDEFAULT == null ? configProperty != null : !CONFIG_PROPERTY_EDEFAULT.equals(configProperty);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (eAttributeName: ");
		result.append(eAttributeName);
		result.append(", configProperty: ");
		result.append(configProperty);
		result.append(')');
		return result.toString();
	}
}
