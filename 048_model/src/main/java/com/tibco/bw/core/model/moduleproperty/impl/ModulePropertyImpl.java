package com.tibco.bw.core.model.moduleproperty.impl;

import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;
import com.tibco.bw.core.model.moduleproperty.ModuleProperty;
import com.tibco.bw.core.model.moduleproperty.ModulePropertyPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A module property. Its features, all inherited from the policy-enabled element, are kept by EMF.
 */
public class ModulePropertyImpl extends EObjectImpl implements ModuleProperty {

	protected ModulePropertyImpl() {
		super();
		eSetClass(ModulePropertyPackage.eINSTANCE.getModuleProperty());
	}

	@SuppressWarnings("unchecked")
	private <T> EList<T> list(int index) {
		return (EList<T>) eGet(SCAExtensionsPackage.eINSTANCE.getPolicyEnabled().getEStructuralFeatures().get(index));
	}

	@Override
	public EList<QName> getPolicySetNames() {
		return list(0);
	}

	@Override
	public EList<QName> getIntents() {
		return list(1);
	}

	@Override
	public EList<String> getPolicySetLocations() {
		return list(2);
	}

	@Override
	public EList<QName> getPolicySets() {
		return list(3);
	}
}
