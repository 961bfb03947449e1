// Stand-in for the governance framework's policy configuration model (not on Maven Central): the factory of its objects.
package com.tibco.governance.common.govcontrol.base.model.govcontrol;

import com.tibco.governance.common.govcontrol.base.model.govcontrol.impl.GovcontrolFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface GovcontrolFactory extends EFactory {

	GovcontrolFactory eINSTANCE = GovcontrolFactoryImpl.init();

	StandaloneRule createStandaloneRule();

	ParameterGroupSetting createParameterGroupSetting();

	SingleParamSetting createSingleParamSetting();

	ComplexParamSetting createComplexParamSetting();

	PropertyVal createPropertyVal();

	SingleVal createSingleVal();
}
