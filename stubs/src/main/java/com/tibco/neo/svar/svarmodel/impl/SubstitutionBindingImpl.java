// Stand-in for the substitution-variable model of the configuration library: only what the project calls.
package com.tibco.neo.svar.svarmodel.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

public class SubstitutionBindingImpl extends EObjectImpl implements SubstitutionBinding {

	protected String template;
	protected String propName;

	protected SubstitutionBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SvarmodelPackage.eINSTANCE.getSubstitutionBinding();
	}

	@Override
	public String getTemplate() {
		return template;
	}

	@Override
	public void setTemplate(String newTemplate) {
		String oldTemplate = template;
		template = newTemplate;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, SvarmodelPackage.SUBSTITUTION_BINDING__TEMPLATE,
					oldTemplate, template));
		}
	}

	@Override
	public String getPropName() {
		return propName;
	}

	@Override
	public void setPropName(String newPropName) {
		String oldPropName = propName;
		propName = newPropName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, SvarmodelPackage.SUBSTITUTION_BINDING__PROP_NAME,
					oldPropName, propName));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case SvarmodelPackage.SUBSTITUTION_BINDING__TEMPLATE:
			return getTemplate();
		case SvarmodelPackage.SUBSTITUTION_BINDING__PROP_NAME:
			return getPropName();
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case SvarmodelPackage.SUBSTITUTION_BINDING__TEMPLATE:
			setTemplate((String) newValue);
			return;
		case SvarmodelPackage.SUBSTITUTION_BINDING__PROP_NAME:
			setPropName((String) newValue);
			return;
		default:
			super.eSet(featureID, newValue);
		}
	}

	@Override
	public void eUnset(int featureID) {
		eSet(featureID, null);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case SvarmodelPackage.SUBSTITUTION_BINDING__TEMPLATE:
			return template != null;
		case SvarmodelPackage.SUBSTITUTION_BINDING__PROP_NAME:
			return propName != null;
		default:
			return super.eIsSet(featureID);
		}
	}

	@Override
	public String toString() {
		return super.toString() + " (template: " + template + ", propName: " + propName + ")";
	}
}
