// Stand-in for the governance framework's policy configuration model (not on Maven Central): the object of its class SingleVal, which keeps its values as the class's features.
package com.tibco.governance.common.govcontrol.base.model.govcontrol.impl;

import com.tibco.governance.common.govcontrol.base.model.govcontrol.SingleVal;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class SingleValImpl extends DynamicEObjectImpl implements SingleVal {

	public SingleValImpl() {
		super(GovcontrolFactoryImpl.SINGLEVAL);
	}
}
