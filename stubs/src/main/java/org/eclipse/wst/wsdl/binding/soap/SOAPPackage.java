// Stand-in for the Eclipse WSDL model's SOAP binding package (not on Maven Central): the classes that the project's
// SOAP 1.2 extension model extends, in the real model's feature order.
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPPackageImpl;

public interface SOAPPackage extends EPackage {

	String eNS_URI = "http://www.eclipse.org/wsdl/2003/SOAP";

	/** The namespace of the WSDL 1.1 SOAP binding's elements. */
	String SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/";

	SOAPPackage eINSTANCE = SOAPPackageImpl.init();

	/** transportURI (4), style (5). */
	EClass getSOAPBinding();

	/** use (4), namespaceURI (5), eEncodingStyles (6), eParts (7). */
	EClass getSOAPBody();

	/** use, namespaceURI, eEncodingStyles, message, part, eMessage, ePart (4 to 10). */
	EClass getSOAPHeaderBase();

	/** use, namespaceURI, eEncodingStyles, name (4 to 7). */
	EClass getSOAPFault();

	/** soapActionURI (4), style (5). */
	EClass getSOAPOperation();

	/** locationURI (4). */
	EClass getSOAPAddress();

	/** SOAPHeaderBase's. */
	EClass getSOAPHeaderFault();

	/** SOAPHeaderBase's, then headerFaults (11). */
	EClass getSOAPHeader();
}
