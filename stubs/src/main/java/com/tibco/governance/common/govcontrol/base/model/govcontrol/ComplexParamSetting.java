// Stand-in for the governance framework's policy configuration model (not on Maven Central): a parameter made of named properties.
package com.tibco.governance.common.govcontrol.base.model.govcontrol;

import org.eclipse.emf.common.util.EList;

public interface ComplexParamSetting extends BaseParamSetting {

	@SuppressWarnings("unchecked")
	default EList<PropertyVal> getProperties() {
		return (EList<PropertyVal>) eGet(eClass().getEStructuralFeature("properties"));
	}
}
