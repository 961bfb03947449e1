// Stand-in for the governance framework's policy configuration model (not on Maven Central): a named, typed property of a complex parameter and its value.
package com.tibco.governance.common.govcontrol.base.model.govcontrol;

import org.eclipse.emf.ecore.EObject;

public interface PropertyVal extends EObject {

	default String getPropertyName() {
		return (String) eGet(eClass().getEStructuralFeature("propertyName"));
	}

	default void setPropertyName(String value) {
		eSet(eClass().getEStructuralFeature("propertyName"), value);
	}

	default void setType(String value) {
		eSet(eClass().getEStructuralFeature("type"), value);
	}

	default SingleVal getValue() {
		return (SingleVal) eGet(eClass().getEStructuralFeature("value"));
	}

	default void setValue(SingleVal value) {
		eSet(eClass().getEStructuralFeature("value"), value);
	}
}
