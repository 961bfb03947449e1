// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a reference of a component.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.ecore.EObject;

public interface ComponentReference extends EObject {

	Component getComponent();

	/** Its name: its feature "name". */
	default String getName() {
		org.eclipse.emf.ecore.EStructuralFeature f = eClass().getEStructuralFeature("name");
		return f == null ? null : (String) eGet(f);
	}

	/** Its interface: its feature "interface". */
	default com.tibco.amf.sca.model.extensionpoints.Interface getInterface() {
		org.eclipse.emf.ecore.EStructuralFeature f = eClass().getEStructuralFeature("interface");
		return f == null ? null : (com.tibco.amf.sca.model.extensionpoints.Interface) eGet(f);
	}

}
