// Stand-in for the governance framework's policy configuration model (not on Maven Central): a parameter of a group, by name and type.
package com.tibco.governance.common.govcontrol.base.model.govcontrol;

import org.eclipse.emf.ecore.EObject;

public interface BaseParamSetting extends EObject {

	default String getParamName() {
		return (String) eGet(eClass().getEStructuralFeature("paramName"));
	}

	default void setParamName(String value) {
		eSet(eClass().getEStructuralFeature("paramName"), value);
	}

	default void setType(String value) {
		eSet(eClass().getEStructuralFeature("type"), value);
	}
}
