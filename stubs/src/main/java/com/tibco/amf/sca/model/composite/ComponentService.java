// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a service of a component.
package com.tibco.amf.sca.model.composite;

import com.tibco.amf.sca.model.extensionpoints.Interface;
import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;

public interface ComponentService extends PolicyEnabled {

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

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default void setInterface(Interface value) {
		eSet(eClass().getEStructuralFeature("interface"), value);
	}
}
