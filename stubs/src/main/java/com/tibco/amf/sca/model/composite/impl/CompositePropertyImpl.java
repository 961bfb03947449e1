// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a property of a
// composite. Its features are kept by EMF; it is contained in its composite's properties.
package com.tibco.amf.sca.model.composite.impl;

import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CompositePropertyImpl extends EObjectImpl implements CompositeProperty {

	protected CompositePropertyImpl() {
		super();
		eSetClass(CompositePackage.eINSTANCE.getCompositeProperty());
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
}
