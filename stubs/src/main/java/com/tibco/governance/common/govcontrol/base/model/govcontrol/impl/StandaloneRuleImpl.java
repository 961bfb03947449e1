// Stand-in for the governance framework's policy configuration model (not on Maven Central): the object of its class StandaloneRule, which keeps its values as the class's features.
package com.tibco.governance.common.govcontrol.base.model.govcontrol.impl;

import com.tibco.governance.common.govcontrol.base.model.govcontrol.StandaloneRule;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class StandaloneRuleImpl extends DynamicEObjectImpl implements StandaloneRule {

	public StandaloneRuleImpl() {
		super(GovcontrolFactoryImpl.STANDALONERULE);
	}
}
