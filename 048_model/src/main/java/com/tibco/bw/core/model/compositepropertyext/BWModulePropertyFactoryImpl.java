/*
 * Replaces the composite model's factory so that new composite properties are module properties
 * and new composites are BWCompositeImpl, whose properties list is created with ModuleProperty as
 * its element class.
 */
package com.tibco.bw.core.model.compositepropertyext;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.composite.impl.CompositeFactoryImpl;
import com.tibco.bw.core.model.moduleproperty.ModuleProperty;
import com.tibco.bw.core.model.moduleproperty.ModulePropertyFactory;

public class BWModulePropertyFactoryImpl extends CompositeFactoryImpl {

	@Override
    public CompositeProperty createCompositeProperty() {
		ModuleProperty compositeProperty = ModulePropertyFactory.eINSTANCE.createModuleProperty();
        return compositeProperty;
    }
	
	public Composite createComposite()
	{
	  // The default composite is swapped for this subclass so that its properties list is built
	  // for module properties.
	  BWCompositeImpl composite = new BWCompositeImpl();
	  return composite;
	}
}
