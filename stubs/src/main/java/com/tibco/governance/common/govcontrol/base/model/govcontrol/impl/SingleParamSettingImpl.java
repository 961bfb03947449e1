// Stand-in for the governance framework's policy configuration model (not on Maven Central): the object of its class SingleParamSetting, which keeps its values as the class's features.
package com.tibco.governance.common.govcontrol.base.model.govcontrol.impl;

import com.tibco.governance.common.govcontrol.base.model.govcontrol.SingleParamSetting;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class SingleParamSettingImpl extends DynamicEObjectImpl implements SingleParamSetting {

	public SingleParamSettingImpl() {
		super(GovcontrolFactoryImpl.SINGLEPARAMSETTING);
	}
}
