// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): the Ecore metadata of
// composites, their components and composite properties.
package com.tibco.amf.sca.model.composite.impl;

import com.tibco.amf.sca.model.componenttype.ComponentTypeFactory;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentReference;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.ComponentProperty;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.composite.SCDLDocument;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl;

public class CompositePackageImpl extends EPackageImpl implements CompositePackage {

	private EClass compositeEClass;

	private EClass compositePropertyEClass;

	private EClass promotedServiceEClass;

	private EClass scdlDocumentEClass;

	private EClass componentEClass;

	private EClass componentPropertyEClass;

	private static boolean isInited = false;

	private CompositePackageImpl() {
		super(eNS_URI, CompositeFactoryImpl.init());
	}

	public static CompositePackage init() {
		if (isInited) {
			return (CompositePackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		CompositePackageImpl thePackage = new CompositePackageImpl();
		isInited = true;
		thePackage.compositeEClass = thePackage.createEClass(COMPOSITE);
		for (int i = COMPOSITE__NAME; i <= COMPOSITE__TARGET_NAMESPACE; i++) {
			thePackage.createEAttribute(thePackage.compositeEClass, i);
		}
		for (int i = COMPOSITE__COMPONENTS; i <= COMPOSITE__REFERENCES; i++) {
			thePackage.createEReference(thePackage.compositeEClass, i);
		}
		thePackage.compositePropertyEClass = thePackage.createEClass(COMPOSITE_PROPERTY);
		for (int i = COMPOSITE_PROPERTY__NAME; i <= COMPOSITE_PROPERTY__SIMPLE_VALUE; i++) {
			thePackage.createEAttribute(thePackage.compositePropertyEClass, i);
		}
		thePackage.createEReference(thePackage.compositePropertyEClass, COMPOSITE_PROPERTY__COMPOSITE);
		thePackage.promotedServiceEClass = thePackage.createEClass(PROMOTED_SERVICE);
		thePackage.createEAttribute(thePackage.promotedServiceEClass, PROMOTED_SERVICE__NAME);
		thePackage.createEAttribute(thePackage.promotedServiceEClass, PROMOTED_SERVICE__PROMOTE);
		for (int i = PROMOTED_SERVICE__BINDINGS; i <= PROMOTED_SERVICE__PROMOTION; i++) {
			thePackage.createEReference(thePackage.promotedServiceEClass, i);
		}
		thePackage.scdlDocumentEClass = thePackage.createEClass(SCDL_DOCUMENT);
		thePackage.createEReference(thePackage.scdlDocumentEClass, SCDL_DOCUMENT__COMPOSITE);
		thePackage.componentEClass = thePackage.createEClass(COMPONENT);
		thePackage.createEAttribute(thePackage.componentEClass, COMPONENT__NAME);
		thePackage.createEReference(thePackage.componentEClass, COMPONENT__IMPLEMENTATION);
		thePackage.createEReference(thePackage.componentEClass, COMPONENT__PROPERTIES);
		thePackage.componentPropertyEClass = thePackage.createEClass(COMPONENT_PROPERTY);
		for (int i = COMPONENT_PROPERTY__NAME; i <= COMPONENT_PROPERTY__MUST_SUPPLY; i++) {
			thePackage.createEAttribute(thePackage.componentPropertyEClass, i);
		}
		thePackage.createEReference(thePackage.componentPropertyEClass, COMPONENT_PROPERTY__SOURCE_PROPERTY);
		thePackage.initializePackageContents();
		thePackage.addServicesAndReferences();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getComposite() {
		return compositeEClass;
	}

	public EClass getCompositeProperty() {
		return compositePropertyEClass;
	}

	public EClass getPromotedService() {
		return promotedServiceEClass;
	}

	public EClass getSCDLDocument() {
		return scdlDocumentEClass;
	}

	public EClass getComponent() {
		return componentEClass;
	}

	public EClass getComponentProperty() {
		return componentPropertyEClass;
	}

	private EAttribute attribute(EClass eClass, int featureID) {
		return (EAttribute) eClass.getEStructuralFeatures().get(featureID - 4);
	}

	private EReference reference(EClass eClass, int featureID) {
		return (EReference) eClass.getEStructuralFeatures().get(featureID - 4);
	}

	private void initializePackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		XMLTypePackage xmlType = XMLTypePackage.eINSTANCE;
		EClass policyEnabled = SCAExtensionsPackage.eINSTANCE.getPolicyEnabled();
		compositeEClass.getESuperTypes().add(policyEnabled);
		compositePropertyEClass.getESuperTypes().add(policyEnabled);
		componentPropertyEClass.getESuperTypes().add(policyEnabled);

		initEClass(compositeEClass, Composite.class, "Composite", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(attribute(compositeEClass, COMPOSITE__NAME), ecorePackage.getEString(), "name", null, 1, 1, Composite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(attribute(compositeEClass, COMPOSITE__TARGET_NAMESPACE), ecorePackage.getEString(), "targetNamespace", null, 0, 1, Composite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		String[] lists = { "components", "services", "properties", "references" };
		// The references list gets plain EObject as its type here, so EMF accepts any object in
		// it, whereas a generated EMF package types each list with the class that its getter
		// returns.
		for (int i = COMPOSITE__COMPONENTS; i <= COMPOSITE__REFERENCES; i++) {
			EClass type = i == COMPOSITE__PROPERTIES ? compositePropertyEClass : i == COMPOSITE__SERVICES ? promotedServiceEClass
					: i == COMPOSITE__COMPONENTS ? componentEClass : ecorePackage.getEObject();
			EReference opposite = i == COMPOSITE__PROPERTIES ? reference(compositePropertyEClass, COMPOSITE_PROPERTY__COMPOSITE) : null;
			initEReference(reference(compositeEClass, i), type, opposite, lists[i - COMPOSITE__COMPONENTS], null, 0, -1, Composite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		}

		initEClass(compositePropertyEClass, CompositeProperty.class, "CompositeProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(attribute(compositePropertyEClass, COMPOSITE_PROPERTY__NAME), ecorePackage.getEString(), "name", null, 1, 1, CompositeProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(attribute(compositePropertyEClass, COMPOSITE_PROPERTY__MANY), ecorePackage.getEBoolean(), "many", null, 0, 1, CompositeProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(attribute(compositePropertyEClass, COMPOSITE_PROPERTY__MUST_SUPPLY), ecorePackage.getEBoolean(), "mustSupply", null, 0, 1, CompositeProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(attribute(compositePropertyEClass, COMPOSITE_PROPERTY__TYPE), xmlType.getQName(), "type", null, 0, 1, CompositeProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(attribute(compositePropertyEClass, COMPOSITE_PROPERTY__ELEMENT), xmlType.getQName(), "element", null, 0, 1, CompositeProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(attribute(compositePropertyEClass, COMPOSITE_PROPERTY__SIMPLE_VALUE), ecorePackage.getEString(), "simpleValue", null, 0, 1, CompositeProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(reference(compositePropertyEClass, COMPOSITE_PROPERTY__COMPOSITE), compositeEClass, reference(compositeEClass, COMPOSITE__PROPERTIES), "composite", null, 0, 1, CompositeProperty.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(promotedServiceEClass, PromotedService.class, "PromotedService", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		EList<EStructuralFeature> service = promotedServiceEClass.getEStructuralFeatures();
		initEAttribute((EAttribute) service.get(PROMOTED_SERVICE__NAME), ecorePackage.getEString(), "name", null, 1, 1, PromotedService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute((EAttribute) service.get(PROMOTED_SERVICE__PROMOTE), ecorePackage.getEString(), "promote", null, 0, 1, PromotedService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference((EReference) service.get(PROMOTED_SERVICE__BINDINGS), SCAExtensionsPackage.eINSTANCE.getBinding(), null, "bindings", null, 0, -1, PromotedService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference((EReference) service.get(PROMOTED_SERVICE__INTERFACE), ecorePackage.getEObject(), null, "interface", null, 0, 1, PromotedService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference((EReference) service.get(PROMOTED_SERVICE__PROMOTION), ecorePackage.getEObject(), null, "promotion", null, 0, 1, PromotedService.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(componentEClass, Component.class, "Component", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		EList<EStructuralFeature> component = componentEClass.getEStructuralFeatures();
		initEAttribute((EAttribute) component.get(COMPONENT__NAME), ecorePackage.getEString(), "name", null, 1, 1, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference((EReference) component.get(COMPONENT__IMPLEMENTATION), SCAExtensionsPackage.eINSTANCE.getImplementation(), null, "implementation", null, 0, 1, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The component's properties are typed as plain EObject too, so any object can be added
		// although getProperties returns its elements as ComponentProperty, unlike a generated EMF
		// package, which would type this list with the ComponentProperty class.
		initEReference((EReference) component.get(COMPONENT__PROPERTIES), ecorePackage.getEObject(), null, "properties", null, 0, -1, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(componentPropertyEClass, ComponentProperty.class, "ComponentProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(attribute(componentPropertyEClass, COMPONENT_PROPERTY__NAME), ecorePackage.getEString(), "name", null, 1, 1, ComponentProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(attribute(componentPropertyEClass, COMPONENT_PROPERTY__TYPE), xmlType.getQName(), "type", null, 0, 1, ComponentProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(attribute(componentPropertyEClass, COMPONENT_PROPERTY__MUST_SUPPLY), ecorePackage.getEBoolean(), "mustSupply", null, 0, 1, ComponentProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(reference(componentPropertyEClass, COMPONENT_PROPERTY__SOURCE_PROPERTY), compositePropertyEClass, null, "source", null, 0, 1, ComponentProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// the document root, as extended metadata names it: its one element is the composite
		initEClass(scdlDocumentEClass, SCDLDocument.class, "SCDLDocument", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		EReference composite = (EReference) scdlDocumentEClass.getEStructuralFeatures().get(SCDL_DOCUMENT__COMPOSITE);
		initEReference(composite, compositeEClass, null, "composite", null, 0, 1, SCDLDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		String extendedMetaData = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(scdlDocumentEClass, extendedMetaData, new String[] { "name", "", "kind", "elementOnly" });
		addAnnotation(composite, extendedMetaData, new String[] { "kind", "element", "name", "composite", "namespace", "##targetNamespace" });

		createResource(eNS_URI);
	}

	/**
	 * A component's services and references, and a composite's references (classes 6 to 8), with the features that
	 * the migrator's composite builder sets, after the ones above.
	 */
	private void addServicesAndReferences() {
		EClass policyEnabled = SCAExtensionsPackage.eINSTANCE.getPolicyEnabled();
		EClass adjunct = (EClass) ComponentTypeFactory.eINSTANCE.getEPackage().getEClassifier("BindingAdjunct");
		EClass service = WSDLPackageImpl.type(this, "ComponentService", ComponentService.class, false, policyEnabled);
		WSDLPackageImpl.attribute(service, "name", EcorePackage.Literals.ESTRING);
		WSDLPackageImpl.reference(service, "interface", EcorePackage.Literals.EOBJECT, 1);
		EClass reference = WSDLPackageImpl.type(this, "ComponentReference", ComponentReference.class, false, policyEnabled);
		WSDLPackageImpl.attribute(reference, "name", EcorePackage.Literals.ESTRING);
		WSDLPackageImpl.reference(reference, "interface", EcorePackage.Literals.EOBJECT, 1);
		WSDLPackageImpl.attribute(reference, "target", EcorePackage.Literals.ESTRING);
		WSDLPackageImpl.attribute(reference, "wiredByImpl", EcorePackage.Literals.EBOOLEAN);
		EClass promoted = WSDLPackageImpl.type(this, "PromotedReference", PromotedReference.class, false);
		WSDLPackageImpl.attribute(promoted, "name", EcorePackage.Literals.ESTRING);
		WSDLPackageImpl.attribute(promoted, "promote", EcorePackage.Literals.ESTRING);
		WSDLPackageImpl.reference(promoted, "bindings", SCAExtensionsPackage.eINSTANCE.getBinding(), -1);
		WSDLPackageImpl.reference(promoted, "interface", EcorePackage.Literals.EOBJECT, 1);
		WSDLPackageImpl.attribute(promoted, "wiredByImpl", EcorePackage.Literals.EBOOLEAN);
		WSDLPackageImpl.reference(promoted, "bindingAdjuncts", adjunct, -1);
		EReference composite = EcoreFactory.eINSTANCE.createEReference();
		composite.setName("composite");
		composite.setEType(compositeEClass);
		composite.setTransient(true);
		promoted.getEStructuralFeatures().add(composite);
		WSDLPackageImpl.attribute(componentEClass, "version", EcorePackage.Literals.ESTRING);
		WSDLPackageImpl.attribute(componentEClass, "description", EcorePackage.Literals.ESTRING);
		WSDLPackageImpl.reference(componentEClass, "services", service, -1);
		WSDLPackageImpl.reference(componentEClass, "references", reference, -1);
		WSDLPackageImpl.attribute(compositeEClass, "formatVersion", EcorePackage.Literals.ESTRING);
		WSDLPackageImpl.attribute(compositeEClass, "version", EcorePackage.Literals.ESTRING);
		WSDLPackageImpl.reference(compositeEClass, "embeddedPolicySets", (EClass) SCAExtensionsPackage.eINSTANCE.getEClassifier("PolicySet"), -1);
		WSDLPackageImpl.reference(promotedServiceEClass, "bindingAdjuncts", adjunct, -1);
	}
}
