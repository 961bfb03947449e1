// Stand-in for the process model's module-property binding package (EMF), ModulePropertyBindableImpl: only what the project calls.
package com.tibco.bw.model.bwproperty.impl;

import com.tibco.bw.model.bwproperty.BwPropertyPackage;
import com.tibco.bw.model.bwproperty.ModulePropertyBindable;
import com.tibco.bw.model.bwproperty.ModulePropertyBinding;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/** An implementation of the model object '<em><b>ModulePropertyBindable</b></em>'. */
public abstract class ModulePropertyBindableImpl extends EObjectImpl implements ModulePropertyBindable {
	protected EList<ModulePropertyBinding> modulePropertyBindings;

	protected ModulePropertyBindableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BwPropertyPackage.Literals.MODULE_PROPERTY_BINDABLE;
	}

	public EList<ModulePropertyBinding> getModulePropertyBindings() {
		if (modulePropertyBindings == null) {
			modulePropertyBindings = new EObjectContainmentEList<ModulePropertyBinding>(ModulePropertyBinding.class, this, BwPropertyPackage.MODULE_PROPERTY_BINDABLE__MODULE_PROPERTY_BINDINGS);
		}
		return modulePropertyBindings;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case BwPropertyPackage.MODULE_PROPERTY_BINDABLE__MODULE_PROPERTY_BINDINGS:
				return ((InternalEList<?>) getModulePropertyBindings()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case BwPropertyPackage.MODULE_PROPERTY_BINDABLE__MODULE_PROPERTY_BINDINGS:
				return getModulePropertyBindings();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case BwPropertyPackage.MODULE_PROPERTY_BINDABLE__MODULE_PROPERTY_BINDINGS:
				getModulePropertyBindings().clear();
				getModulePropertyBindings().addAll((Collection<? extends ModulePropertyBinding>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case BwPropertyPackage.MODULE_PROPERTY_BINDABLE__MODULE_PROPERTY_BINDINGS:
				getModulePropertyBindings().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case BwPropertyPackage.MODULE_PROPERTY_BINDABLE__MODULE_PROPERTY_BINDINGS:
				return modulePropertyBindings != null && !modulePropertyBindings.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
