// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): the model's factory.
package com.tibco.amf.sca.model.composite;

import com.tibco.amf.sca.model.composite.impl.CompositeFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CompositeFactory extends EFactory {

	CompositeFactory eINSTANCE = (CompositeFactory) CompositeFactoryImpl.init();

	Composite createComposite();

	CompositeProperty createCompositeProperty();

	PromotedService createPromotedService();

	SCDLDocument createSCDLDocument();

	Component createComponent();

	ComponentProperty createComponentProperty();

	ComponentService createComponentService();

	ComponentReference createComponentReference();

	PromotedReference createPromotedReference();
}
