// Stand-in for the governance framework's policy configuration model (not on Maven Central): the object of its class ParameterGroupSetting, which keeps its values as the class's features.
package com.tibco.governance.common.govcontrol.base.model.govcontrol.impl;

import com.tibco.governance.common.govcontrol.base.model.govcontrol.ParameterGroupSetting;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class ParameterGroupSettingImpl extends DynamicEObjectImpl implements ParameterGroupSetting {

	public ParameterGroupSettingImpl() {
		super(GovcontrolFactoryImpl.PARAMETERGROUPSETTING);
	}
}
