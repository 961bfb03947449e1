// Stand-in for the governance framework's policy configuration model (not on Maven Central): a property's value, with the type of resource it names and the properties it refers to.
package com.tibco.governance.common.govcontrol.base.model.govcontrol;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SingleVal extends EObject {

	default String getValue() {
		return (String) eGet(eClass().getEStructuralFeature("value"));
	}

	default void setValue(String value) {
		eSet(eClass().getEStructuralFeature("value"), value);
	}

	default void setResourceType(javax.xml.namespace.QName value) {
		eSet(eClass().getEStructuralFeature("resourceType"), value);
	}

	@SuppressWarnings("unchecked")
	default EList<String> getRefPropertyNames() {
		return (EList<String>) eGet(eClass().getEStructuralFeature("refPropertyNames"));
	}
}
