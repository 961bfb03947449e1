// Stand-in for the Eclipse WSDL model's SOAP binding package (not on Maven Central): its metadata, built at run time
// in the real model's feature order.
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.attribute;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.type;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPBody;
import org.eclipse.wst.wsdl.binding.soap.SOAPFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderBase;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;
import org.eclipse.wst.wsdl.binding.soap.SOAPPackage;

public class SOAPPackageImpl extends EPackageImpl implements SOAPPackage {

	private EClass binding, body, headerBase, fault, operation, address, headerFault, header;

	private SOAPPackageImpl() {
		super(eNS_URI, new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				switch (eClass.getName()) {
				case "SOAPBinding": return new SOAPBindingImpl();
				case "SOAPBody": return new SOAPBodyImpl();
				case "SOAPHeaderBase": return new SOAPHeaderBaseImpl();
				case "SOAPFault": return new SOAPFaultImpl();
				case "SOAPOperation": return new SOAPOperationImpl();
				case "SOAPAddress": return new SOAPAddressImpl();
				case "SOAPHeaderFault": return new SOAPHeaderFaultImpl();
				case "SOAPHeader": return new SOAPHeaderImpl();
				default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
				}
			}
		});
	}

	public static SOAPPackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof SOAPPackage) {
			return (SOAPPackage) registered;
		}
		EClass base = WSDLPackage.eINSTANCE.getExtensibilityElement();
		SOAPPackageImpl p = new SOAPPackageImpl();
		p.setName("soap");
		p.setNsPrefix("soap");
		p.setNsURI(eNS_URI);
		p.binding = type(p, "SOAPBinding", SOAPBinding.class, false, base);
		attribute(p.binding, "transportURI", EcorePackage.Literals.ESTRING);
		attribute(p.binding, "style", EcorePackage.Literals.ESTRING);
		p.body = type(p, "SOAPBody", SOAPBody.class, false, base);
		encoded(p.body);
		// In this stub the body's parts, and the header's eMessage and ePart below, are plain
		// Java-object attributes, unlike the Eclipse model, where they are references to the WSDL
		// model's Part and Message classes.
		attribute(p.body, "eParts", EcorePackage.Literals.EJAVA_OBJECT).setUpperBound(-1);
		p.headerBase = type(p, "SOAPHeaderBase", SOAPHeaderBase.class, false, base);
		encoded(p.headerBase);
		attribute(p.headerBase, "message", EcorePackage.Literals.ESTRING);
		attribute(p.headerBase, "part", EcorePackage.Literals.ESTRING);
		attribute(p.headerBase, "eMessage", EcorePackage.Literals.EJAVA_OBJECT);
		attribute(p.headerBase, "ePart", EcorePackage.Literals.EJAVA_OBJECT);
		p.fault = type(p, "SOAPFault", SOAPFault.class, false, base);
		encoded(p.fault);
		attribute(p.fault, "name", EcorePackage.Literals.ESTRING);
		p.operation = type(p, "SOAPOperation", SOAPOperation.class, false, base);
		attribute(p.operation, "soapActionURI", EcorePackage.Literals.ESTRING);
		attribute(p.operation, "style", EcorePackage.Literals.ESTRING);
		p.address = type(p, "SOAPAddress", SOAPAddress.class, false, base);
		attribute(p.address, "locationURI", EcorePackage.Literals.ESTRING);
		p.headerFault = type(p, "SOAPHeaderFault", SOAPHeaderFault.class, false, p.headerBase);
		p.header = type(p, "SOAPHeader", SOAPHeader.class, false, p.headerBase);
		EReference faults = EcoreFactory.eINSTANCE.createEReference();
		faults.setName("headerFaults");
		faults.setEType(p.headerFault);
		faults.setContainment(true);
		faults.setUpperBound(-1);
		p.header.getEStructuralFeatures().add(faults);
		p.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	private static void encoded(EClass c) {
		attribute(c, "use", EcorePackage.Literals.ESTRING);
		attribute(c, "namespaceURI", EcorePackage.Literals.ESTRING);
		attribute(c, "eEncodingStyles", EcorePackage.Literals.ESTRING).setUpperBound(-1);
	}

	@Override public EClass getSOAPBinding() { return binding; }
	@Override public EClass getSOAPBody() { return body; }
	@Override public EClass getSOAPHeaderBase() { return headerBase; }
	@Override public EClass getSOAPFault() { return fault; }
	@Override public EClass getSOAPOperation() { return operation; }
	@Override public EClass getSOAPAddress() { return address; }
	@Override public EClass getSOAPHeaderFault() { return headerFault; }
	@Override public EClass getSOAPHeader() { return header; }
}
