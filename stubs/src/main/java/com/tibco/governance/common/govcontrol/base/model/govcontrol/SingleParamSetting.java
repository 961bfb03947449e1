// Stand-in for the governance framework's policy configuration model (not on Maven Central): a parameter of one value.
package com.tibco.governance.common.govcontrol.base.model.govcontrol;

public interface SingleParamSetting extends BaseParamSetting {

	default void setValue(String value) {
		eSet(eClass().getEStructuralFeature("value"), value);
	}
}
