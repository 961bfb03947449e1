// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import javax.xml.namespace.QName;

/** A context parameter that the platform fills (such as a header of the transport), of an XML type. */
public interface PlatformContextParameter extends Wsdl11InterfaceContextParameter {

    default QName getType() {
        return (QName) eGet(eClass().getEStructuralFeature("type"));
    }

    default void setType(QName type) {
        eSet(eClass().getEStructuralFeature("type"), type);
    }
}
