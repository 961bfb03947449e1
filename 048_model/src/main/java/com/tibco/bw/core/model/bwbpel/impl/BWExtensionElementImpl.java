/*
 * Stores a process element's extension attribute as a token and a value, which are read and
 * written reflectively through the attributes that the bwbpel package builds at run time.
 */
package com.tibco.bw.core.model.bwbpel.impl;

import com.tibco.bw.core.model.bwbpel.BWExtensionElement;
import com.tibco.bw.core.model.bwbpel.BwbpelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

/**
 * An extension attribute of a process element, as its token and value.
 */
public class BWExtensionElementImpl extends ExtensibilityElementImpl implements BWExtensionElement {

	@Override
	protected EClass eStaticClass() {
		return BwbpelPackage.eINSTANCE.getBWExtensionElement();
	}

	@Override
	public String getToken() {
		// The feature is looked up by name, so this name must match the one that init() gives it.
		return (String) eGet(eClass().getEStructuralFeature("token"));
	}

	@Override
	public void setToken(String token) {
		eSet(eClass().getEStructuralFeature("token"), token);
	}

	@Override
	public String getValue() {
		return (String) eGet(eClass().getEStructuralFeature("value"));
	}

	@Override
	public void setValue(String value) {
		eSet(eClass().getEStructuralFeature("value"), value);
	}
}
