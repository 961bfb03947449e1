// Stand-in for the Eclipse WSDL model's package (not on Maven Central): the classes whose features the models that extend it count on.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl;

public interface WSDLPackage extends EPackage {

	String eNS_URI = "http://www.eclipse.org/wsdl/2003/WSDL";

	/** The namespace of WSDL 1.1 documents. */
	String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

	WSDLPackage eINSTANCE = WSDLPackageImpl.init();

	/** documentationElement (0), element (1). */
	EClass getWSDLElement();

	/** WSDLElement's, then eExtensibilityElements (2). */
	EClass getExtensibleElement();

	/** WSDLElement's, then required (2), elementType (3). */
	EClass getExtensibilityElement();

	EClass getDefinition();

	EClass getTypes();

	EClass getMessage();

	EClass getPart();

	EClass getPortType();

	EClass getOperation();

	EClass getBinding();

	EClass getBindingOperation();

	EClass getService();

	EClass getPort();

	EClass getImport();

	EClass getInput();

	EClass getOutput();

	EClass getFault();

	EClass getBindingInput();

	EClass getBindingOutput();
}
