// Stand-in for the Eclipse WSDL model (not on Maven Central): a service and its ports.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface Service extends ExtensibleElement {

	QName getQName();

	EList<Port> getEPorts();
}
