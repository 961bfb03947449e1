/*
 * Builds the process extension attributes metamodel in code: one class that extends the WSDL
 * extensibility element and has two string attributes, token and value. init() returns any package
 * already registered under the namespace; otherwise it builds, freezes and registers a new one.
 * The package's factory creates instances of that class only.
 */
package com.tibco.bw.core.model.bwbpel.impl;

import com.tibco.bw.core.model.bwbpel.BWExtensionElement;
import com.tibco.bw.core.model.bwbpel.BwbpelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.wst.wsdl.WSDLPackage;

/**
 * The package of the process extension attributes model: one class, an extensibility element
 * with its token and value.
 */
public class BwbpelPackageImpl extends EPackageImpl implements BwbpelPackage {

	private EClass bwExtensionElement;

	private BwbpelPackageImpl() {
		// The anonymous factory matches by class name and rejects any other class with an
		// IllegalArgumentException.
		super(eNS_URI, new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				if ("BWExtensionElement".equals(eClass.getName())) {
					return new BWExtensionElementImpl();
				}
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
			}
		});
	}

	public static BwbpelPackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		// This check keeps one package per namespace when init() is called again.
		if (registered instanceof BwbpelPackage) {
			return (BwbpelPackage) registered;
		}
		BwbpelPackageImpl p = new BwbpelPackageImpl();
		p.setName("bwbpel");
		p.setNsPrefix("bwbpel");
		p.setNsURI(eNS_URI);
		p.bwExtensionElement = EcoreFactory.eINSTANCE.createEClass();
		p.bwExtensionElement.setName("BWExtensionElement");
		p.bwExtensionElement.setInstanceClass(BWExtensionElement.class);
		// Reading WSDLPackage.eINSTANCE here initializes the WSDL package before this class uses
		// its supertype.
		p.bwExtensionElement.getESuperTypes().add(WSDLPackage.eINSTANCE.getExtensibilityElement());
		for (String name : new String[] { "token", "value" }) {
			EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
			a.setName(name);
			a.setEType(EcorePackage.Literals.ESTRING);
			p.bwExtensionElement.getEStructuralFeatures().add(a);
		}
		p.getEClassifiers().add(p.bwExtensionElement);
		p.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	@Override
	public EClass getBWExtensionElement() {
		return bwExtensionElement;
	}
}
