// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a composite (a module).
// Its properties are held in a list that the subclasses may build themselves; the other features are kept by EMF.
package com.tibco.amf.sca.model.composite.impl;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class CompositeImpl extends EObjectImpl implements Composite {

	protected EList<CompositeProperty> properties;

	protected CompositeImpl() {
		super();
		eSetClass(CompositePackage.eINSTANCE.getComposite());
	}

	/**
	 * Every feature but the properties is read reflectively through eGet from EMF's dynamic
	 * settings of the class set in the constructor, whereas a generated EMF class keeps each
	 * feature in a field of its own; here only the properties have a field.
	 */
	@SuppressWarnings("unchecked")
	private <T> EList<T> list(int featureID) {
		return (EList<T>) eGet(eClass().getEStructuralFeature(featureID));
	}

	public String getName() {
		return (String) eGet(eClass().getEStructuralFeature(CompositePackage.COMPOSITE__NAME));
	}

	public EList<Component> getComponents() {
		return list(CompositePackage.COMPOSITE__COMPONENTS);
	}

	public EList<PromotedService> getServices() {
		return list(CompositePackage.COMPOSITE__SERVICES);
	}

	public EList<PromotedReference> getReferences() {
		return list(CompositePackage.COMPOSITE__REFERENCES);
	}

	public EList<CompositeProperty> getProperties() {
		if (properties == null) {
			properties = new EObjectContainmentWithInverseEList<CompositeProperty>(CompositeProperty.class, this,
					CompositePackage.COMPOSITE__PROPERTIES, CompositePackage.COMPOSITE_PROPERTY__COMPOSITE);
		}
		return properties;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		return featureID == CompositePackage.COMPOSITE__PROPERTIES ? getProperties() : super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		if (featureID == CompositePackage.COMPOSITE__PROPERTIES) {
			getProperties().clear();
			getProperties().addAll((Collection<? extends CompositeProperty>) newValue);
		} else {
			super.eSet(featureID, newValue);
		}
	}

	@Override
	public void eUnset(int featureID) {
		if (featureID == CompositePackage.COMPOSITE__PROPERTIES) {
			getProperties().clear();
		} else {
			super.eUnset(featureID);
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		return featureID == CompositePackage.COMPOSITE__PROPERTIES ? properties != null && !properties.isEmpty() : super.eIsSet(featureID);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		if (featureID == CompositePackage.COMPOSITE__PROPERTIES) {
			return ((InternalEList<?>) getProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public EList<QName> getPolicySetNames() {
		return list(SCAExtensionsPackage.POLICY_ENABLED__POLICY_SET_NAMES);
	}

	public EList<QName> getIntents() {
		return list(SCAExtensionsPackage.POLICY_ENABLED__INTENTS);
	}

	public EList<String> getPolicySetLocations() {
		return list(SCAExtensionsPackage.POLICY_ENABLED__POLICY_SET_LOCATIONS);
	}

	public EList<QName> getPolicySets() {
		return list(SCAExtensionsPackage.POLICY_ENABLED__POLICY_SETS);
	}
}
