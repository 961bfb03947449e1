// Stand-in for the SCA component type model of the platform (com.tibco.amf.sca.model.componenttype): only what the project calls.
package com.tibco.amf.sca.model.componenttype;

import com.tibco.amf.sca.model.componenttype.impl.ComponentTypeFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ComponentTypeFactory extends EFactory {

	ComponentTypeFactory eINSTANCE = ComponentTypeFactoryImpl.init();

	BindingAdjunct createBindingAdjunct();

	Reference createReference();
}
