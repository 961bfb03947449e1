// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.PortType;

/** An interface given by a WSDL 1.1 port type. */
public interface Wsdl11Interface extends Interface {

    /** The port type's name, as "namespace#wsdl.porttype(localName)"; null without a port type. */
    default String getPortTypeName() {
        PortType portType = getPortType();
        return portType == null || portType.getQName() == null ? null
                : portType.getQName().getNamespaceURI() + "#wsdl.porttype(" + portType.getQName().getLocalPart() + ")";
    }

    default PortType getPortType() {
        return (PortType) eGet(eClass().getEStructuralFeature("portType"));
    }

    /** Names the port type: its feature "portType". */
    default void setPortType(PortType portType) {
        eSet(eClass().getEStructuralFeature("portType"), portType);
    }

    /** The context parameters of its operations. */
    @SuppressWarnings("unchecked")
    default EList<Wsdl11InterfaceContextParameter> getContextParameters() {
        return (EList<Wsdl11InterfaceContextParameter>) eGet(eClass().getEStructuralFeature("contextParameters"));
    }
}
