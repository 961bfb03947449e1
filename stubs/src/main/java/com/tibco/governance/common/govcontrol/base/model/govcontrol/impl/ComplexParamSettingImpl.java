// Stand-in for the governance framework's policy configuration model (not on Maven Central): the object of its class ComplexParamSetting, which keeps its values as the class's features.
package com.tibco.governance.common.govcontrol.base.model.govcontrol.impl;

import com.tibco.governance.common.govcontrol.base.model.govcontrol.ComplexParamSetting;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class ComplexParamSettingImpl extends DynamicEObjectImpl implements ComplexParamSetting {

	public ComplexParamSettingImpl() {
		super(GovcontrolFactoryImpl.COMPLEXPARAMSETTING);
	}
}
