package com.tibco.bw.core.model.moduleproperty.impl;

import com.tibco.amf.sca.model.composite.impl.CompositePropertyImpl;
import com.tibco.bw.core.model.moduleproperty.ModuleProperty;
import com.tibco.bw.core.model.moduleproperty.ModulePropertyPackage;

/**
 * A module property. Its features, all inherited from the composite property, are kept by EMF.
 */
public class ModulePropertyImpl extends CompositePropertyImpl implements ModuleProperty {

	protected ModulePropertyImpl() {
		super();
		eSetClass(ModulePropertyPackage.eINSTANCE.getModuleProperty());
	}
}
