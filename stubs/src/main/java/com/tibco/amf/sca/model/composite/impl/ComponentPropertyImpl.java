// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a property of a
// component, set from a property of its composite. Its features are kept by EMF; it is contained in its component's properties.
package com.tibco.amf.sca.model.composite.impl;

import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.composite.ComponentProperty;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ComponentPropertyImpl extends EObjectImpl implements ComponentProperty {

	protected ComponentPropertyImpl() {
		super();
		eSetClass(CompositePackage.eINSTANCE.getComponentProperty());
	}

	@SuppressWarnings("unchecked")
	private <T> EList<T> list(int index) {
		return (EList<T>) eGet(SCAExtensionsPackage.eINSTANCE.getPolicyEnabled().getEStructuralFeatures().get(index));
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

	public CompositeProperty getSourceProperty() {
		return (CompositeProperty) eGet(eClass().getEStructuralFeature(CompositePackage.COMPONENT_PROPERTY__SOURCE_PROPERTY));
	}

	public void setSourceProperty(CompositeProperty property) {
		eSet(eClass().getEStructuralFeature(CompositePackage.COMPONENT_PROPERTY__SOURCE_PROPERTY), property);
	}
}
