// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): makes its elements through its package's factory.
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.emf.ecore.EClass;

public interface SOAPFactory {

	SOAPFactory eINSTANCE = new SOAPFactory() {
	};

	@SuppressWarnings("unchecked")
	private static <T> T create(EClass eClass) {
		return (T) SOAPPackage.eINSTANCE.getEFactoryInstance().create(eClass);
	}

	default SOAPAddress createSOAPAddress() {
		return create(SOAPPackage.eINSTANCE.getSOAPAddress());
	}

	default SOAPBinding createSOAPBinding() {
		return create(SOAPPackage.eINSTANCE.getSOAPBinding());
	}

	default SOAPOperation createSOAPOperation() {
		return create(SOAPPackage.eINSTANCE.getSOAPOperation());
	}
}
