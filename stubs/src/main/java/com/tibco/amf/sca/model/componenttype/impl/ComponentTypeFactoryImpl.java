// Stand-in for the SCA component type model of the platform (com.tibco.amf.sca.model.componenttype): only what the project calls.
package com.tibco.amf.sca.model.componenttype.impl;

import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.attribute;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.reference;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.type;

import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.componenttype.ComponentTypeFactory;
import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** Makes binding adjuncts and references; their classes are in the package that it builds and registers on first use. */
public class ComponentTypeFactoryImpl extends EFactoryImpl implements ComponentTypeFactory {

	static final String NS_URI = "http://xsd.tns.tibco.com/amf/models/sca/componentType";

	/**
	 * In this stub, each call builds a new package with just the two classes BindingAdjunct and
	 * Reference and puts it in the registry under NS_URI, replacing any there; a generated EMF
	 * factory's init first returns a factory already registered.
	 */
	public static ComponentTypeFactory init() {
		ComponentTypeFactoryImpl factory = new ComponentTypeFactoryImpl();
		EPackage p = EcoreFactory.eINSTANCE.createEPackage();
		p.setName("componentType");
		p.setNsPrefix("sca-ct");
		p.setNsURI(NS_URI);
		p.setEFactoryInstance(factory);
		EClass adjunct = type(p, "BindingAdjunct", BindingAdjunct.class, false);
		attribute(adjunct, "bindingName", EcorePackage.Literals.ESTRING);
		reference(adjunct, "properties", (EClass) SCAExtensionsPackage.eINSTANCE.getEClassifier("Property"), -1);
		EClass reference = type(p, "Reference", Reference.class, false);
		attribute(reference, "name", EcorePackage.Literals.ESTRING);
		reference(reference, "interface", EcorePackage.Literals.EOBJECT, 1);
		reference(reference, "bindings", SCAExtensionsPackage.eINSTANCE.getBinding(), -1);
		reference(reference, "bindingAdjuncts", adjunct, -1);
		EPackage.Registry.INSTANCE.put(NS_URI, p);
		return factory;
	}

	@Override
	public EObject create(EClass eClass) {
		if ("BindingAdjunct".equals(eClass.getName())) {
			return createBindingAdjunct();
		}
		if ("Reference".equals(eClass.getName())) {
			return createReference();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public BindingAdjunct createBindingAdjunct() {
		return new BindingAdjunctImpl();
	}

	public Reference createReference() {
		return new ReferenceImpl();
	}
}
