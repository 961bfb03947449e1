// Stand-in for the Eclipse BPEL model's message properties (not on Maven Central): the package of the WSDL extension.
package org.eclipse.bpel.model.messageproperties;

import org.eclipse.bpel.model.messageproperties.impl.MessagepropertiesPackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface MessagepropertiesPackage extends EPackage {

	/** The namespace of variable properties in WSDL documents, also the package's. */
	String VARPROP_NS = "http://docs.oasis-open.org/wsbpel/2.0/varprop";

	String eNS_URI = VARPROP_NS;

	MessagepropertiesPackage eINSTANCE = MessagepropertiesPackageImpl.init();

	EClass getProperty();
}
