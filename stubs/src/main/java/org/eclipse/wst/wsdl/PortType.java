// Stand-in for the Eclipse WSDL model (not on Maven Central): a port type and its operations.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface PortType extends ExtensibleElement {

	QName getQName();

	EList<Operation> getEOperations();
}
