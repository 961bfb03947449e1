// Stand-in for the Eclipse BPEL model's message properties (not on Maven Central): the package, built at run time.
package org.eclipse.bpel.model.messageproperties.impl;

import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.attribute;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.type;

import org.eclipse.bpel.model.messageproperties.MessagepropertiesPackage;
import org.eclipse.bpel.model.messageproperties.Property;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.wst.wsdl.WSDLPackage;

public class MessagepropertiesPackageImpl extends EPackageImpl implements MessagepropertiesPackage {

	private EClass property;

	private MessagepropertiesPackageImpl() {
		super(eNS_URI, new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				// This stub's factory makes a PropertyImpl for any EClass it is given, unlike
				// generated EMF factories, which create by class and throw
				// IllegalArgumentException for a class they don't know.
				return new PropertyImpl();
			}
		});
	}

	public static MessagepropertiesPackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof MessagepropertiesPackage) {
			return (MessagepropertiesPackage) registered;
		}
		MessagepropertiesPackageImpl p = new MessagepropertiesPackageImpl();
		p.setName("messageproperties");
		p.setNsPrefix("vprop");
		p.setNsURI(eNS_URI);
		p.property = type(p, "Property", Property.class, false, WSDLPackage.eINSTANCE.getExtensibilityElement());
		attribute(p.property, "name", EcorePackage.Literals.ESTRING);
		p.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	@Override
	public EClass getProperty() {
		return property;
	}
}
