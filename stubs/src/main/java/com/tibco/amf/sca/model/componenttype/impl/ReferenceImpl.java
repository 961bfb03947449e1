// Stand-in for the SCA component type model of the platform (com.tibco.amf.sca.model.componenttype): only what the project calls.
package com.tibco.amf.sca.model.componenttype.impl;

import com.tibco.amf.sca.model.componenttype.ComponentTypeFactory;
import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Interface;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** A reference: its name, interface, bindings and their adjuncts, kept by EMF. */
public class ReferenceImpl extends EObjectImpl implements Reference {

	protected ReferenceImpl() {
		super();
		eSetClass((EClass) ComponentTypeFactory.eINSTANCE.getEPackage().getEClassifier("Reference"));
	}

	public String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	public Interface getInterface() {
		return (Interface) eGet(eClass().getEStructuralFeature("interface"));
	}

	@SuppressWarnings("unchecked")
	public EList<Binding> getBindings() {
		return (EList<Binding>) eGet(eClass().getEStructuralFeature("bindings"));
	}
}
