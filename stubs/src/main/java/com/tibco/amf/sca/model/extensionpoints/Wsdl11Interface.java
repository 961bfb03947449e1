// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import org.eclipse.wst.wsdl.PortType;

/** An interface given by a WSDL 1.1 port type. */
public interface Wsdl11Interface extends Interface {

    /** The port type's name, as "namespace#wsdl.porttype(localName)". */
    String getPortTypeName();

    PortType getPortType();

    /** Names the port type: its feature "portType". */
    default void setPortType(PortType portType) {
        eSet(eClass().getEStructuralFeature("portType"), portType);
    }
}
