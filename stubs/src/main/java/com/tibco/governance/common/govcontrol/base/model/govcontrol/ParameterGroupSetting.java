// Stand-in for the governance framework's policy configuration model (not on Maven Central): a named group of a rule's parameters.
package com.tibco.governance.common.govcontrol.base.model.govcontrol;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ParameterGroupSetting extends EObject {

	default String getParamGroupName() {
		return (String) eGet(eClass().getEStructuralFeature("paramGroupName"));
	}

	default void setParamGroupName(String value) {
		eSet(eClass().getEStructuralFeature("paramGroupName"), value);
	}

	@SuppressWarnings("unchecked")
	default EList<BaseParamSetting> getParamSettings() {
		return (EList<BaseParamSetting>) eGet(eClass().getEStructuralFeature("paramSettings"));
	}
}
