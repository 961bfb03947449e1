// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.v11;

import javax.xml.namespace.QName;

import org.genxdm.wsdl.Contained;
import org.genxdm.wsdl.components.Interface;
import org.genxdm.wsdl.components.Operation;

public interface PortType extends Contained, Interface {
    QName getQName();

    Iterable<Operation> getOperations();
}
