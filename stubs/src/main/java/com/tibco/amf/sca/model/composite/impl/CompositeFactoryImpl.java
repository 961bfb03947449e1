// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): makes composites,
// their components and their properties. The factory registered for the SCA namespace before the package is built is the one it uses.
package com.tibco.amf.sca.model.composite.impl;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentReference;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.ComponentProperty;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeFactory;
import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.composite.SCDLDocument;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class CompositeFactoryImpl extends EFactoryImpl implements CompositeFactory {

	public static EFactory init() {
		// Keeps a factory already registered for the SCA namespace only when it is this class and
		// otherwise makes a new one, unlike an EMF-generated factory's init, which returns
		// whatever factory is registered for its namespace and makes a new one only when none is.
		EFactory registered = EPackage.Registry.INSTANCE.getEFactory(CompositePackage.eNS_URI);
		return registered instanceof CompositeFactoryImpl ? registered : new CompositeFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case CompositePackage.COMPOSITE: return createComposite();
			case CompositePackage.COMPOSITE_PROPERTY: return createCompositeProperty();
			case CompositePackage.PROMOTED_SERVICE: return createPromotedService();
			case CompositePackage.SCDL_DOCUMENT: return createSCDLDocument();
			case CompositePackage.COMPONENT: return createComponent();
			case CompositePackage.COMPONENT_PROPERTY: return createComponentProperty();
			case CompositePackage.COMPONENT_SERVICE: return createComponentService();
			case CompositePackage.COMPONENT_REFERENCE: return createComponentReference();
			case CompositePackage.PROMOTED_REFERENCE: return createPromotedReference();
			default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Composite createComposite() {
		return new CompositeImpl();
	}

	public CompositeProperty createCompositeProperty() {
		return new CompositePropertyImpl();
	}

	public PromotedService createPromotedService() {
		return new PromotedServiceImpl();
	}

	public SCDLDocument createSCDLDocument() {
		return new SCDLDocumentImpl();
	}

	public Component createComponent() {
		return new ComponentImpl();
	}

	public ComponentProperty createComponentProperty() {
		return new ComponentPropertyImpl();
	}

	public ComponentService createComponentService() {
		return new ComponentServiceImpl();
	}

	public ComponentReference createComponentReference() {
		return new ComponentReferenceImpl();
	}

	public PromotedReference createPromotedReference() {
		return new PromotedReferenceImpl();
	}
}
