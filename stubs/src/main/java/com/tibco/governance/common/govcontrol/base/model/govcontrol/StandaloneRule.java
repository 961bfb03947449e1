// Stand-in for the governance framework's policy configuration model (not on Maven Central): a policy's rule, its parameter groups.
package com.tibco.governance.common.govcontrol.base.model.govcontrol;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface StandaloneRule extends EObject {

	@SuppressWarnings("unchecked")
	default EList<ParameterGroupSetting> getGroups() {
		return (EList<ParameterGroupSetting>) eGet(eClass().getEStructuralFeature("groups"));
	}
}
