// Stand-in for the governance framework's policy configuration model (not on Maven Central): the object of its class PropertyVal, which keeps its values as the class's features.
package com.tibco.governance.common.govcontrol.base.model.govcontrol.impl;

import com.tibco.governance.common.govcontrol.base.model.govcontrol.PropertyVal;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class PropertyValImpl extends DynamicEObjectImpl implements PropertyVal {

	public PropertyValImpl() {
		super(GovcontrolFactoryImpl.PROPERTYVAL);
	}
}
